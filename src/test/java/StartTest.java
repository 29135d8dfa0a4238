import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class StartTest {

  @Test
  public void startOpensWindowWithDefaultsAndTestServer() throws Exception {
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
      int port = Integer.parseInt(TChatConfigurator.port);
      assertTrue(port >= 2000 && port <= 6999);
      String line = "listening on port " + port;
      for (int i = 0; i < 600 && !c.outputArea.getText().contains(line); i++) Thread.sleep(100);
      assertTrue(c.outputArea.getText(), c.outputArea.getText().contains(line));
    } finally {
      c.server.stopProcess();
      c.dispose();
    }
  }
}
