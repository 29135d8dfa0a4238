/*
 * Asks for confirmation when a window is closing and ends the JVM with status 0 only after a Yes
 * answer.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

class ConfirmExitAdapter extends WindowAdapter {
    private final TChatConfigurator configurator;

    ConfirmExitAdapter(TChatConfigurator outer) {
        this.configurator = outer;
    }

    public void windowClosing(WindowEvent event) {
        // Any answer but Yes keeps running.
        if (JOptionPane.showConfirmDialog(new JPanel(), "Uscire dal programma?") == JOptionPane.YES_OPTION) {
            // Exits at once, with no cleanup step of its own.
            System.exit(0);
        }
    }
}
