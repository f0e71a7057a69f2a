package SK.almevik;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the library's JOptionPane dialogs from a test, as a user would (needs a display: Xvfb).
 */
public class Dialogs {
  /** Runs the call on its own thread, where it blocks on the dialogs it opens. */
  public static <T> Future<T> open(Callable<T> call) {
    // Each call gets its own executor, so two blocked calls run side by side instead of queueing.
    return Executors.newSingleThreadExecutor().submit(call);
  }

  /** The option pane of the next dialog that shows, waited for up to 20 seconds. */
  public static JOptionPane next() throws Exception {
    // 200 rounds of 100 ms sleeps make up the 20-second limit.
    for (int i = 0; i < 200; i++) {
      for (Window window : Window.getWindows()) {
        // JOptionPane dialogs hold the pane as their first content component; isShowing skips
        // dialogs already closed.
        if (window instanceof JDialog && window.isShowing() && ((JDialog)window).getContentPane().getComponentCount() > 0
            && ((JDialog)window).getContentPane().getComponent(0) instanceof JOptionPane) {
          return (JOptionPane)((JDialog)window).getContentPane().getComponent(0);
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog showed");
  }

  /** Closes the dialog with OK and the given input; null cancels it. */
  public static void answer(JOptionPane pane, Object input) throws Exception {
    Window window = SwingUtilities.getWindowAncestor(pane);
    // Runs on the event thread. The input is set before the value, because setting the value
    // closes the dialog.
    SwingUtilities.invokeAndWait(() -> {
      if (input != null) {
        pane.setInputValue(input);
      }
      pane.setValue(input != null ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION);
    });
    // Waits for the close so a following next() cannot find this same dialog again.
    while (window.isShowing()) {
      Thread.sleep(20);
    }
  }
}
