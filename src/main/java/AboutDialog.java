/*
 * Builds a modal dialog with an image above two buttons: OK and the window's close button hide it,
 * and the other button asks the operating system shell to open a web page. Each time it is shown
 * or hidden, it first recenters itself over its owner frame and keeps itself on screen.
 */
import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

class AboutDialog extends JDialog implements WindowListener, ActionListener {
  ImagePanel imagePanel;
  JFrame owner;
  JButton okButton;
  JButton webButton;

  AboutDialog(JFrame owner) {
    super(owner, "About TChat Editor", true);
    // Closing the window goes through windowClosing, so it hides the dialog the same way OK does.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.owner = owner;
    imagePanel = new ImagePanel("/gfx/about.gif");
    getContentPane().setLayout(new BorderLayout());
    JPanel buttonsPanel = new JPanel();
    okButton = new JButton("OK");
    webButton = new JButton("Examplesoft TChat page");
    okButton.addActionListener(this);
    webButton.addActionListener(this);
    buttonsPanel.add(okButton);
    buttonsPanel.add(webButton);
    getContentPane().add("Center", imagePanel);
    getContentPane().add("South", buttonsPanel);
    addWindowListener(this);
    setSize(380,300);
    setResizable(false);
  }

  public void setVisible(boolean b) {
    // The dialog is centered on the owner. With the owner at (100,100) sized 800x600 and this
    // dialog 380x300, x = 100+400-190 = 310 and y = 100+300-150 = 250.
    int x = owner.getLocation().x + owner.getSize().width/2 - getSize().width/2;
    int y = owner.getLocation().y + owner.getSize().height/2 - getSize().height/2;
    if (x < 0) x =0;
    if (y < 0) y = 0;
    // A start point past the screen's right or bottom edge is moved back so that the dialog ends
    // at that edge.
    if (x > Toolkit.getDefaultToolkit().getScreenSize().width)
      x = Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width;
    if (y > Toolkit.getDefaultToolkit().getScreenSize().height)
      y = Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height;
    setLocation(x, y);
    // Because the dialog is modal, showing it blocks the caller until it is hidden again.
    super.setVisible(b);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == okButton)
      setVisible(false);
    else if (e.getSource() == webButton)
      try {
        // The character at index 8 of os.name picks the command prefix; any exception from here
        // through exec is ignored.
        char c = System.getProperty("os.name").charAt(8);
        String cmd = "";
        if (c == '9' || c == 'M')
          cmd = "start ";
        else cmd = "cmd /c start ";
        Runtime.getRuntime().exec(cmd + "http://www.examplesoft.example/tchat");
      } catch (Exception ex) {}
  }

  public void windowOpened(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}
  public void windowClosing(WindowEvent e) {
    setVisible(false);
  }



}
