import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * ProgressDialog
 *
 * public interface
 *
 * a) use setVisible to open and close
 * b) use setAutoStart() while creating to determine wether the worker shall work
 * c) use startWorker() to start the worker if autostart is turned off
 * e) setProgressValue() if you are not using autostart
 *
 */

public class ProgressDialog extends JDialog implements Runnable, ActionListener {

    private final int WIDTH   = 250;
    Window          owner;
    String          title, status, detail;
    Label           caption;
    JProgressBar    progressBar;
    JButton         cancelButton;
    volatile boolean finished;
    String          spinnerFrames[] = {"-", "\\", "|", "/", "-", "\\", "|", "/"};
    Thread          worker;

    private boolean autoStart = true;

    /**
     * Uses a default range of 0 to 100.
     */
    public ProgressDialog(JFrame owner) {
        this(owner, 0, 100);
    }

    public ProgressDialog(JFrame owner, int minimum, int maximum) {
        super(owner);
        this.owner = owner;
        buildLayout(minimum, maximum);
    }

    public ProgressDialog(JDialog owner) {
        this(owner, 0, 100);
    }

    public ProgressDialog(JDialog owner, int minimum, int maximum) {
        super(owner);
        this.owner = owner;
        buildLayout(minimum, maximum);
    }

    public void buildLayout(int minimum, int maximum) {
        // config main panel
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // create worker
        worker = new Thread(this);

        // create progressBar
        progressBar = new JProgressBar(minimum, maximum);
        progressBar.setStringPainted(true);

        // A JPanel's default FlowLayout sizes children by preferred size, so the preferred size is
        // the one that takes effect.
        progressBar.setSize(230, 30);
        progressBar.setPreferredSize(new Dimension(230, 30));

        // create the two panels
        JPanel progressPan = new JPanel();

        progressPan.setBorder(new TitledBorder(new EtchedBorder()));
        progressPan.add(progressBar);

        JPanel infoPan = new JPanel();

        // create cancel button
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);

        // create the caption label
        JLabel l1 = new JLabel("Work in progress");

        l1.setForeground(Color.black);
        infoPan.add(l1);

        JPanel centerPan = new JPanel();

        centerPan.setLayout(new BorderLayout());
        centerPan.add(BorderLayout.NORTH, new JPanel());
        centerPan.add(BorderLayout.CENTER, infoPan);
        centerPan.add(BorderLayout.SOUTH, progressPan);
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(BorderLayout.CENTER, centerPan);
        centerPan.setBorder(new TitledBorder(new EtchedBorder()));
        this.setSize(WIDTH, 120);
    }

    /**
     * currently just setting the text parameter
     */
    public void setProgressText(String str) {
        // A null string leaves the current text unchanged, unlike setProgressString.
        if (str != null) {
            progressBar.setString(str);
        }
    }

    public void setProgressString(String str) {
        progressBar.setString(str);
    }

    /**
     * setting the upper edge of the progress bar to this number
     */
    public void setProgressMaximum(int max) {
        progressBar.setMaximum(max);
    }

    /**
     * value should be in-between the elements maximum and minimum
     */
    public void setProgressValue(int value) {
        progressBar.setValue(value);
    }

    public void setAutoStart(boolean autostart) {
            autoStart = autostart;
    }

    /**
     * A Thread can be started only once, so each start takes a new one; a worker still running
     * goes on, as showing the dialog clears finished again.
     */
    public void startWorker() {
            if (!worker.isAlive()) {
                worker = new Thread(this);
                worker.start();
            }
    }

    public void setVisible(boolean visible) {
        // Returns early when the state is unchanged, so a repeated call neither restarts the
        // worker nor toggles the owner.
        if (isVisible() == visible) {
            return;
        }

        // Centres on the screen from the current size; a 250x120 dialog on a 1920x1080 screen
        // lands at (835, 480).
        setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2
                    - getSize().width / 2, Toolkit.getDefaultToolkit().getScreenSize().height
                                           / 2 - getSize().height / 2);

        if (visible) {
            // Cleared before the worker starts so its loop keeps running until the dialog is
            // hidden.
            finished = false;

            if (autoStart) {
                startWorker();
            }

            try {
                // Disables the owner while the dialog is shown; any exception here is ignored.
                owner.setEnabled(false);
            } catch (Exception e) {}
        } else {
            // The worker sees this at its next check, at most about 50 ms later, and ends its
            // loop.
            finished = true;

            try {
                owner.setEnabled(true);
            } catch (Exception e) {}
        }

        super.setVisible(visible);
    }

    /**
     * calling worker implementation
     * DO NOT try to change any members of the main dialog layout (will create a dead-lock !!!)
     */
    public void run() {
        progressBar.setString("Please wait...");

        int ticker = 0;

        // Cycles the bar from zero to one below the maximum and then wraps; with the default 0 to
        // 100 it shows 0 through 99.
        while (!finished) {
            progressBar.setValue(ticker++);

            if (ticker == progressBar.getMaximum()) {
                ticker = 0;
            }

            try {
                Thread.sleep(50);
            } catch (Exception e) {}
        }

        progressBar.setString("Done.");
    }

    /**
     * Cancel only hides the dialog; hiding sets finished, which stops the worker.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == cancelButton) {
            setVisible(false);
        }
    }
}
