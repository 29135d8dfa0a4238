import java.awt.Button;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads an image and blocks until loading finishes or fails.
 */
public class ImageLoader {

  private Image image;

  public ImageLoader(URL url) {

    MediaTracker mt;
    Component component;

    // MediaTracker needs a component to observe; this one is never displayed.
    component = new Button();                           // create a dummy component
    mt = new MediaTracker(component);                   // create a mediatracker
    try {
      image = Toolkit.getDefaultToolkit().getImage(url);
      mt.addImage(image, 0);                                     // load image for componen
      mt.waitForID(0);                                           // loading...
    }
  catch(InterruptedException wr) { Thread.currentThread().interrupt(); } // keeps the interrupt for the caller

  }

  public ImageLoader(String filename) {
 MediaTracker mt;
    Component component;

    component = new Button();                           // create a dummy component
    mt = new MediaTracker(component);                   // create a mediatracker
    try {
      image = Toolkit.getDefaultToolkit().getImage(filename);
      mt.addImage(image, 0);                                     // load image for componen
      mt.waitForID(0);                                           // loading...
    }
  catch(InterruptedException wr) { Thread.currentThread().interrupt(); } // keeps the interrupt for the caller
  }
  /**
   * Unlike ComponentImageLoader, a failed load still returns the image object, not null.
   */
  public Image getImage() {
    return image;
  }




}
