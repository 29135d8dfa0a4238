/*
 * Looks up one setting in a text file that has one of two layouts, chosen at construction: the key
 * alone on a line with its value on the next line, or key=value lines. readValue opens a fresh
 * reader on the file for each lookup and keeps it in a field that the two private readers share.
 * Each of those readers closes it before it returns or throws. Lines are compared after trimming,
 * and a missing key or value comes out as an IOException.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;

class ConfigFileReader {
 private boolean oneLineOnly = false;
 private File f; 
 private LineNumberReader reader;

 ConfigFileReader(String fileName, boolean oneLineOnly) {
  try {
   this.oneLineOnly = oneLineOnly;
  f = new File(fileName);
  }
  catch(Exception e) {
  }
  }
  ConfigFileReader(File file, boolean oneLineOnly) {
 try {
 this.oneLineOnly = oneLineOnly;
  f= file;
 }
 catch(Exception e) {
 }
  }


public String readValue(String key) throws java.io.IOException {
   reader = new LineNumberReader(new FileReader (f));
  reader.mark((int)f.length());
  if (oneLineOnly)
 return readNextLine(key);
 else
  return readKeyValue(key);
 }

 
private String readNextLine(String key) throws java.io.IOException{
  String line; 
   String value = "";
  boolean found = false;
 
  while (!found) {
 try {
  // At end of file readLine returns null, so trim throws and the handler below turns that into an
  // IOException.
  line= reader.readLine().trim();
  if (line.equals(key)) found = true;
 }
  catch (Exception e) {
       try {
       reader.close();  
       } catch (Exception e2) {}
   throw (new IOException(e.getMessage()));
   };
  }
 
  try {
  value = reader.readLine().trim();
  }
  catch (Exception e){
 try {
       reader.close();  
       } catch (Exception e2) {}
  throw (new IOException(e.getMessage()));
  };

 try {
       reader.close();  
       } catch (Exception e) {}
  return value;
 }


 private String readKeyValue(String key) throws java.io.IOException{
  String value = "";
  String line = ""; 
  boolean found = false;

 while (!found) {
 try {
  line=reader.readLine().trim();
   if (line.trim().startsWith(key)) found = true;
 }
  catch(Exception e){
  
   try {
       reader.close();  
       } catch (Exception e2) {}
 
   throw(new IOException(e.getMessage()));
}
  }

try {
  // For key port and the line "port = 4000" the tokens are "port " and " 4000", giving 4000; a
  // line with no '=' has no second token and fails.
  StringTokenizer st = new StringTokenizer(line,"=");
  st.nextToken();
   value = st.nextToken().trim();
}
  catch(Exception e){
  
   try {
       reader.close();  
       } catch (Exception e2) {}
 
   throw(new IOException(e.getMessage()));
}
 
try {
       reader.close();  
       } catch (Exception e) {}
 return value;
 }

}
