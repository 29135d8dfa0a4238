import java.io.File;

/**
 * The one TChatConfigurator the tests share, built as TChatConfig.main builds it; its test server
 * is stopped when the tests end.
 */
class Editor {
  private static TChatConfigurator window;

  /** The window, with ./standard.3tc loaded again as File > New Configuration does. */
  static synchronized TChatConfigurator window() throws Exception {
    if (window == null) {
      MessageBoxes.startClosing();
      window = new TChatConfigurator();
      final TChatConfigurator started = window;
      Runtime.getRuntime().addShutdownHook(new Thread(() -> started.server.stopProcess()));
    }
    window.loadConfiguration(new File("./standard.3tc"));
    return window;
  }
}
