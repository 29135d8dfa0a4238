import java.awt.Window;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Closes every message box the program shows, from another thread, as a user pressing its close
 * button would, and keeps each box's text in order. A file chooser gets the next file of
 * {@link #toChoose}, or is cancelled when none is left. A dialog is closed only after it has shown
 * for a while, so that its modal loop has begun: a dialog hidden before that can leave the thread
 * that showed it waiting for good.
 */
class MessageBoxes extends Thread {
  static final List<String> shown = new CopyOnWriteArrayList<String>();
  static final Queue<File> toChoose = new ConcurrentLinkedQueue<File>();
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
    final Map<Window, Long> showingSince = new HashMap<Window, Long>();
    while (true) {
      try {
        SwingUtilities.invokeAndWait(() -> {
          for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) {
              showingSince.remove(w);
              continue;
            }
            showingSince.putIfAbsent(w, System.currentTimeMillis());
            if (System.currentTimeMillis() - showingSince.get(w) < 250) continue;
            JDialog dialog = (JDialog) w;
            if (dialog.getContentPane().getComponentCount() == 0) continue;
            if (dialog.getContentPane().getComponent(0) instanceof JFileChooser) {
              JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
              File file = toChoose.poll();
              if (file == null) {
                chooser.cancelSelection();
              } else {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
              }
              continue;
            }
            if (!(dialog.getContentPane().getComponent(0) instanceof JOptionPane)) continue;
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
