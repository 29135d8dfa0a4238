/*
 * Checks that MainWindowSettingsPanel.validateSettings accepts real images of valid sizes and
 * refuses bad window sizes, bad icon strip sizes and a missing wallpaper. Each refusal is followed
 * by a reset to the defaults.
 */
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainWindowSettingsPanelTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  MainWindowSettingsPanel panel;

  @Before
  public void open() throws Exception {
    panel = Editor.window().mainWindowSettings;
  }

  /**
   * Writes a blank GIF of the given size into the temporary folder and returns its absolute path.
   */
  private String image(String name, int width, int height) throws Exception {
    File f = folder.newFile(name);
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "gif", f);
    return f.getAbsolutePath();
  }

  /**
   * The reset after each refusal leaves only the next bad value in place, since the default
   * settings pass.
   */
  private void refused(String expected) {
    Exception e = assertThrows(Exception.class, panel::validateSettings);
    assertTrue(e.getMessage(), e.getMessage().contains(expected));
    panel.resetToDefaults();
  }

  @Test
  public void validateSettingsRefusesBadSizesAndImages() throws Exception {
    panel.setWallpaper(image("wall.gif", 100, 100));
    // A 60 by 20 strip passes: its height is 20 and its width a multiple of 20.
    panel.setIconsPath(image("icons.gif", 60, 20));
    panel.validateSettings();
    panel.setWidthSetting("801");
    refused("width should be between 600 and 800");
    panel.setHeightSetting("399");
    refused("height should be between 400 ed 600");
    // A height of 40 is refused even though the width is still a multiple of 20.
    panel.setIconsPath(image("tall.gif", 60, 40));
    refused("height (in pixel) should be 20");
    // A width of 50 is refused because 50 is not a multiple of 20.
    panel.setIconsPath(image("odd.gif", 50, 20));
    refused("should be multiple of 20");
    // The path names a file that was never created, so the wallpaper cannot be read.
    panel.setWallpaper(new File(folder.getRoot(), "gone.gif").getAbsolutePath());
    refused("Bad or missing wallpapaer image");
  }
}
