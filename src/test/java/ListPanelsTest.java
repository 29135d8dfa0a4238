/*
 * Drives the rooms, banner and audio effects cards through their Add and Remove buttons. Each
 * refusal is read as the text of the last message box the MessageBoxes thread closed.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The rooms, banner and audio effects cards, through their buttons. */
public class ListPanelsTest {
  TChatConfigurator c;

  @Before
  public void open() throws Exception {
    c = Editor.window();
  }

  @Test
  public void roomsRefuseEmptyAndDuplicateNamesAndRemoveTheSelectedRows() {
    RoomPanel rooms = c.roomsSettings;
    // Add with an empty name field shows a refusal.
    rooms.addButton.doClick();
    assertEquals("Please enter a name.", MessageBoxes.last());
    // The second Lobby is the duplicate. Music adds without a box, since the duplicate message
    // stays the last one shown.
    for (String name : new String[] {"Lobby", "Games", "Lobby", "Music"}) {
      rooms.roomNameField.setText(name);
      rooms.addButton.doClick();
    }
    assertEquals("This room already exists.", MessageBoxes.last());
    rooms.removeButton.doClick();
    assertEquals("Please select a row from the list.", MessageBoxes.last());
    // Rows 0 and 1 hold Lobby and Games, so only Music remains, which shows the duplicate was
    // never added.
    rooms.roomTable.setRowSelectionInterval(0, 1);
    rooms.removeButton.doClick();
    assertEquals(Arrays.asList("Music"), rooms.getRooms());
  }

  @Test
  public void bannerRefusesAnEntryWithoutImageOrHttpUrlAndRemovesTheSelectedRow() {
    BannerPanel banner = c.bannerSettings;
    banner.urlField.setText("http://shop.example");
    // A URL without an image is refused before the URL is checked.
    banner.addButton.doClick();
    assertEquals("Please select an image", MessageBoxes.last());
    banner.imageField.setText("/images/ad.gif");
    banner.urlField.setText("ftp://shop.example");
    banner.addButton.doClick();
    assertEquals("Url must start with http://", MessageBoxes.last());
    banner.urlField.setText("http://shop.example");
    // The chosen exposure becomes the entry's third field, 30.
    banner.exposureCombo.setSelectedItem("30");
    banner.addButton.doClick();
    // Adding straight through addEntry appends after the entry made by the button.
    banner.addEntry(new CommaTriple("http://other.example", "/images/b.gif", "5"));
    assertEquals("[http://shop.example,/images/ad.gif,30, http://other.example,/images/b.gif,5]",
        banner.getEntries().toString());
    banner.table.setRowSelectionInterval(0, 0);
    banner.removeButton.doClick();
    assertEquals("[http://other.example,/images/b.gif,5]", banner.getEntries().toString());
  }

  @Test
  public void audioRefusesEmptyAndDuplicateFilesAndRemovesTheSelectedRow() {
    AudioEffectsPanel audio = c.audioEffects;
    audio.addButton.doClick();
    assertEquals("Please choose an audio file.", MessageBoxes.last());
    // The third file repeats the first, which gives the duplicate message.
    for (String file : new String[] {"/sounds/ring.au", "/sounds/bell.au", "/sounds/ring.au"}) {
      audio.audioFileField.setText(file);
      audio.addButton.doClick();
    }
    assertEquals("This element already exists.", MessageBoxes.last());
    // Row 1 holds bell.au, so only ring.au is left.
    audio.audioTable.setRowSelectionInterval(1, 1);
    audio.removeButton.doClick();
    assertEquals(Arrays.asList("/sounds/ring.au"), audio.getAudioFiles());
  }
}
