import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class ComponentImageLoader {

  private Image image = null;

  ComponentImageLoader(Component component, String filename) {

    MediaTracker mt;
    mt = new MediaTracker(component);  // create mediatracker
    try {
      image = Toolkit.getDefaultToolkit().getImage(filename);
      mt.addImage(image, 0);               // load image for componen
      mt.waitForID(0);                     // loading...
      // A failed or interrupted load leaves getImage returning null, so callers must check for
      // it.
      if (mt.isErrorID(0))
        image = null;
    }
    catch(InterruptedException wr) {
      image = null;
    }                    // never mind

  }

  public Image getImage() {
    return image;
  }
}
