package SK.almevik.sane;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the real SANE daemon for the tests, with a config folder from the test resources, unless
 * one already listens on the port. The host is the setting sane.host (default localhost).
 */
public class Saned {
  public static final String HOST = System.getProperty("sane.host", "localhost");
  private static final Map<Integer, Process> started = new HashMap<>();

  public static synchronized void start(int port, String config) throws Exception {
    // A port already started here, or one where anything answers, is used as it is.
    if (started.containsKey(port) || answers(port)) {
      return;
    }
    File dir = new File(Saned.class.getResource("/" + config).toURI());
    String saned = new File("/usr/sbin/saned").exists() ? "/usr/sbin/saned" : "saned";
    // -l runs saned standalone, -b binds it to the address of HOST, and -p gives the port.
    ProcessBuilder builder = new ProcessBuilder(saned, "-l", "-b", InetAddress.getByName(HOST).getHostAddress(), "-p", "" + port);
    builder.environment().put("SANE_CONFIG_DIR", dir.getPath());
    // The log is written two folders above the configuration folder.
    builder.redirectErrorStream(true).redirectOutput(new File(dir.getParentFile().getParentFile(), "saned-" + port + ".log"));
    Process process = builder.start();
    started.put(port, process);
    // The daemon is destroyed when the test JVM exits.
    Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
    // Waits at most 100 times 100 ms, about 10 s. If the daemon never answers, start still returns
    // and the later connect fails.
    for (int i = 0; i < 100 && !answers(port); i++) {
      Thread.sleep(100);
    }
  }

  private static boolean answers(int port) {
    try (Socket socket = new Socket(HOST, port)) {
      return true;
    } catch (Exception ex) {
      return false;
    }
  }
}
