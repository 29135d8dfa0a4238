/*
 * Opens the configurator, first trying another look and feel when the first three characters of
 * java.version, such as 1.4, sort before 1.5.
 */
import javax.swing.UIManager;

class TChatConfig {
  public static void main(String arg[]) {

    try {
      String vers = System.getProperty("java.version");
      if (vers.length() > 3) vers = vers.substring(0,3);
      System.out.println(vers);
      if (vers.compareTo("1.5") < 0)
        UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
    }
    catch (Exception e) {
    }

  new TChatConfigurator();
  }
}
