/*
 * Static helpers for copying a directory tree, copying one file and deleting a file or directory
 * tree. Each works on path strings and plain file streams, and the tree operations recurse into
 * subdirectories.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils{
    
    public FileUtils(){
    }
    
    public static void copyDirectory(String source, String destination) throws java.io.IOException{ //recursive directory copy
        File file = new File(source);
        
        // A source that is a plain file makes this return at once with nothing copied, so only
        // directories are handled.
        if(file.isFile()) return;
        
        File file2 = new File(destination);
        file2.mkdirs();
        
        File[] files = file.listFiles();
        // listFiles gives null when the path does not exist or cannot be listed as a directory. A
        // missing source therefore surfaces as an IOException, after the destination has already
        // been created.
        if(files == null) throw new IOException("Folder not found: " + source);
        
        byte[] buffer = new byte[1024];
        int length;
        
        for(int h = 0; h < files.length; h++){
            String destName = destination + File.separator + files[h].getName();
            if(!files[h].isDirectory()){
               try(FileInputStream fileIn = new FileInputStream(files[h]);
                   FileOutputStream fileOut = new FileOutputStream(destName)){
                   while ((length = fileIn.read(buffer)) != -1){
                        fileOut.write(buffer, 0, length);
                   }
               }
            }else{
                // Each subdirectory recurses with its own buffer and a destination path one level
                // deeper.
                copyDirectory(files[h].getPath(), destName);
            } 
        }
    } 
    
    public static void copyFile(String source, String destination) throws java.io.IOException{
        // Made absolute so that getParentFile is not null for a bare name such as out.txt.
        File destinationFile = new File(destination).getAbsoluteFile();
        if(!destinationFile.getParentFile().exists()){
            destinationFile.getParentFile().mkdirs();
        }
        //create input stream
        try(FileInputStream fileIn = new FileInputStream(source);
        //create output stream
            FileOutputStream fileOut = new FileOutputStream(destination)){
        //read and write data
	
	byte[] bytes = new byte[4028];
	int count = 0;
        while ((count = fileIn.read(bytes)) != -1){
            fileOut.write(bytes, 0, count);
	}
	
	fileOut.flush();
        }
    }
	
    public static void deleteRecursively(String root, String fileStructure){
        File file = new File(root);
        //delete all files whether files or directories
        if(file.isFile()){
            //if is file delete it
            file.delete();
            return;
        }else{
           String[] files = file.list();
           // A null list (for example a missing path) or an empty directory leads straight to
           // delete. File.delete returns false instead of throwing, and every result is ignored,
           // so failed deletes go unnoticed.
           if(files == null|| files.length <= 0){
                new File(file.getPath()).delete();
           }else{
               //is directory
               for(int h = 0; h < files.length; h++){
                   //delete every file and subdirectory inside
                   File file2 = new File(file.getPath()+File.separator+ files[h]);
                   // Both branches recurse; a child that is a file is deleted at once by the
                   // isFile test at the top of the next call.
                   if(!file2.isFile()){
                       deleteRecursively(file2.getPath(),  fileStructure);
                   }else{
                       deleteRecursively(file.getPath()+File.separator+ files[h],  fileStructure);
                   }
               }
               //the directory is now empty
               //delete the root
               new File(file.getPath()).delete();
           }
        }
    }   
}
