/*
 * Shows a heading with the given mode text above a labelled 40-column text field, stacked in a
 * three-row grid whose middle row is an empty spacer, all inside a scroll pane. Callers read and
 * replace the text through getMessage and setMessage, and clear empties the field.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class MessagePanel extends JPanel {
  JTextField messageField;
  
   MessagePanel(String mode) {
  setLayout(new BorderLayout());
   messageField =  new JTextField(40);
    JLabel heading = new JLabel(mode);    
    heading.setFont(new Font("Helvetica", Font.PLAIN, 16));
   JPanel rowsPanel = new JPanel();       
    rowsPanel.setLayout(new GridLayout(3,1));
    rowsPanel.add(heading);
    rowsPanel.add( new JPanel());
    JLabel messageLabel = new JLabel("Message: ");
    JPanel fieldPanel = new JPanel();
    fieldPanel.add(messageLabel);
    fieldPanel.add(messageField);
    rowsPanel.add(fieldPanel);
    JPanel p = new JPanel();
    p.setLayout(new BorderLayout());
    p.add("North", rowsPanel);
    this.add("Center", new JScrollPane(p));

    clear();
   }

   public  String getMessage() {
     return messageField.getText();
   }

   public void setMessage(String s){
      messageField.setText(s);
   }

   public void clear() {
     messageField.setText("");
   }





}
