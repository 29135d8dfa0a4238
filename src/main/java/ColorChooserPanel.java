/*
 * Shows a titled Swing color chooser and reports the chosen color as comma-separated red, green
 * and blue values.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ColorChooserPanel extends JPanel {

  JColorChooser colorChooser;

  ColorChooserPanel(String title) {
    this.setLayout(new BorderLayout());
    colorChooser  = new JColorChooser();
    this.add("Center", colorChooser);

    JLabel label = new JLabel(title);
    label.setFont(new Font("Helvetica", Font.PLAIN, 16));
    this.add("North", label);

  }

  public String getColorString() {
    Color color = colorChooser.getColor();
    // Each channel is 0 to 255, with no spaces and no alpha, so orange (255,200,0) gives
    // 255,200,0.
    return String.valueOf(color.getRed()) + "," +
           String.valueOf(color.getGreen()) + "," +
           String.valueOf(color.getBlue());
  }

  public void setColor(Color color) {
    colorChooser.setColor(color);
  }

}
