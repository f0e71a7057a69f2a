package SK.almevik.sane;

import SK.almevik.morena.MorenaBase;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Shared SANE state: every open connection, and the hook that closes them when Morena.close() is
 * called.
 */
class SaneBase extends MorenaBase {
  protected static Vector connections = new Vector();
  protected static Vector sources = new Vector();
  protected static int traceIndentLevel = 0;
  /**
   * Debug indentation grows by three characters per nested call; nesting past seven levels would
   * overrun this string.
   */
  protected final static String TRACE_INDENT = "                     ";

  public static class CloseHook extends Thread {
    public CloseHook() {}

    public void run() {
      if (debug) {
        System.err.println(this.getClass().getName() + " started ...");
      }

      try {
        // Close all the possible opened SANE connections to the servers;
        // a copy is iterated because close() removes each connection from the list
        Enumeration en = ((Vector)connections.clone()).elements();

        while (en.hasMoreElements()) {
          ((SaneConnection)en.nextElement()).close();
        }
      } catch (Exception ex) {
        // Failures while closing are ignored
      }
    }
  }

  static {
    // Loading this class registers the close hook exactly once.
    addCloseHook(CloseHook.class);
  }
}
