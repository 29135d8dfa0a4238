/*
 * Opens the About window through the action handler on the event thread, then checks that it shows
 * an image and that clicking its OK button hides it.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AboutDialogTest {

  @Test
  public void aboutShowsItsImageAndOkHidesIt() throws Exception {
    TChatConfigurator c = Editor.window();
    SwingUtilities.invokeLater(() -> c.actionPerformed(new ActionEvent(c.aboutItem, 0, "")));
    // invokeLater returns before the window appears, so this polls up to 100 times, 100 ms apart.
    for (int i = 0; i < 100 && !c.aboutWindow.isShowing(); i++) Thread.sleep(100);
    assertTrue(c.aboutWindow.isShowing());
    assertTrue(c.aboutWindow.imagePanel.icon.getIconWidth() > 0);
    SwingUtilities.invokeAndWait(() -> c.aboutWindow.okButton.doClick());
    assertFalse(c.aboutWindow.isVisible());
  }
}
