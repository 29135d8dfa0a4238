import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Window adapter that exits without any cleanup, and only after the user confirms.
 */
class TChatConfigurator$1 extends WindowAdapter {
    private final TChatConfigurator configurator;

    TChatConfigurator$1(TChatConfigurator outer) {
        this.configurator = outer;
    }

    public void windowClosing(WindowEvent event) {
        // 0 is YES_OPTION; any other answer keeps running.
        if (JOptionPane.showConfirmDialog(new JPanel(), "Uscire dal programma?") == 0) {
            System.exit(0);
        }
    }
}
