import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Shows the mode text as a heading above a single message input field.
 */
class MessagePanel extends JPanel {
  JTextField messageField;
  
   MessagePanel(String mode) {
  setLayout(new BorderLayout());
   messageField =  new JTextField(40);
    JLabel l = new JLabel(mode);    
    l.setFont(new Font("Helvetica", Font.PLAIN, 16));
   JPanel auxp2 = new JPanel();       
    // Three rows: the heading, an empty spacer panel, then the label with the field.
    auxp2.setLayout(new GridLayout(3,1));
    auxp2.add(l);
    auxp2.add( new JPanel());
    JLabel ll = new JLabel("Message: ");
    JPanel auxp = new JPanel();
    auxp.add(ll);
    auxp.add(messageField);
    auxp2.add(auxp);
    JPanel p = new JPanel();
    p.setLayout(new BorderLayout());
    // Placed at North so the rows keep their preferred height instead of stretching.
    p.add("North", auxp2);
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
