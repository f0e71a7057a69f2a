/*
 * Lets the user choose between the TWAIN and SANE back ends for source selection, and runs every
 * registered close hook on request. On Windows or OS X the user picks the interface in a dialog;
 * any other system goes straight to SANE.
 */
package SK.almevik.morena;

import SK.almevik.sane.SaneConnection;
import SK.almevik.twain.TwainManager;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JOptionPane;

public class Morena extends MorenaBase {
  private final static int TWAIN = 0;
  private final static int SANE = 1;
  /**
   * The order must match the TWAIN and SANE constants, because the option dialog returns the index
   * of the chosen button.
   */
  private final static String[] INTERFACE = {"TWAIN", "SANE", MORENA_MESSAGES.getString("CANCEL")};

  public synchronized static MorenaSource selectSource(Component parent) {
    int api = SANE;

    if (os.indexOf("windows") >= 0 || os.indexOf("os x") >= 0) {
      // Returns 0, 1 or 2 for the buttons, or -1 when the dialog is closed; both Cancel and -1
      // reach the default case and yield null.
      api = JOptionPane.showOptionDialog(parent, MORENA_MESSAGES.getString("SELECT_API"), MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, INTERFACE, INTERFACE[TWAIN]);
    }

    switch (api) {
      case TWAIN:
        return TwainManager.selectSource(parent, null);

      case SANE:
        return SaneConnection.selectSource(parent);

       default:
    }

    return null;
  }

  /**
   * Runs each hook's run() on the calling thread and prints and skips any exception, so one
   * failing hook does not stop the rest. Hooks stay registered, so a second call runs them all
   * again.
   */
  public static void close() throws MorenaException {
    Enumeration e = closeRegister.elements();

    while (e.hasMoreElements()) {
      Thread hook = (Thread)e.nextElement();

      try {
        hook.run();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
