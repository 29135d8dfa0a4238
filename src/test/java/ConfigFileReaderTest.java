/*
 * Writes a small key file and checks that ConfigFileReader returns the line after each key, in any
 * order asked, and throws IOException for an absent key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigFileReaderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void readsTheLineAfterTheKeyAndRefusesAMissingKey() throws Exception {
    File config = folder.newFile("a.3tc");
    // The host value has a space on each side, so the expected result shows readValue trims it.
    Files.write(config.toPath(), "<HOST>\n chat.example.org \n<PORT>\n4000\n".getBytes());
    ConfigFileReader reader = new ConfigFileReader(config, true);
    assertEquals("4000", reader.readValue("<PORT>"));
    assertEquals("chat.example.org", reader.readValue("<HOST>"));
    try {
      reader.readValue("<WIDTH>");
      fail();
    } catch (IOException e) {
    }
  }
}
