/*
 * Runs forever, stepping a progress bar every 20 ms, wrapping at its maximum, and showing the
 * latest non-empty text.
 */
import javax.swing.JProgressBar;

class ProgressThread extends Thread {

  JProgressBar progressBar;
  /**
   * The field is volatile so that setText calls from other threads reach the loop.
   */
  volatile String text = "";

  ProgressThread(JProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  public void run() {
    int delay = 20;
    int counter = 0;
    while (true) {
      try {
        Thread.sleep(delay);
      } catch (Exception e) { }
      progressBar.setValue(counter++);
      if (counter == progressBar.getMaximum()) counter = 0;
      if (!text.equals("")) progressBar.setString(text);
    }
  }

  public void setText(String text) {
    this.text = text;
  }

}
