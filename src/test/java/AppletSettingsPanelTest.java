/*
 * Checks that AppletSettingsPanel.validateSettings accepts the standard configuration and refuses
 * each bad field with a message naming the fault.
 */
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class AppletSettingsPanelTest {
  AppletSettingsPanel panel;

  @Before
  public void open() throws Exception {
    panel = Editor.window().appletSettings;
  }

  /**
   * Expects a refusal whose message holds the given text. It then restores the defaults and an
   * empty port, so each later case carries only its own bad value.
   */
  private void refused(String expected) {
    Exception e = assertThrows(Exception.class, panel::validateSettings);
    assertTrue(e.getMessage(), e.getMessage().contains(expected));
    panel.setDefaults();
    panel.setPort("");
  }

  @Test
  public void validateSettingsRefusesBadValuesAndPassesTheDefaults() throws Exception {
    panel.validateSettings();
    panel.setPort("40a0");
    refused("Invalid server port");
    panel.setAppletWidth("399");
    refused("at least 400");
    panel.setAppletWidth("1025");
    refused("less than 1024");
    panel.setAppletHeight("39");
    refused("at least 40 pix");
    panel.setAppletHeight("769");
    refused("less than 768");
    // With embed set to NO the width must lie between 600 and 800. So 801, which is inside the
    // embedded limits of 400 to 1024, is refused here.
    panel.setEmbed("NO");
    panel.setAppletWidth("801");
    refused("width should be between 600 and 800");
    // Embed must be set to NO again, because refused reset it to the default.
    panel.setEmbed("NO");
    panel.setAppletWidth("700");
    panel.setAppletHeight("399");
    refused("height should be between 400 ed 600");
    // An empty host is refused even when every size is in range.
    panel.setHost("");
    refused("Missing Host");
  }
}
