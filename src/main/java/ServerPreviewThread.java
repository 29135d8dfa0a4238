/*
 * Runs a chat server program from the ../server directory in verbose mode, on the port held in
 * TChatConfigurator.port. Each line the program prints is trimmed, appended to the text area and
 * scrolled into view. The constructor starts the thread itself, and only when the program file
 * exists. Otherwise it shows a warning dialog and writes a note in the text area instead.
 * stopProcess ends the child process once it has been launched.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class ServerPreviewThread extends Thread {
  JTextArea textArea;
  JFrame frame;
  JScrollPane scroller; 
  Process process;

  public ServerPreviewThread(JFrame frame, JTextArea textArea, JScrollPane scroller) {
    this.scroller = scroller;
    this.textArea= textArea;  
    this.frame = frame;
    File f = new File("../server/TChatServer.exe");
    
    if (!f.exists()) {
      JOptionPane.showMessageDialog(frame, "WARNING: Installation corrupted. TChat server program not found in the server directory, preview function won't run.");
      textArea.append("TChat server not found in ../server directory, preview function won't run");
     return;
    }
    this.start();
  }
 
  public void run()  {
    InputStreamReader streamReader = null;
    try {
      StringBuffer command = new StringBuffer();
      command.append("../server/TChatServer.exe PORT:").append(TChatConfigurator.port).append(" VERBOSE NOLOG");
 

       // Until this line runs, process is null, so an earlier stopProcess call does nothing.
       process = Runtime.getRuntime().exec(command.toString());

      streamReader =new InputStreamReader(process.getInputStream());
      BufferedReader reader = new BufferedReader(streamReader);
      String line = null;
      // readLine returns null once the program's output stream closes, as when it exits or is
      // destroyed, which ends the loop.
      while ( (line = reader.readLine())!=null) {
        line = line.trim(); 
        textArea.append(line+"\n");
        // Moves the caret to the end so the newest line stays in view.
        textArea.setCaretPosition(textArea.getDocument().getLength());
        scroller.validate(); 
       }
      reader.close();
      streamReader.close();

    }
    catch (Exception e) {  
      textArea.append("Error: "+e.getMessage()+"\n");
    }
  
  }
  
  public void stopProcess() {
   if (process != null) process.destroy();
  }
  
}
