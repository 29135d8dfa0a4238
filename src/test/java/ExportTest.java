/*
 * Exports through TChatConfigurator into temporary folders and checks the resulting page and
 * copied files. The whole export copies each image and sound the settings name into gfx or sfx
 * under the target folder. The page then names those files by file name only. The html-only export
 * writes just the page and copies nothing. The preview rebuilds a preview folder in the working
 * directory with the test server's address.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Tools > Export html code only, Export the whole configuration and Show Preview. */
public class ExportTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  TChatConfigurator c;

  @Before
  public void open() throws Exception {
    c = Editor.window();
  }

  /**
   * Creates a temporary file whose content is its own name, so a copy can be matched to its
   * source. Returns the absolute path, as a chosen file would give.
   */
  private String made(String name) throws Exception {
    File f = folder.newFile(name);
    Files.write(f.toPath(), name.getBytes());
    return f.getAbsolutePath();
  }

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()));
  }

  @Test
  public void wholeExportCopiesTheAppletAndEveryFileThePageNames() throws Exception {
    c.mainWindowSettings.setWallpaper(made("wall.gif"));
    c.mainWindowSettings.setIconsPath(made("icons.gif"));
    c.bannerSettings.addEntry(new CommaTriple("http://shop.example", made("ad.gif"), "5"));
    c.audioEffects.addAudioFile(made("ring.au"));
    File applet = new File(folder.newFolder("export"), "applet");
    applet.mkdirs();
    // The target folder already exists. The checks below show the export fills it with README.txt,
    // TChat.html and the gfx and sfx subfolders.
    c.exportApplet(applet);

    assertTrue(new File(applet, "README.txt").exists());
    assertEquals("wall.gif", read(new File(applet, "gfx/wall.gif")));
    assertEquals("icons.gif", read(new File(applet, "gfx/icons.gif")));
    assertEquals("ad.gif", read(new File(applet, "gfx/ad.gif")));
    assertEquals("ring.au", read(new File(applet, "sfx/ring.au")));
    String page = read(new File(applet, "TChat.html"));
    // The page carries only the file name, for example wall.gif, because the copies sit beside it
    // in gfx.
    assertTrue(page.contains("<PARAM NAME=\"WALLPAPER\" VALUE=\"wall.gif\">"));
    assertTrue(page.contains("<PARAM NAME=\"ICONSFILE\" VALUE=\"icons.gif\">"));
    assertTrue(page.contains("<PARAM NAME=\"SPONSOR0\" VALUE=\"http://shop.example,ad.gif,5\">"));
    assertTrue(page.contains("<PARAM NAME=\"AUDIOCLIP0\" VALUE=\"ring.au\">"));
  }

  @Test
  public void wholeExportReportsAMissingBannerImage() throws Exception {
    c.bannerSettings.addEntry(new CommaTriple("http://shop.example", "/no/such/ad.gif", "5"));
    try {
      c.exportApplet(folder.newFolder("applet"));
      fail();
    } catch (Exception e) {
      // The error names only the file name of the missing image, not its full path.
      assertEquals("File not found: ad.gif", e.getMessage());
    }
  }

  @Test
  public void htmlOnlyExportWritesTheAppletTagAndCopiesNothing() throws Exception {
    c.appletSettings.setCodebase("http://chat.example.org/applet");
    c.appletSettings.setPort("4000");
    c.mainWindowSettings.setWallpaper("/no/such/wall.gif");
    c.roomsSettings.addRoom("Lobby");
    File page = new File(folder.getRoot(), "chat.html");
    // False asks for the html-only page. The page file is new, and an empty string is passed as
    // the third argument.
    c.writeHtml(false, page, "");

    String html = read(page);
    assertTrue(html.contains("<APPLET CODEBASE=\"http://chat.example.org/applet\" CODE=\"TChat.class\" WIDTH=640 HEIGHT=150>"));
    // The wallpaper is named by file name even though the file does not exist, because nothing is
    // copied or checked here.
    for (String param : new String[] {"HOST\" VALUE=\"127.0.0.1", "PORT\" VALUE=\"4000",
        "APPNAME\" VALUE=\"TChat", "WALLPAPER\" VALUE=\"wall.gif", "ROOM0\" VALUE=\"Lobby",
        "CHATW\" VALUE=\"600", "USERBACKGROUND\" VALUE=\"0,0,128", "DEFAULTROOM\" VALUE=\"Hall"})
      assertTrue(param, html.contains("<PARAM NAME=\"" + param + "\">"));
    assertFalse(html.contains("<SCRIPT"));
    // Only the page is in the folder, so no gfx or sfx copy was made.
    assertEquals(Arrays.asList("chat.html"), Arrays.asList(folder.getRoot().list()));
  }

  @Test
  public void previewRebuildsThePreviewFolder() throws Exception {
    // A stale file is planted in the preview folder to show the preview removes old content before
    // writing.
    new File("preview").mkdirs();
    File old = new File("preview/old.html");
    Files.write(old.toPath(), "old".getBytes());
    c.appletSettings.setCodebase("http://chat.example.org/applet");
    c.showPreview();

    assertFalse(old.exists());
    assertTrue(new File("preview/README.txt").exists());
    assertTrue(new File("preview/gfx").isDirectory());
    String html = read(new File("preview/TChat.html"));
    // The preview points the applet at localhost and the test server's port, and leaves out the
    // codebase set on the panel.
    assertTrue(html.contains("<PARAM NAME=\"HOST\" VALUE=\"localhost\">"));
    assertTrue(html.contains("<PARAM NAME=\"PORT\" VALUE=\"" + TChatConfigurator.port + "\">"));
    assertFalse(html.contains("CODEBASE"));
    assertTrue(html.contains("window.resizeTo(940,550);"));
    // Removes the preview folder from the working directory, so later runs start without it.
    FileUtils.deleteRecursively("./preview", "");
  }
}
