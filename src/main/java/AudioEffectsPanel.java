/*
 * Keeps a list of audio file paths in a Swing panel. A Vector of path strings holds the data, and
 * refreshTable copies it into a one-column array that the anonymous table model reads. Browse
 * fills a read-only text field from a file chooser filtered to au files. Add moves that path into
 * the list and Remove deletes the selected rows. Every change made through this class's own
 * methods is followed by refreshTable, so the table shows it.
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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

class AudioEffectsPanel extends JPanel implements ActionListener{

	JTable audioTable;

	JButton addButton;
	JButton removeButton;
	JButton browseButton;
	JTextField audioFileField;

	String columnNames[] = {"Audio file name"};
	Object tableData[][];

	Vector audioFiles;

	int selectedIndex = -1;

	TableModel tableModel;

	AudioEffectsPanel(){

		audioFiles = new Vector();

		// Runs before the model exists, so tableData is already an empty array when the model
		// first asks for its row count. audioTable is still null at this point, so the change
		// notice inside refreshTable fails and its catch swallows the error.
		refreshTable();

		tableModel = new AbstractTableModel(){

			public int getColumnCount(){
				return columnNames.length;
			}

			public int getRowCount(){
				return tableData.length;
			}

			public Object getValueAt(int row, int column){
				return tableData[row][column];
			}

			public String getColumnName(int column){
				return columnNames[column];
			}

			public Class getColumnClass(int column){
				return getValueAt(0,column).getClass();
			}

			public boolean isCellEditable(int row, int column){
				if(column == 4) return true;
				return false;
			}

			public void setValueAt(Object value, int row, int column){
				tableData[row][column] = value;
			}
		};

		audioTable = new JTable(tableModel);
		JScrollPane scrollPane = new JScrollPane(audioTable);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayout(2,1));

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		audioFileField = new JTextField(20);
		audioFileField.setEditable(false);
		browseButton = new JButton("Browse");
		browseButton.addActionListener(this);
		panel.add(new JLabel("Audio file: "));
		panel.add(audioFileField);
		panel.add(browseButton);

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		addButton = new JButton("Add");
		addButton.addActionListener(this);
		removeButton = new JButton("Remove");
		removeButton.addActionListener(this);
		buttonsPanel.add(addButton);
		buttonsPanel.add(removeButton);

		mainPanel.add(panel);
		mainPanel.add(buttonsPanel);

		setLayout(new BorderLayout());

		JLabel mainLabel = new JLabel("Audio effects handling (in private windows)");
		mainLabel.setFont(new Font("Helvetica", Font.PLAIN, 16));

		JPanel innerPanel = new JPanel();
		innerPanel.setLayout(new BorderLayout());
		innerPanel.add("Center",scrollPane);

		add("Center", new JScrollPane(innerPanel));
		add("North", mainLabel);
		add("South", mainPanel);

		clearAudioFiles();
	}

	public void refreshTable(){

		// Builds a fresh snapshot, so row g of the table is element g of audioFiles until the next
		// refresh. The Remove handler depends on this match between row number and list index.
		tableData = new Object[audioFiles.size()][1];
		for(int g = 0; g < audioFiles.size(); g++){
			tableData[g][0] = audioFiles.elementAt(g);
		}
		try{
			audioTable.tableChanged(new TableModelEvent(tableModel));
		}
		catch(Exception ex){
		}
	}

	public void actionPerformed(ActionEvent e){

		if(e.getSource() == addButton){
			// An empty field means nothing has been browsed yet. Duplicate paths are rejected by
			// contains, which compares the strings with equals.
			if(audioFileField.getText().equals("")){
				JOptionPane.showMessageDialog(this, "Please choose an audio file.");
			}
			else if(audioFiles.contains(audioFileField.getText())){
				JOptionPane.showMessageDialog(this, "This element already exists.");
			}
			else{
				audioFiles.addElement(audioFileField.getText());
				audioFileField.setText("");
				refreshTable();
			}
		}
		else if(e.getSource() == removeButton){
			try{
				int[] selectedRows = audioTable.getSelectedRows();
				if(selectedRows.length != 0){
					Vector toBeRemoved = new Vector();
					for(int g = 0; g < selectedRows.length; g++){
						// Paths are gathered first and removed afterwards, because removing by
						// index inside the loop would shift the later indexes. removeAll then
						// drops every element equal to a gathered path.
						toBeRemoved.add(audioFiles.get(selectedRows[g]));
					}
					audioFiles.removeAll(toBeRemoved);
					refreshTable();
				}
				else{
					JOptionPane.showMessageDialog(this, "Please choose an item from the list");
				}
			}
			catch(Exception ex){
			}
		}
		else if(e.getSource() == browseButton){
			JFileChooser fileDialog = new JFileChooser();
			ExtensionFileFilter temporaryFilter = new ExtensionFileFilter();
			temporaryFilter.addExtension("au");
			temporaryFilter.setDescription("Sun audio file");
			fileDialog.setFileFilter(temporaryFilter);
			fileDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = fileDialog.showDialog(this, "Select audio effect");
			if(returnVal == JFileChooser.APPROVE_OPTION){
					// The full absolute path is stored; getAudioFileNames later reduces it to its
					// last name part.
					audioFileField.setText(fileDialog.getSelectedFile().getAbsolutePath());
			}
		}
	}

	public void addAudioFile(String fileName){
		// Unlike the Add button, this adds the path without checking for an empty or duplicate
		// value.
		audioFiles.addElement(fileName);
		refreshTable();
	}

    public Vector getAudioFileNames(){
		Vector vec = new Vector();
		for(int g = 0; g < audioFiles.size(); g++){
			String path = (String)audioFiles.elementAt(g);
			// Example: a stored path of /sounds/ring.au gives ring.au. The order of the result
			// matches audioFiles.
			vec.addElement(new File(path).getName());
		}
		return(vec);
	}

	public Vector getAudioFiles(){
		// Returns the list itself, so changes made through it skip refreshTable and do not show in
		// the table until the next refresh.
		return(audioFiles);
	}

	public void clearAudioFiles(){
		audioFiles.removeAllElements();
		refreshTable();
		audioFileField.setText("");
	}
}
