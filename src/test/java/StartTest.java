/*
 * Builds a fresh TChatConfigurator and checks its default settings, the startup message box and
 * the test server it starts. It then waits for the server's listening line to appear in the output
 * area and scroll into view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartTest {

  @Test
  public void startOpensWindowWithDefaultsAndTestServer() throws Exception {
    // The closer must run before the constructor, which shows a message box that would otherwise
    // wait for a user.
    MessageBoxes.startClosing();
    TChatConfigurator c = new TChatConfigurator();
    try {
      assertTrue(c.isVisible());
      assertEquals("127.0.0.1", c.appletSettings.getHost());
      assertEquals("TChat", c.appletSettings.getAppName());
      assertEquals("640", c.appletSettings.getAppletWidth());
      assertEquals("600", c.mainWindowSettings.getWidthSetting());
      assertEquals("Hall", c.roomsSettings.getDefaultRoom());
      assertEquals("192,192,192", c.controlPanelBackground.getColorString());
      assertTrue(MessageBoxes.last().contains("java plugin"));
      // The chosen port is kept as a string and must parse to a number from 2000 to 6999.
      int port = Integer.parseInt(TChatConfigurator.port);
      assertTrue(port >= 2000 && port <= 6999);
      String line = "listening on port " + port;
      // Polls for up to a minute, 100 ms apart, for the server's listening line.
      for (int i = 0; i < 600 && !c.outputArea.getText().contains(line); i++) Thread.sleep(100);
      assertTrue(c.outputArea.getText(), c.outputArea.getText().contains(line));

      boolean inView = false;
      for (int i = 0; i < 100 && !inView; i++) {
        Thread.sleep(100);
        inView = newestLineInView(c);
      }
      assertTrue("the newest output line is out of view", inView);
    } finally {
      // Stops the server process and closes the window even when a check fails.
      c.server.stopProcess();
      c.dispose();
    }
  }

  private static boolean newestLineInView(TChatConfigurator c) throws Exception {
    boolean[] inView = new boolean[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        String text = c.outputArea.getText();
        // Searching back from length minus 2 skips a trailing newline. For "a\nbc\n" the search
        // from index 3 finds the newline at 1, so position 2, the start of "bc", is checked.
        Rectangle newest = c.outputArea.modelToView(text.lastIndexOf('\n', text.length() - 2) + 1);
        inView[0] = c.outputArea.getVisibleRect().contains(newest);
      } catch (Exception e) {
      }
    });
    return inView[0];
  }
}
