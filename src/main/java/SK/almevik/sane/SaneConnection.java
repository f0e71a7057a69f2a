package SK.almevik.sane;

import java.awt.Component;
import java.awt.Cursor;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
* Connection to all devices on a certain SANE host.
*/

public class SaneConnection extends NetBase implements SaneConstants
{

  private static String hostName = "localhost";
  private int remoteVersion = 0;
  private SaneSource[] sources = null;
  protected int lastStatus = 0;


  /**
   * Runs the SANE_NET_INIT handshake and then SANE_NET_GET_DEVICES. The connection is registered
   * before the socket opens, so it stays in the list even if connecting fails.
   */
  private SaneConnection (String host,int port,String userName)
      throws SaneException, IOException
  {
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel += 3)+"-> SaneConnection.SaneConnection("+
        "\""+host+"\", "+port+", \""+userName+"\")");
      NetBase.connections.addElement (this);
      socket = new Socket (host,port);
      in = new DataInputStream (socket.getInputStream());
      out = new DataOutputStream (socket.getOutputStream());
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel)+"   >> SANE_NET_INIT(0x"+
          Integer.toHexString(16777219)+", \""+userName+"\")");
      writeWord (0);       // SANE_NET_INIT
      // This packs SANE version 1.0.3 as (major<<24)|(minor<<16)|build, which gives 0x01000003.
      writeWord (16777219);
      writeString (userName);
      // The daemon always replies with a status word followed by its own version word. The version
      // is stored before the status is checked.
      lastStatus= readWord();
      remoteVersion = readWord();
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel)+"      status="+lastStatus+
          ", version=0x"+Integer.toHexString(remoteVersion));
      if (lastStatus != 0)
        throw new SaneException (lastStatus);
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel)+"   >> SANE_NET_GET_DEVICES()");
      writeWord (1);       // SANE_NET_GET_DEVICES
      lastStatus = readWord();
      // The device list is sent as an array whose length includes a trailing null pointer word, so
      // a length of 3 means 2 devices.
      int count = readWord() - 1;
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel)+"      status="+lastStatus+
          ", count="+count);
      if (count < 0)
        throw new IOException ("Invalid device count "+count);
      Vector received = new Vector();
      for (int i=0; i<count; i++)
        {
            // Each entry starts with a pointer word, where nonzero marks a null device. That entry
            // becomes null in sources.
            if (readWord() != 0)
                received.addElement (null);
            else
                received.addElement (new RemoteSaneSource (this));
        }
      sources = new SaneSource[received.size()];
      received.copyInto (sources);
      // Consumes the trailing null pointer word of the array.
      readWord();
      // The status is checked only after the whole reply has been read, so the stream stays in
      // sync.
      if (lastStatus != 0)
        throw new SaneException (lastStatus);
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel-=3)+"   <-");
  }

  /**
  * Closes the SaneConnection. If the socket is still open,
  * SANE_NET_EXIT is sent and the socket is closed.
  *
  * @throws Exception If sending or closing fails.
  */

  public void close() throws Exception
  {
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel+=3)+"-> SaneConnection.close()");
      NetBase.connections.remove (this);
      // Sends SANE_NET_EXIT only while the socket is open, so calling this again just deregisters.
      if (socket != null)
        {
            if (NetBase.debug)
              System.err.println(TRACE_INDENT.
                substring(0,traceIndentLevel)+"   >> SANE_NET_EXIT()");
            try
              {
                writeWord (10);      // SANE_NET_EXIT
              }
            finally
              {
                // A link the daemon dropped is still closed.
                socket.close();
                socket = null;
              }
        }
      if (NetBase.debug)
        System.err.println(TRACE_INDENT.
          substring(0,traceIndentLevel-=3)+"   <-");
  }

  /**
  * Returns sources connected via this connection.
  */

  public SaneSource[] listSources()
  {
    return sources;
  }

  /**
  * Return default sane source.
  *
  * @return First source in a row, or null if there is none.
  */

  public SaneSource getDefaultSource()
  {
    if (sources != null && sources.length > 0)
      return sources[0];
    else
      return null;
  }

  /**
  * Lets user to select from sources being listed.
  *
  * @param parent Frame from which this command is launched
  * @param defaultSource Initial selection.
  */

  public SaneSource selectSource(Component parent,SaneSource defaultSource)
  {
    SaneSource[] list=null;
    try
      {
        list = listSources();
        // Returns null if the user cancels. An empty or null list shows an error instead of the
        // dialog.
        if (list != null && list.length>0)
          return (SaneSource)JOptionPane.showInputDialog(
            parent,
            MORENA_MESSAGES.getString("SELECT_SANE_SOURCE"), 
            MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), 
            -1, null, list, defaultSource);
        else
          JOptionPane.showMessageDialog(parent,
            MORENA_MESSAGES.getString("NO_SUCH_SANE_SOURCE"),
            MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"),
            JOptionPane.ERROR_MESSAGE);
      }
    catch (Exception ex)
      {
        list = null;
        JOptionPane.showMessageDialog(parent,
          MORENA_MESSAGES.getString("FAILED_TO_GET_LIST_OF_SANE_SOURCES")+ex,
          MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"),
          JOptionPane.ERROR_MESSAGE);
      }
    return null;
  }

  public static SaneSource selectSource(Component parent)
  {
    Cursor previousCursor=null;
    if (null!=parent) previousCursor = parent.getCursor();
    try
    {
      // The last host entered is kept in a static field and offered as the default next time. It
      // is shared by all callers.
      String host=(String)JOptionPane.showInputDialog(
        parent,
        MORENA_MESSAGES.getString("ENTER_SANE_HOST"), 
        MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"), 
        JOptionPane.PLAIN_MESSAGE, null, null, hostName);
      // Null means the user cancelled the dialog.
      if (host==null) return null;
      hostName=host;
      if (null!=parent) parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // The connection opened here is not closed after the user picks a source; with no source
      // picked it is closed.
      SaneConnection connection=connect(hostName);
      if (null!=parent) parent.setCursor(previousCursor);
      SaneSource source=connection.selectSource(parent,null);
      if (source==null) connection.close();
      return source;
    }
    catch (Exception ex)
    {
      if (null!=parent) parent.setCursor(previousCursor);
      JOptionPane.showMessageDialog(parent,
        MORENA_MESSAGES.getString("FAILED_TO_CONNECT")+hostName+"\n"+ex,
        MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"),
        JOptionPane.ERROR_MESSAGE);
      return null;
    }
  }


  /**
  * Opens a connection to a remote computer on which SANE daemon is runnig.
  *
  * @param host IP address (or domain name) of the computer on which SANE
  *             daemon is running.
  * @param port Port which the remote SANE daemon is listening to.
  * @param userName User name, under which to identify to the SANE daemon.
  * @see #connect(String)
  * @see #connect(String,String)
  */

  public static SaneConnection connect(String host, int port, 
    String userName) throws SaneException, IOException
  {
    return new SaneConnection(host,port,userName);
  }

  /**
  * Convenience method. This is equivalent to the call 
  * <code>connect(host,6566,userName)</code>.
  *
  * @param host IP address (or domain name) of the computer on which SANE
  *        daemon is running.
  * @param userName User name.
  * @see #connect(String)
  */

  public static SaneConnection connect(String host,String userName) 
    throws SaneException, IOException
  {
      // 6566 is the standard port of the SANE network daemon.
      return connect(host,6566,userName);
  }

  /**
  * Convenience method. This is equivalent to the call 
  * <code>connect(host,6566,null)</code>.
  *
  * @param host IP address (or domain name) of the computer on which SANE
  *        daemon is running.
  * @see #connect(String,String)
  */

  public static SaneConnection connect(String host) 
    throws SaneException, IOException
  {
      return connect(host,6566,null);
  }

  /**
  * Describes this connection by its socket and the remote SANE version.
  *
  * @return Description string.
  */

  public String toString()
  {
      return "SaneConnection[socket="+socket+
        ", version=0x"+Integer.toHexString(remoteVersion)+"]";
  }

  /** 
  * Returns the status of the last SANE call.
  */

  public int getResultCode()
  {
    return lastStatus;
  }

  /**
   * Overwrites the status that getResultCode reports.
   */
  public void setResultCode(int code)
  {
    lastStatus = code;
  }

}
