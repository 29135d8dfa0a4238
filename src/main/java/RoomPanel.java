/*
 * Lets the user keep a list of room names in a one-column table, with a name field and Add and
 * Remove buttons below it, plus a separate default-room field. The rooms Vector holds the names.
 * refreshTable copies them into the rows array that the anonymous model reads and then tells the
 * table to redraw. Every change, whether from the buttons, addRoom or clearRooms, goes through the
 * Vector and then refreshTable.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

class RoomPanel extends JPanel implements ActionListener {
 JTable roomTable;
 JButton addButton;        
  JButton removeButton;
  JTextField roomNameField;
  JTextField defaultRoomField;

 String[] columnNames = { "Room name" };
  Object[][] rows;
 Vector rooms; int selectedIndex;
 TableModel tableModel;

  RoomPanel() {
rooms = new Vector();
selectedIndex = -1;

 // Runs before the model and the table exist so rows is set when the model is first asked;
 // roomTable is still null here, so the notify step throws and is swallowed.
 refreshTable(); 
  
    tableModel =     new AbstractTableModel() {

	public int getColumnCount() {
	  return columnNames.length;
	}
	
	public int getRowCount() {
	  return rows.length;
	}

      public Object getValueAt(int row, int col) {
	return rows[row][col];
      }	

      public String getColumnName(int column) {
	return columnNames[column];
      } 

       public Class getColumnClass(int c) {
         return getValueAt(0, c).getClass();
      }
      
      // The only column has index 0, so every cell is read-only and changes go through the
      // buttons.
      public boolean isCellEditable(int row, int column){
	 if ( column != 4 ) return false;
	 else return true;
      }
      
      public void setValueAt(Object a, int r, int c) {
  rows[r][c] = a;
      }

   };


  roomTable = new JTable(tableModel); 
   JScrollPane s = new JScrollPane(roomTable);  


   JPanel commandPanel = new JPanel();
   commandPanel.setLayout(new GridLayout(2,1));

   JPanel aux = new JPanel();
   aux.setLayout(new FlowLayout(FlowLayout.LEFT));
   JLabel roomNameLabel = new JLabel("Room name: ");
   addButton = new JButton("Add");
   addButton.addActionListener(this);
   removeButton = new JButton("Remove");
   removeButton.addActionListener(this);
   roomNameField = new JTextField(20);
   aux.add(roomNameLabel);
   aux.add(roomNameField);
   aux.add(addButton);
   aux.add(removeButton);

   JPanel aux2 = new JPanel();  
   aux2.setLayout(new FlowLayout(FlowLayout.LEFT));
   JLabel defaultRoomLabel = new JLabel("Default room:   ");
   defaultRoomField = new JTextField(35);
   aux2.add(defaultRoomLabel);
   aux2.add(defaultRoomField);

   commandPanel.add(aux);
   commandPanel.add(aux2);

   this.setLayout(new BorderLayout());
   JLabel l = new JLabel("Users rooms handling");
    l.setFont(new Font("Helvetica", Font.PLAIN, 16));

   JPanel auxp = new JPanel();
   auxp.setLayout(new BorderLayout());
   auxp.add("Center", s);
   JScrollPane s2 = new JScrollPane(auxp);
   this.add("North", l);
   this.add("Center", s2);
   this.add("South", commandPanel);

   clearRooms();
  }

  public void refreshTable() {
  // A new array sized to the Vector replaces the old one, so three rooms give a 3 by 1 array and
  // the model's row count follows the list.
  rows = new Object[rooms.size()][1];
  for (int i =0; i< rooms.size(); i++) {
    rows[i][0] = rooms.elementAt(i);
   }
   try {
    roomTable.tableChanged(new TableModelEvent(tableModel));
   }
   catch(Exception e) {}
  }


 public void actionPerformed(ActionEvent event) {
       if (event.getSource() == addButton) { 
        // An empty name is rejected, and so is a name already in the list by equals through
        // contains; otherwise the name is appended, the field cleared and the table refreshed.
        if (roomNameField.getText().equals("")) {
         JOptionPane.showMessageDialog(this, "Please enter a name.");
        }
        else
          if (rooms.contains(roomNameField.getText()))
           JOptionPane.showMessageDialog(this, "This room already exists.");
          else {
           rooms.addElement(roomNameField.getText());
             roomNameField.setText("");
           refreshTable();
          }
       }
       else if (event.getSource() == removeButton)  {
       try {
      int selectedRows[] = roomTable.getSelectedRows();
	if (selectedRows.length == 0) {
           JOptionPane.showMessageDialog(this, "Please select a row from the list.");
        }
       else {
      // Rooms are collected by value before anything is removed, because removing by index would
      // shift the later rows; with A, B, C and rows 0 and 2 selected, A and C go and B stays.
      Vector toBeRemoved = new Vector();
       for (int j = 0; j < selectedRows.length; j++) 
         toBeRemoved.add(rooms.get(selectedRows[j]));
rooms.removeAll(toBeRemoved);
        refreshTable();
       }
       }
catch (Exception e) {
return;
}
       }
    }

    /**
     * Unlike the Add button, this appends without checking for an empty or repeated name.
     */
    public void addRoom(String s) {
    rooms.addElement(s);
    refreshTable();
   }

   /**
    * Returns the live list itself; changes made through it show in the table only after
    * refreshTable.
    */
   public Vector getRooms() {
   return rooms;
  }

   public void setDefaultRoom(String r) {
    defaultRoomField.setText(r);
   }

  public String getDefaultRoom() {
  return defaultRoomField.getText();
   }

   public void clearRooms() {
   rooms.removeAllElements();
   refreshTable();
   defaultRoomField.setText("Hall");
   }

}
