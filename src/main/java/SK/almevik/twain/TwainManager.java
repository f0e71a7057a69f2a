package SK.almevik.twain;

import SK.almevik.morena.Morena;
import SK.almevik.morena.MorenaBase;
import SK.almevik.morena.MorenaLicense;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.stream.Stream;

import javax.swing.JOptionPane;

/**
 * Provides selected Twain functionality on Java level.
 */
public class TwainManager extends MorenaBase
   implements TwainConstants
{
   private static Object sources;
   
   static Class twainManagerClass;
   
   static
   {
      // On OS X the JNI library needs the TwainProxy application extracted to the user's home
      if ( os.indexOf("os x") >= 0 )
      {
         File twainProxy = new File(userHome + "/.morena/TwainProxy_"
            + Integer.toHexString(VERSION) + ".app");
            
         // Extraction runs only when the versioned directory is absent, so a later start reuses
         // the bundle already unpacked there.
         if ( !twainProxy.exists() )
         {
            String archive = "resources/twain.tar";

            if ( debug ) System.err.println("Extracting twain.tar to " + twainProxy);

            try
            {
               twainProxy.mkdirs();
               
               // tar reads the archive from its standard input and unpacks it with the TwainProxy
               // directory as its working directory, so the bundle contents land inside it.
               Process tar = Runtime.getRuntime().exec("/usr/bin/tar xf -", null, twainProxy);
               // The archive is found through the class loader of the Morena class.
               InputStream is = Morena.class.getClassLoader().getResourceAsStream(archive);
               
               OutputStream out = tar.getOutputStream();
               
               byte[] buff = new byte[1024];
               
               int count;
               
               while ( (count = is.read(buff, 0, buff.length)) != -1 )out.write(buff, 0, count);
               
               is.close();
               
               out.close();
               
               // The bundle must be unpacked in full before the native library loads.
               if ( tar.waitFor() != 0 ) throw new IOException("tar exited with " + tar.exitValue());
            }
            catch ( IOException | InterruptedException x )
            {
               x.printStackTrace();
               
               // A bundle left half unpacked would count as unpacked at the next start.
               try ( Stream<Path> paths = Files.walk(twainProxy.toPath()) )
               {
                  paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
               }
               catch ( IOException y ) {}
               
               throw new Error("Can't extract TwainProxy.app");
            }
         }
      }
      
      // On other systems no native library is loaded or initialized.
      if ( os.indexOf("windows") >= 0 || os.indexOf("os x") >= 0 )
      {
         // Only 64-bit Windows uses twain64, and OS X always uses twain.
         if ( os.indexOf("windows") >= 0 && arch.indexOf("64") >= 0 )
         {
            loadLibrary("twain64");
         }
         else
         {
            loadLibrary("twain");
         }
         
         // The hook closes the Twain session when the JVM shuts down.
         addCloseHook(CloseHook.class);
         
         boolean initialized = false;
         
         try
         {
            // An IOException is ignored here so that any licenses already registered are still
            // enumerated.
            new MorenaLicense(twainManagerClass == null ? twainManagerClass = TwainManager.loadClass("SK.almevik.twain.TwainManager") : twainManagerClass);
         }
         catch ( IOException ignore ) {}
         
         // Try each available license until the native library accepts one
         for ( Enumeration e = MorenaLicense.enumerate() ; e.hasMoreElements() ; )
         {
            try
            {
               MorenaLicense license = (MorenaLicense)e.nextElement();
               
               // This is the same identifier used in the TwainProxy directory name.
               initialize(100925446, license.getText(), license.getSignature(), debug);
               
               initialized = true;
               
               break;
            }
            catch ( TwainException x )
            {
               System.err.println("\n" + x.getMessage() + "\n");
               
               // A rejected license is reported, and the next one is tried.
               continue;
            }
         }
         
         // Thrown from the static initializer, this makes loading TwainManager fail, so no native
         // method can be used.
         if ( !initialized ) throw new Error("Can't initialize Twain JNI library");
      }
   }
   
   private static native void initialize(int identifier, byte[] productName, byte[] signature, boolean debug)
      throws TwainException;

   /** Returns the Twain state. */
   public static native int getState()
      throws TwainException;
   
   /** Returns the Twain result code. */
   public static native int getResultCode()
      throws TwainException;
   
   /** Returns the Twain condition code. */
   public static native int getConditionCode()
      throws TwainException;
   
   /** Returns the pointer to <i>Twain Identity</i> structure. */
   public static native int getIdentity();

   /** Returns the <i>available</i> flag. */
   public static native boolean isAvailable()
      throws TwainException;      

   /** Closes the Twain session. */
   public static native void close()
      throws TwainException;      
   
   /** Lets the user select a source using the native selector. */
   public static native TwainSource selectSource(TwainSource defaultSource)
      throws TwainException;      

   /** Returns the <i>default</i> source. */
   public static native TwainSource getDefaultSource()
      throws TwainException;      

   /** Returns the list of sources. */
   public static native TwainSource[] listSources()
      throws TwainException;
   
   /** Shows a dialog that lets the user select one of the available sources. */
   public static TwainSource selectSource(Component parent, TwainSource defaultSource)
   {
      TwainSource[] list = null;
      
      try
      {
         list = listSources();
      }
      catch ( Exception x )
      {
         // A failed listing leaves this null, so the method returns null after showing the error.
         list = null;
         
         JOptionPane.showMessageDialog(parent,
            MORENA_MESSAGES.getString("FAILED_TO_GET_LIST_OF_TWAIN_SOURCES")
               + x, MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"),
            JOptionPane.ERROR_MESSAGE);
      }
      
      if ( list != null )
      {
         // A cancelled dialog returns null.
         return (TwainSource)JOptionPane.showInputDialog(parent,
            MORENA_MESSAGES.getString("SELECT_TWAIN_SOURCE"), MORENA_MESSAGES.getString("SOURCE_SELECTOR_TITLE"),
            JOptionPane.PLAIN_MESSAGE, null, list, defaultSource);
      }
      else
      {
         return null;
      }
   }

   /**
    * The checked ClassNotFoundException becomes NoClassDefFoundError, so it can be thrown from
    * static initializers.
    */
   static Class loadClass(String className)
   {
      try { return Class.forName(className); }
      catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
   }
   
   /** Hook that closes the Twain session. */
   public static class CloseHook extends Thread
   {
      public void run()
      {
         if ( debug ) System.err.println(getClass().getName() + " started ...");

         try
         {
            // Any failure is swallowed so that shutdown goes on.
            close();
         }
         catch ( Throwable ignore )
         {
         }
      }
   }
}
