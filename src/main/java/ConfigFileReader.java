import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;

/**
 * Reads one value from a config file, either from the line after a line equal to the key, or from
 * a key=value line.
 */
class ConfigFileReader {
 private boolean oneLineOnly = false;
 private File f; 
 private LineNumberReader l;

 ConfigFileReader(String s, boolean onLineOnly) {
  try {
   oneLineOnly = onLineOnly;
  f = new File(s);
  }
  catch(Exception e) {
  }
  }
  ConfigFileReader(File f2, boolean onLineOnly) {
 try {
 oneLineOnly = onLineOnly;
  f= f2;
 }
 catch(Exception e) {
 }
  }


public String readValue(String key) throws java.io.IOException {
   // Opens the file again on every call, so each lookup scans from the top; every path closes the
   // reader.
   l = new LineNumberReader(new FileReader (f));
  l.mark((int)f.length());
  if (oneLineOnly)
 return readNextLine(key);
 else
  return readKeyValue(key);
 }

 
private String readNextLine(String key) throws java.io.IOException{
  String s; 
   String key2 = "";
  boolean found = false;
 
  while (!found) {
 try {
  // readLine returns null at end of file, so a key that is not found ends as an IOException.
  s= l.readLine().trim();
  if (s.equals(key)) found = true;
 }
  catch (Exception e) {
       try {
       l.close();  
       } catch (Exception e2) {}
   throw (new IOException(e.getMessage()));
   };
  }
 
  try {
  key2 = l.readLine().trim();
  }
  catch (Exception e){
 try {
       l.close();  
       } catch (Exception e2) {}
  throw (new IOException(e.getMessage()));
  };

 try {
       l.close();  
       } catch (Exception e) {}
  return key2;
 }


 private String readKeyValue(String key) throws java.io.IOException{
  String key2 = "";
  String s2 = ""; 
  boolean found = false;

 while (!found) {
 try {
  s2=l.readLine().trim();
   // This is a prefix match: key "port" also matches "portal=1". The first matching line wins.
   if (s2.trim().startsWith(key)) found = true;
 }
  catch(Exception e){
  
   try {
       l.close();  
       } catch (Exception e2) {}
 
   throw(new IOException(e.getMessage()));
}
  }

try {
  // Takes the text between the first and second '=', so "port = 4000" gives "4000" and "a=b=c"
  // gives "b".
  StringTokenizer st = new StringTokenizer(s2,"=");
  st.nextToken();
   key2 = st.nextToken().trim();
}
  catch(Exception e){
  
   try {
       l.close();  
       } catch (Exception e2) {}
 
   throw(new IOException(e.getMessage()));
}
 
try {
       l.close();  
       } catch (Exception e) {}
 return key2;
 }

}
