/*
 * Opens a SANE network session over a TCP socket and reads the server's device list. The private
 * constructor sends SANE_NET_INIT and checks its status, then sends SANE_NET_GET_DEVICES and
 * builds one RemoteSaneSource per non-null entry. Each connection stays in the shared connections
 * list from construction until close(), so the close hook can shut down any that remain open. The
 * static selectSource asks for a host, connects and lets the user pick a source through Swing
 * dialogs. The connect overloads default the port to 6566 and the user name to null.
 */
package SK.almevik.sane;

import java.awt.Component;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import javax.swing.JOptionPane;

public class SaneConnection extends NetBase implements SaneConstants {
  /**
   * Last host entered in the dialog, shared by all connections and offered as the default the next
   * time.
   */
  private static String hostName = "localhost";
  private int remoteVersion = 0;
  private SaneSource[] sources = null;
  /**
   * The constructor turns any non-zero value here into a SaneException.
   */
  protected int lastStatus = 0; // STATUS_SUCCESS

  private SaneConnection(String host, int port, String userName) throws SaneException, IOException {
    if (debug) {
      // Each traced call adds three spaces of indent on entry and removes them on exit. The spaces
      // are cut from TRACE_INDENT, so nesting deeper than its length would make substring throw.
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel += 3) + "-> SaneConnection.SaneConnection(\"" + host + "\", " + port + ", \"" + userName + "\")");
    }

    connections.addElement(this);
    socket = new Socket(host, port);
    in = new DataInputStream(socket.getInputStream());
    out = new DataOutputStream(socket.getOutputStream());

    if (debug) {
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel) + "   >> SANE_NET_INIT(0x" + Integer.toHexString(16777219) + ", \"" + userName + "\")");
    }

    // The request is an opcode word, a version word, then the user name; a null name goes out as
    // length 0, as connect(host) sends it.
    writeWord(0); // SANE_NET_INIT
    writeWord(16777219);
    writeString(userName);

    // The reply holds the status and the server's version code, which toString shows in hex.
    lastStatus = readWord();
    remoteVersion = readWord();

    if (debug) {
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel) + "      status=" + lastStatus + ", version=0x" + Integer.toHexString(remoteVersion));
    }

    if (lastStatus != 0) {
      throw new SaneException(lastStatus);
    }

    if (debug) {
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel) + "   >> SANE_NET_GET_DEVICES()");
    }

    // Get the list of the available sources
    writeWord(1); // SANE_NET_GET_DEVICES
    lastStatus = readWord();

    // The reported length counts the array's terminating null entry, so one is subtracted. A
    // reported 3 means two entries are read, then the last word is consumed below.
    int count = readWord() - 1;

    if (debug) {
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel) + "      status=" + lastStatus + ", count=" + count);
    }

    if (count < 0) {
      throw new IOException("Invalid device count " + count);
    }

    Vector found = new Vector();

    // Generate a list of the sources
    for (int i = 0; i < count; ++i) {
      // A non-zero word marks a null entry, which is kept as a null slot so that positions match
      // the server's list; otherwise a RemoteSaneSource is built on this connection.
      if (readWord() != 0) {
        found.addElement(null);
      } else {
        found.addElement(new RemoteSaneSource(this));
      }
    }

    sources = new SaneSource[found.size()];
    found.copyInto(sources);

    // Consume the pointer array final null
    readWord();

    // The status read earlier is checked only after every entry and the final word are consumed,
    // so the stream ends up at the same point either way.
    if (lastStatus != 0) {
      throw new SaneException(lastStatus);
    }

    if (debug) {
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel -= 3) + "   <-");
    }
  }

  /**
   * Removes this connection from connections first, so the close hook, which iterates a copy,
   * cannot reach it again. socket is set to null afterwards, so a second call sends nothing.
   */
  public void close() throws Exception {
    if (debug) {
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel += 3) + "-> SaneConnection.close()");
    }

    connections.remove(this);

    if (socket != null) {
      if (debug) {
        System.err.println(TRACE_INDENT.substring(0, traceIndentLevel) + "   >> SANE_NET_EXIT()");
      }

      try {
        writeWord(10); // Close the connection
      } finally {
        // A link the daemon dropped is still closed.
        socket.close();
        socket = null;
      }
    }

    if (debug) {
      System.err.println(TRACE_INDENT.substring(0, traceIndentLevel -= 3) + "   <-");
    }
  }

  /**
   * May contain null slots, and getDefaultSource returns the first slot even when it is null.
   */
  public SaneSource[] listSources() {
    return sources;
  }

  public SaneSource getDefaultSource() {
    if (sources != null && sources.length > 0) {
      return sources[0];
    }

    return null;
  }

  /**
   * Shows the sources in a choice dialog and returns the one picked. It returns null on cancel, on
   * an empty list or on an error, and errors are shown to the user rather than thrown.
   */
  public SaneSource selectSource(Component parent, SaneSource defaultSource) {
    SaneSource[] list = null;

    try {
      list = listSources();

      if (list != null && list.length > 0) {
        return (SaneSource)JOptionPane.showInputDialog(parent, MORENA_MESSAGES.getString("SELECT_SANE_SOURCE"), MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), JOptionPane.PLAIN_MESSAGE, null, list, defaultSource);
      }

      JOptionPane.showMessageDialog(parent, MORENA_MESSAGES.getString("NO_SUCH_SANE_SOURCE"), MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception ex) {
      list = null;

      JOptionPane.showMessageDialog(parent, MORENA_MESSAGES.getString("FAILED_TO_GET_LIST_OF_SANE_SOURCES") + ex, MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), JOptionPane.ERROR_MESSAGE);
    }

    return null;
  }

  public static SaneSource selectSource(Component parent) {
    try {
      // The host is stored in hostName before connecting, so a host that fails is still offered
      // the next time.
      String host = (String)JOptionPane.showInputDialog(parent, MORENA_MESSAGES.getString("ENTER_SANE_HOST"), MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), JOptionPane.PLAIN_MESSAGE, null, null, hostName);

      if (host == null) {
        return null;
      }

      hostName = host;
      SaneConnection connection = connect(hostName);

      // The connection stays open after a selection and is closed only through close() or the
      // close hook; with no source picked it is closed here.
      SaneSource source = connection.selectSource(parent, null);

      if (source == null) {
        connection.close();
      }

      return source;
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(parent, MORENA_MESSAGES.getString("FAILED_TO_CONNECT") + hostName + '\n' + ex, MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), JOptionPane.ERROR_MESSAGE);
    }

    return null;
  }

  /**
   * Each call opens a new socket and session; nothing is reused.
   */
  public static SaneConnection connect(String host, int port, String userName) throws SaneException, IOException {
    return new SaneConnection(host, port, userName);
  }

  public static SaneConnection connect(String host, String userName) throws SaneException, IOException {
    return connect(host, 6566, userName);
  }

  public static SaneConnection connect(String host) throws SaneException, IOException {
    return connect(host, 6566, null);
  }

  public String toString() {
    return "SaneConnection[socket=" + socket + ", version=0x" + Integer.toHexString(remoteVersion) + "]";
  }

  public int getResultCode() {
    return lastStatus;
  }

  public void setResultCode(int value) {
    lastStatus = value;
  }
}
