/*
 * Shows one image, obtained through the configurator's static loadImage with the given path, in a
 * centered label.
 */
import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ImagePanel extends JPanel {


  ImageIcon icon;

  ImagePanel(String file) {
    this.setLayout(new BorderLayout());
    icon = new ImageIcon(TChatConfigurator.loadImage(file));
    this.add("Center", new JLabel(icon));
  }

}
