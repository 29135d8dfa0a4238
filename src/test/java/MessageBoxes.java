import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Closes every message box the program shows, from another thread, as a user pressing its close
 * button would, and keeps each box's text in order.
 */
class MessageBoxes extends Thread {
  static final List<String> shown = new CopyOnWriteArrayList<String>();
  private static MessageBoxes closer;

  static synchronized void startClosing() {
    if (closer != null) return;
    closer = new MessageBoxes();
    closer.setDaemon(true);
    closer.start();
  }

  /** The text of the last message box closed. */
  static String last() {
    return shown.isEmpty() ? null : shown.get(shown.size() - 1);
  }

  public void run() {
    while (true) {
      try {
        SwingUtilities.invokeAndWait(() -> {
          for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) continue;
            JDialog dialog = (JDialog) w;
            if (dialog.getContentPane().getComponentCount() == 0
                || !(dialog.getContentPane().getComponent(0) instanceof JOptionPane)) continue;
            JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
            shown.add(String.valueOf(pane.getMessage()));
            pane.setValue(JOptionPane.CLOSED_OPTION);
          }
        });
        Thread.sleep(50);
      } catch (Exception e) {
      }
    }
  }
}
