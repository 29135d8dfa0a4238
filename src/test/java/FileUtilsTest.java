/*
 * Checks that FileUtils.copyFile accepts a bare destination name with no folder part, writing into
 * the working directory, and deletes the copy even when the check fails.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void copyFileTakesADestinationWithoutAFolder() throws Exception {
    File source = folder.newFile("source.txt");
    Files.write(source.toPath(), "text".getBytes());
    File copy = new File("copied.txt");
    try {
      FileUtils.copyFile(source.getPath(), "copied.txt");
      assertEquals("text", new String(Files.readAllBytes(copy.toPath())));
    } finally {
      copy.delete();
    }
  }
}
