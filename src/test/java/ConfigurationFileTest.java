/*
 * Saves the settings panels to temporary .3tc files and loads them back through TChatConfigurator,
 * and drives File > New, Load, Save and Save as through actionPerformed. Each test starts from
 * Editor.window, which reloads ./standard.3tc into the one shared window, so values set by an
 * earlier test do not leak into the next. The menu tests queue files for the MessageBoxes thread
 * to give to each file chooser. Any overwrite question is closed without an answer, so the test
 * sees it as declined.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** File > Save, Load and New Configuration, and the rules loadConfiguration rests on. */
public class ConfigurationFileTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  TChatConfigurator c;

  @Before
  public void open() throws Exception {
    c = Editor.window();
  }

  @Test
  public void savedSettingsLoadBackAsTheyWere() throws Exception {
    c.appletSettings.setHost("chat.example.org");
    c.appletSettings.setPort("4000");
    c.appletSettings.setCodebase("http://chat.example.org/applet");
    c.appletSettings.setAppName("Lounge");
    c.appletSettings.setAppletWidth("700");
    c.appletSettings.setAppletHeight("500");
    c.appletSettings.setEmbed("NO");
    c.appletSettings.setBanner("YES");
    c.appletSettings.setBlackboard("NO");
    c.appletSettings.setIcons("NO");
    c.appletSettings.setRooms("YES");
    c.mainWindowSettings.setWidthSetting("800");
    c.mainWindowSettings.setHeightSetting("500");
    c.mainWindowSettings.setChatBackgroundOption("NO");
    c.mainWindowSettings.setWallpaper("/images/wall.gif");
    c.mainWindowSettings.setIconsPath("/images/icons.gif");
    c.welcomeMessage.setMessage("Welcome!");
    c.incomingMessage.setMessage("has joined");
    c.roomsListForeground.setColor(new Color(10, 20, 30));
    c.bannerSettings.addEntry(new CommaTriple("http://shop.example", "/images/ad.gif", "15"));
    c.audioEffects.addAudioFile("/sounds/ring.au");
    File saved = folder.newFile("mine.3tc");
    c.saveConfiguration(saved);

    // Reloads the standard configuration, so every value checked below must come from the saved
    // file and not from what the panels still held.
    Editor.window();
    c.loadConfiguration(saved);

    assertEquals("chat.example.org", c.appletSettings.getHost());
    assertEquals("4000", c.appletSettings.getPort());
    assertEquals("http://chat.example.org/applet", c.appletSettings.getCodebase());
    assertEquals("Lounge", c.appletSettings.getAppName());
    assertEquals("700", c.appletSettings.getAppletWidth());
    assertEquals("500", c.appletSettings.getAppletHeight());
    assertEquals(Arrays.asList("NO", "YES", "NO", "NO", "YES"), Arrays.asList(
        c.appletSettings.getEmbed(), c.appletSettings.getBanner(), c.appletSettings.getBlackboard(),
        c.appletSettings.getIcons(), c.appletSettings.getRooms()));
    assertEquals("800", c.mainWindowSettings.getWidthSetting());
    assertEquals("500", c.mainWindowSettings.getHeightSetting());
    assertEquals("NO", c.mainWindowSettings.getChatBackgroundOption());
    assertEquals("/images/wall.gif", c.mainWindowSettings.getWallpaperPath());
    assertEquals("/images/icons.gif", c.mainWindowSettings.getIconsPath());
    assertEquals("Welcome!", c.welcomeMessage.getMessage());
    assertEquals("has joined", c.incomingMessage.getMessage());
    // A colour is saved and read back as its red, green and blue parts joined by commas.
    assertEquals("10,20,30", c.roomsListForeground.getColorString());
    // The list toString shows each banner entry as URL, image and exposure joined by commas.
    assertEquals("[http://shop.example,/images/ad.gif,15]", c.bannerSettings.getEntries().toString());
    assertEquals(Arrays.asList("/sounds/ring.au"), c.audioEffects.getAudioFiles());
  }

  @Test
  public void saveWritesNoKeyForAnEmptyOptionalValue() throws Exception {
    // With the port cleared, every value named in the loop below is empty in the standard
    // configuration.
    c.appletSettings.setPort("");
    File saved = folder.newFile("plain.3tc");
    c.saveConfiguration(saved);
    String content = new String(Files.readAllBytes(saved.toPath()));
    // Each saved value is written as a key line followed by a value line.
    assertTrue(content.contains("<HOST>\n127.0.0.1\n"));
    // An empty value writes neither its key nor an empty line, so loading such a file leaves that
    // setting to the defaults.
    for (String key : new String[] {"<PORT>", "<CODEBASE>", "<WALLPAPER>", "<WELCOMEMESSAGE>", "<ROOM0>"})
      assertFalse(key, content.contains(key));
  }

  @Test
  public void savedRoomsLoadBack() throws Exception {
    c.roomsSettings.addRoom("Lobby");
    c.roomsSettings.addRoom("Games");
    File saved = folder.newFile("rooms.3tc");
    c.saveConfiguration(saved);
    // Loading over a panel that already holds these two rooms gives exactly two, not four, so
    // loading replaces the rooms list rather than adding to it.
    c.loadConfiguration(saved);
    assertEquals(Arrays.asList("Lobby", "Games"), c.roomsSettings.getRooms());
  }

  @Test
  public void newConfigurationBringsBackTheDefaults() throws Exception {
    c.appletSettings.setHost("chat.example.org");
    c.welcomeMessage.setMessage("Hi");
    c.appletBackground.setColor(Color.RED);
    c.roomsSettings.addRoom("Lobby");
    c.bannerSettings.addEntry(new CommaTriple("http://shop.example", "ad.gif", "5"));
    c.audioEffects.addAudioFile("ring.au");
    // Fires File > New directly. The checks below show it restores the standard text values and
    // the white background, and empties the rooms, banner and audio lists.
    c.actionPerformed(new java.awt.event.ActionEvent(c.newItem, 0, ""));
    assertEquals("127.0.0.1", c.appletSettings.getHost());
    assertEquals("", c.welcomeMessage.getMessage());
    assertEquals("255,255,255", c.appletBackground.getColorString());
    assertTrue(c.roomsSettings.getRooms().isEmpty());
    assertTrue(c.bannerSettings.getEntries().isEmpty());
    assertTrue(c.audioEffects.getAudioFiles().isEmpty());
  }

  @Test
  public void badOrMissingValuesKeepWhatThePanelsHad() throws Exception {
    // The panels start from values that differ from both the defaults and the broken file.
    c.appletBackground.setColor(new Color(1, 2, 3));
    c.appletSettings.setHost("chat.example.org");
    File config = folder.newFile("broken.3tc");
    // The background has two colour parts instead of three, and SPONSOR1 has a URL but no image or
    // exposure.
    Files.write(config.toPath(), ("<APPLETBACKGROUND>\n255,255\n"
        + "<SPONSOR0>\nhttp://a.example,a.gif,5\n<SPONSOR1>\nhttp://b.example\n"
        + "<SPONSOR2>\nhttp://c.example,c.gif,5\n").getBytes());
    c.loadConfiguration(config);
    // The malformed colour is ignored, so the background set before the load stays 1,2,3.
    assertEquals("1,2,3", c.appletBackground.getColorString());
    assertEquals("127.0.0.1", c.appletSettings.getHost());
    // Reading sponsors stops at the malformed SPONSOR1, so the well-formed SPONSOR2 after it is
    // never added.
    assertEquals("[http://a.example,a.gif,5]", c.bannerSettings.getEntries().toString());
  }

  /**
   * Clears any file left over from an earlier call, then queues the given files for the choosers
   * this menu action opens. With none queued, any chooser that opens is cancelled.
   */
  private void menu(JMenuItem item, File... chosen) {
    MessageBoxes.toChoose.clear();
    MessageBoxes.toChoose.addAll(Arrays.asList(chosen));
    c.actionPerformed(new ActionEvent(item, 0, ""));
  }

  @Test
  public void saveNeverWritesAFileTheUserDeclinedOrLeft() throws Exception {
    File kept = folder.newFile("kept.3tc");
    byte[] content = "<HOST>\nkept.example\n".getBytes();
    Files.write(kept.toPath(), content);

    // Load, then New: Save asks for a file again, and the file chooser is cancelled.
    menu(c.loadItem, kept);
    // The chooser was given the file, so Load read its host.
    assertEquals("kept.example", c.appletSettings.getHost());
    // After New, Save has no file and must ask for one. The cancelled chooser must leave the file
    // untouched.
    menu(c.newItem);
    menu(c.saveItem);
    assertEquals(new String(content), new String(Files.readAllBytes(kept.toPath())));

    // A first Save onto an existing file, overwrite declined, then Save again.
    menu(c.saveItem, kept);
    // The declined file must not become Save's target. Any chooser shown now is cancelled, so
    // nothing is written.
    menu(c.saveItem);
    assertEquals(new String(content), new String(Files.readAllBytes(kept.toPath())));

    // Save as onto an existing file, overwrite declined, then Save.
    File other = new File(folder.getRoot(), "other.3tc");
    menu(c.saveAsItem, other);
    // Deleting succeeds only if Save as really wrote the new file.
    assertTrue(other.delete());
    // Save as onto the existing file is declined in the same way.
    menu(c.saveAsItem, kept);
    menu(c.saveItem);
    assertEquals(new String(content), new String(Files.readAllBytes(kept.toPath())));
    // The deleted file exists again, so Save wrote to the last file that was accepted, not to the
    // one just declined.
    assertTrue(other.exists());
  }
}
