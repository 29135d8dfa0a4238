/*
 * Shows a ProgressDialog, cancels it through its action handler, then shows and hides it again.
 * The test passes if none of these calls throws or blocks.
 */
import javax.swing.JFrame;

import org.junit.Test;

public class ProgressDialogTest {

  @Test
  public void theDialogCanBeShownAgainAfterCancel() {
    ProgressDialog dialog = new ProgressDialog(new JFrame());
    dialog.setVisible(true);
    dialog.actionPerformed(new java.awt.event.ActionEvent(dialog.cancelButton, 0, ""));
    dialog.setVisible(true);
    dialog.setVisible(false);
    dialog.dispose();
  }
}
