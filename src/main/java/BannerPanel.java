/*
 * Manages a list of banner entries, each a URL, an image file path and an exposure time in
 * seconds, shown in a three-column table. The entries Vector is the source of truth: each change
 * this class makes to it is followed by refreshTable, which rebuilds the rowData array the table
 * model reads and tells the table to redraw. Add checks the input fields before appending, Remove
 * drops the selected rows, and Browse fills the image field only with a file that loads as an
 * image. Callers can read entries with full paths or with bare file names.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

class BannerPanel extends JPanel implements ActionListener {

  JTable table;
  JButton addButton;
  JButton removeButton;
  JButton browseButton;

  // fields corresponding to 1 row of the table
  JTextField imageField;
  JTextField urlField;
  JComboBox exposureCombo;

  /**
   * Column order matches the CommaTriple fields first, second and third as copied in refreshTable.
   */
  String[] columnNames = {"Url",
                          "Image",
                          "Exposure time (secs)"};

  /**
   * This is the snapshot of entries that the table model reads; it is replaced as a whole on each
   * refresh.
   */
  Object[][] rowData;
  Vector entries;
  int selectedIndex = -1;
  TableModel tableModel;
  JFrame owner;

  BannerPanel(JFrame owner) {

    this.owner = owner;

    // entries is a vector of CommaTriple instances;
    // the table rows are rebuilt from it
    entries = new Vector();

    // This runs before the model and table exist, so rowData is non-null when the table first asks
    // for its row count. The table is still null here, so the notify step fails and is swallowed
    // by its catch.
    refreshTable();
    tableModel = new AbstractTableModel() {
      public int getColumnCount() { return columnNames.length; }
      public int getRowCount() { return rowData.length;}
      public Object getValueAt(int row, int col) { return rowData[row][col];}
      public String getColumnName(int column) {return columnNames[column];}
      public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
      // With only three columns, no index reaches 4, so no cell can be edited in place.
      public boolean isCellEditable(int row, int col) { return col == 4; }
      public void setValueAt(Object value, int row, int col) {
        rowData[row][col] = value;
      }
    };

    // create the table
    table = new JTable(tableModel);
    JScrollPane scrollPane = new JScrollPane(table);

    // this panel is for adding entries to the list
    JPanel addPanel = new JPanel();
    addPanel.setLayout(new GridLayout(3, 1));

    // This panel allows the user to select an image
    JPanel panel0 = new JPanel();
    panel0.setLayout(new FlowLayout(FlowLayout.LEFT));
    imageField = new JTextField(20);
    // The field is read-only, so the image path can only come from Browse, which has already
    // loaded the file.
    imageField.setEditable(false);
    browseButton = new JButton("Browse");
    browseButton.addActionListener(this);
    panel0.add(new JLabel("Image: "));
    panel0.add(imageField);
    panel0.add(browseButton);

    // This panel allows the user to select an url and an exposure time
    JPanel panel1 = new JPanel();
    panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    urlField = new JTextField(20);
    panel1.add(new JLabel("Url:              "));
    panel1.add(urlField);
    JLabel l2 = new JLabel("Exposure time (in seconds): ");
    exposureCombo = new JComboBox();
    exposureCombo.addItem("1");
    exposureCombo.addItem("3");
    exposureCombo.addItem("5");
    exposureCombo.addItem("10");
    exposureCombo.addItem("15");
    exposureCombo.addItem("30");
    exposureCombo.addItem("60");
    exposureCombo.addItem("120");
    exposureCombo.addItem("300");
    exposureCombo.addItem("600");
    panel1.add(l2);
    panel1.add(exposureCombo);

    // This panel holds the add and remove buttons
    JPanel panel2 = new JPanel();
    panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
    addButton = new JButton("Add");
    addButton.addActionListener(this);
    removeButton = new JButton("Remove");
    removeButton.addActionListener(this);
    panel2.add(addButton);
    panel2.add(removeButton);

    addPanel.add(panel0);
    addPanel.add(panel1);
    addPanel.add(panel2);

    this.setLayout(new BorderLayout());

    JLabel l = new JLabel("Banner handling");
    l.setFont(new Font("Helvetica", Font.PLAIN, 16));

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add("Center", scrollPane);
    JScrollPane scrollPane2 = new JScrollPane(panel);

    this.add("North", l);
    this.add("Center", scrollPane2);
    this.add("South", addPanel);
    clearEntries();
  }

  public void refreshTable() {
    rowData = new Object[entries.size()][3];
    for (int i = 0; i < entries.size(); i++) {
      CommaTriple triple = (CommaTriple)entries.elementAt(i);
      rowData[i][0] = triple.first;
      rowData[i][1] = triple.second;
      rowData[i][2] = triple.third;
    }
    try {
      // An event with only the model as its source tells the table that all rows changed, so a
      // shorter or longer rowData is picked up.
      table.tableChanged(new TableModelEvent(tableModel));
    } catch (Exception ee) {}
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == addButton) {
      if (imageField.getText().equals("")) {
        JOptionPane.showMessageDialog(this, "Please select an image");
        return;
      }
      if (urlField.getText().equals("")) {
        JOptionPane.showMessageDialog(this, "Please enter an url to point to");
        return;
      }
      if (!urlField.getText().toUpperCase().startsWith("HTTP://")) {
        JOptionPane.showMessageDialog(this, "Url must start with http://");
        return;
      }
      // Values are stored in table column order: URL, image path, then exposure as the selected
      // combo text.
      entries.addElement(new CommaTriple(urlField.getText(),
                                         imageField.getText(),
                                         (String)exposureCombo.getSelectedItem()));
      urlField.setText("");
      imageField.setText("");
      exposureCombo.setSelectedIndex(0);
      refreshTable();
    } else if (e.getSource() == removeButton) {
      try {
        // get the selected rows
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows.length != 0) {
          Vector toBeRemovedEntries = new Vector();
          for (int i = 0; i < selectedRows.length; i++) {
            // Entries are collected first and removed together, because removing by index one at a
            // time would shift the later indices. Row numbers equal entry indices because rowData
            // is built in entries order.
            toBeRemovedEntries.add(entries.get(selectedRows[i]));
          }
          entries.removeAll(toBeRemovedEntries);
          refreshTable();
        } else {
          JOptionPane.showMessageDialog(this, "Please select an item from the list");
          return;
        }
      } catch (Exception ee) { }
    } else if (e.getSource() == browseButton) {
      JFileChooser selectBackgroundChooser = new JFileChooser();
      ExtensionFileFilter filter = new ExtensionFileFilter();
      filter.addExtension("jpg");
      filter.addExtension("gif");
      filter.setDescription("JPG & GIF Images");
      selectBackgroundChooser.setFileFilter(filter);
      selectBackgroundChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      int option = selectBackgroundChooser.showDialog(this, "Select banner");
      if (option == JFileChooser.APPROVE_OPTION) {
        // verify real format
        ComponentImageLoader componentImageLoader =
          new ComponentImageLoader(this, selectBackgroundChooser.getSelectedFile().getAbsolutePath());
        // The filter only checks the name, so the file is loaded here. A null image means it could
        // not be read as an image, and the field is left unchanged.
        if (componentImageLoader.getImage() == null)
          JOptionPane.showMessageDialog(owner, "Unrecognized file format or file missing.");
        else
          imageField.setText(selectBackgroundChooser.getSelectedFile().getAbsolutePath());
      }
    }
  }

  public void addEntry(CommaTriple entry) {
    entries.addElement(entry);
    refreshTable();
  }

  /**
   * Returns the panel's own Vector, not a copy; changes made through it show in the table only
   * after the next refreshTable.
   */
  public Vector getEntries() {
    return entries;
  }

  public Vector getEntriesWithFileNames() {
    Vector v = new Vector();
    for (int i = 0; i < entries.size(); i++) {
      CommaTriple entry = (CommaTriple)entries.elementAt(i);
      // Keeps only the last path element, so /images/top.gif becomes top.gif; the stored entries
      // keep their full paths.
      String filename = (new File(entry.second)).getName();
      v.addElement(new CommaTriple(entry.first, filename, entry.third));
    }
    return v;
  }

  public void clearEntries() {
    // Also resets the input fields, leaving the panel ready for a new list; the constructor ends
    // with this call.
    entries.removeAllElements();
    refreshTable();
    imageField.setText("");
    urlField.setText("");
    exposureCombo.setSelectedIndex(0);
  }

}
