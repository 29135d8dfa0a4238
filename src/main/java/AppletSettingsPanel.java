/*
 * Provides the form for the applet's settings: server host and port, codebase, display mode, name,
 * size and four on/off chat options. Text fields are read and written as plain strings, while each
 * combo stores a flag as "YES" for its first item and "NO" for its second. The constructor fills
 * in starting values through setDefaults. validateSettings checks the current entries and throws
 * an Exception whose message names the first bad field.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class AppletSettingsPanel extends JPanel {

  JTextField hostField;
  JTextField portField;
  JTextField codebaseField;
  JTextField nameField;
  JTextField widthField;
  JTextField heightField;
  JComboBox roomsCombo;
  JComboBox iconsCombo;
  JComboBox blackboardCombo;
  JComboBox bannerCombo;
  JComboBox embedCombo;

  AppletSettingsPanel() {

    this.setLayout(new BorderLayout());

    JPanel panel = new JPanel();
    // There are six rows for four sections, so each section gets one sixth of the panel's height
    // and two rows stay empty.
    panel.setLayout(new GridLayout(6, 1));

    // server settings panel
    JPanel serverSettingsPanel = new JPanel();
    serverSettingsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    hostField  = new JTextField(10);
    portField  = new JTextField(4);
    serverSettingsPanel.add(new JLabel("Host"));
    serverSettingsPanel.add(hostField);
    serverSettingsPanel.add(new JLabel("Port"));
    serverSettingsPanel.add(portField);
    TitledBorder serverBorder = new TitledBorder(new EtchedBorder());
    serverBorder.setTitle("Server settings");
    serverSettingsPanel.setBorder(serverBorder);
    panel.add(serverSettingsPanel);

    // codebase & layout panel
    JPanel codebaseLayoutPanel = new JPanel();
    codebaseLayoutPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    codebaseField = new JTextField(15);
    embedCombo = new JComboBox();
    embedCombo.addItem("In a separate window");
    embedCombo.addItem("Embedded in HTML page");
    codebaseLayoutPanel.add(new JLabel("Show the chat"));
    codebaseLayoutPanel.add(embedCombo);
    codebaseLayoutPanel.add(new JLabel("Codebase"));
    codebaseLayoutPanel.add(codebaseField);
    TitledBorder codebaseBorder = new TitledBorder(new EtchedBorder());
    codebaseBorder.setTitle("Codebase and layout");
    codebaseLayoutPanel.setBorder(codebaseBorder);
    panel.add(codebaseLayoutPanel);

    // name & size panel
    JPanel nameSizePanel = new JPanel();
    nameSizePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    nameField = new JTextField(15);
    widthField = new JTextField(3);
    heightField = new JTextField(3);
    nameSizePanel.add(new JLabel("Name"));
    nameSizePanel.add(nameField);   
    nameSizePanel.add(new JLabel("Width"));
    nameSizePanel.add(widthField); 
    nameSizePanel.add(new JLabel("Height"));
    nameSizePanel.add(heightField);
    TitledBorder nameSizeBorder = new TitledBorder(new EtchedBorder());
    nameSizeBorder.setTitle("Applet size and chat name");
    nameSizePanel.setBorder(nameSizeBorder);
    panel.add(nameSizePanel);

    // chat options panel
    JPanel chatOptionsPanel = new JPanel();
    chatOptionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    iconsCombo = new JComboBox();
    iconsCombo.addItem("Enable icons");
    iconsCombo.addItem("Disable icons");
    roomsCombo = new JComboBox();
    roomsCombo.addItem("Enable rooms");
    roomsCombo.addItem("Disable rooms");
    blackboardCombo = new JComboBox();
    blackboardCombo.addItem("Enable blackboard");
    blackboardCombo.addItem("Disable blackboard");
    bannerCombo = new JComboBox();
    bannerCombo.addItem("Enable banner");
    bannerCombo.addItem("Disable banner");
    chatOptionsPanel.add(iconsCombo);
    chatOptionsPanel.add(roomsCombo);
    chatOptionsPanel.add(blackboardCombo);
    chatOptionsPanel.add(bannerCombo);
    TitledBorder chatOptionsBorder = new TitledBorder(new EtchedBorder());
    chatOptionsBorder.setTitle("Chat options");
    chatOptionsPanel.setBorder(chatOptionsBorder);
    panel.add(chatOptionsPanel);

    // The whole form scrolls when the panel is smaller than the four sections.
    JScrollPane scrollPane = new JScrollPane(panel);

    JLabel label = new JLabel("Applet settings");
    label.setFont(new Font("Helvetica", Font.PLAIN, 16));
    // With a BorderLayout, the string argument is the placement constraint.
    this.add("North", label);
    this.add("Center", scrollPane);

    // This runs last because it writes into the fields and combos created above.
    setDefaults();
  }


  public void setHost(String host) {
    hostField.setText(host);
  }

  public String getHost() {
    return hostField.getText();
  }

  public void setPort(String port) {
    portField.setText(port);
  }

  public String getPort() {
    return portField.getText();
  }

  public void setCodebase(String codebase) {
    codebaseField.setText(codebase);
  }

  public String getCodebase() {
    return codebaseField.getText();
  }

  public void setAppName(String name) {
    nameField.setText(name);
  }

  public String getAppName() {
    return nameField.getText();
  }

  /**
   * Only the exact, case-sensitive string YES selects the first item; any other value selects the
   * second, and null throws NullPointerException. The other flag setters follow the same rule.
   */
  public void setRooms(String rooms) {
    if (rooms.equals("YES")) roomsCombo.setSelectedIndex(0);
    else roomsCombo.setSelectedIndex(1);
  }

  /**
   * Index 0 maps to YES and index 1 to NO, the inverse of setRooms.
   */
  public String getRooms() {
    return (roomsCombo.getSelectedIndex() == 0) ? "YES" : "NO";
  }

  public void setIcons(String icons) {
    if (icons.equals("YES")) iconsCombo.setSelectedIndex(0);
    else iconsCombo.setSelectedIndex(1);
  }

  public String getIcons() {
    return (iconsCombo.getSelectedIndex() == 0) ? "YES" : "NO";
  }


  public void setBlackboard(String blackboard) {
    if (blackboard.equals("YES")) blackboardCombo.setSelectedIndex(0);
    else blackboardCombo.setSelectedIndex(1);
  }

  public String getBlackboard() {
    return (blackboardCombo.getSelectedIndex() == 0) ? "YES" : "NO";
  }


  public void setBanner(String banner) {
    if (banner.equals("YES")) bannerCombo.setSelectedIndex(0);
    else bannerCombo.setSelectedIndex(1);
  }

  public String getBanner() {
    return (bannerCombo.getSelectedIndex() == 0) ? "YES" : "NO";
  }

  /**
   * Index 0 here is the "In a separate window" item, so that choice reads back as YES and picks
   * the first branch in validateSettings.
   */
  public void setEmbed(String embed) {
    if (embed.equals("YES")) embedCombo.setSelectedIndex(0);
    else embedCombo.setSelectedIndex(1);
  }

  public String getEmbed() {
    return (embedCombo.getSelectedIndex() == 0) ? "YES" : "NO";
  }

  public void setAppletWidth(String width) {
    widthField.setText(width);
  }

  public String getAppletWidth() {
    return widthField.getText();
  }

  public void setAppletHeight(String height) {
    heightField.setText(height);
  }

  public String getAppletHeight() {
    return heightField.getText();
  }

  public void validateSettings() throws Exception {

    // An empty port is accepted; any other text must parse as an int, and its sign is not checked.
    if (!portField.getText().equals(""))
      try {
        Integer.parseInt(portField.getText());
      } catch (Exception e) {
        throw new Exception("Invalid server port value in applet settings panel: "
          + portField.getText() + ".");
      }

    int w;
    try {
      // Width and height must both be present and numeric, since parseInt rejects empty text.
      w = Integer.parseInt(widthField.getText());
    } catch (Exception e) {
      throw new Exception("Invalid applet width in applet settings panel: "
        + widthField.getText() + ".");
    }
    // The allowed width depends on the display mode: with YES it is 400 to 1024 inclusive,
    // otherwise 600 to 800 inclusive. For example, the default 640 passes in either mode.
    if (getEmbed().equals("YES")) {
      if (w < 400) throw new Exception("Applet width should be at least 400: "
        + widthField.getText() + ".");
      if (w > 1024) throw new Exception("Applet width should be less than 1024: "
        + widthField.getText() + ".");
    } else {
      if ((w > 800) || (w < 600))
        throw new Exception("When embedding chat, applet width should be between 600 and 800 pixels: "
        + widthField.getText() + ".");
    }

    int h;
    try {
      h = Integer.parseInt(heightField.getText());
    } catch (Exception e) {
      throw new Exception("Invalid applet height in applet settings panel: "
        + heightField.getText() + ".");
    }
    // Height limits are 40 to 768 inclusive with YES, otherwise 400 to 600. The default 150 passes
    // only with YES, so switching to the second display item without changing the height makes
    // validation throw.
    if (getEmbed().equals("YES")) {
      if (h < 40) throw new Exception("Applet height should be at least 40 pix: "
        + heightField.getText() + ".");
      if (h > 768) throw new Exception("Applet height should be less than 768 pix: "
        + heightField.getText() + ".");
    } else {
      if ((h > 600) || (h < 400))
        throw new Exception("When embedding chat, applet height should be between 400 ed 600 pixels: "
        + heightField.getText() + ".");
    }

    // The host is checked last, so numeric errors above are reported before a missing host.
    if (hostField.getText().equals(""))
      throw new Exception("Missing Host value in applet settings panel.");

  }

  public void onApply() {

  }

  /**
   * Restores the starting values: a local host address, an empty codebase, 640 by 150, rooms and
   * banner off, icons and blackboard on, and the first display item. The port field is left as it
   * is.
   */
  public void setDefaults() {
    hostField.setText("127.0.0.1");
    codebaseField.setText("");
    widthField.setText("640");
    heightField.setText("150");
    nameField.setText("TChat");
    roomsCombo.setSelectedIndex(1);
    iconsCombo.setSelectedIndex(0);
    blackboardCombo.setSelectedIndex(0);
    bannerCombo.setSelectedIndex(1);
    embedCombo.setSelectedIndex(0);
  }

}
