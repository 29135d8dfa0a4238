/*
 * Shows a scrollable three-column table for first name, last name and favourite colour, backed by
 * a fixed 1000-row array that the anonymous model reads and writes directly.
 */
import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class PersonTablePanel extends JPanel {
  JTable table; 

 String[] columnNames = {"First Name",
    "Last Name",
                            "Favourite Color"};

  Object[][] rows= new Object[1000][3];
 

  PersonTablePanel() {
// Fills every cell so the table shows blanks rather than null from the start.
for (int i =0; i<1000; i++) {
  rows[i][0] = "";
 rows[i][1] ="";
 rows[i][2] ="";
}
    AbstractTableModel model =     new AbstractTableModel() {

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

       // Takes the class of the value in row 0, which is String because every cell starts as an
       // empty string.
       public Class getColumnClass(int c) {
         return getValueAt(0, c).getClass();
      }
      
      public boolean isCellEditable(int row, int column){
	 if ( column != 4 ) return false;
	 else return true;
      }
      
      public void setValueAt(Object a, int r, int c) {
  rows[r][c] = a;
      }

   };

   table = new JTable(model); 
   JScrollPane s = new JScrollPane(table);  
   setLayout(new BorderLayout());
   add("Center", s);
  }
  
     
}
