/*
 * Extracts a named native library from the class path into a per-version file under the user's
 * home directory and links it into the JVM. The static initializer reads the debug flag, platform
 * and home directory once, and loadLibrary relies on userHome and debug from it. loadLibrary calls
 * installLibrary and then System.load. If that fails with an exception, it repeats both steps with
 * a temporary file. addCloseHook instantiates Thread subclasses and keeps them in the shared
 * closeRegister.
 */
package SK.almevik.morena;

import java.awt.Toolkit;
import java.io.File;
import java.util.Vector;

/**
* Static glue for native library.
*/

public class MorenaBase implements MorenaConstants
{

  protected static String arch;
  protected static String os;
  protected static String userHome;
  protected static boolean debug = false;
  protected static Vector closeRegister = new Vector();

  static
  {
    try
    {
      MorenaBase.debug = System.getProperty("morena.debug","false").equals("true");
      MorenaBase.arch = System.getProperty("os.arch").toLowerCase();
      MorenaBase.os = System.getProperty("os.name").toLowerCase();
      MorenaBase.userHome = System.getProperty("user.home");
      // A SecurityException from any property read skips the remaining assignments, leaving those
      // fields null.
      Toolkit.getDefaultToolkit();
    }
    catch (SecurityException ex)
    {
      ex.printStackTrace();
    }
  }

  protected static void installLibrary(String name, File f) throws Exception
  {
    // An existing file is loaded as is, without checking its contents.
    if (!f.exists())
    {
      f.getParentFile().mkdirs();
      // The resource name is platform-mapped, for example "libname.so" on Linux or "name.dll" on
      // Windows.
      String rn = "resources/" + System.mapLibraryName(name);
      if (MorenaBase.debug)
        System.err.println("Installing "+rn+" to "+f+" ...");
      java.io.InputStream is = Morena.class.getClassLoader().getResourceAsStream(rn);
      if (is == null)
        throw new Exception("No such file "+rn+" in archive");
      java.io.OutputStream out = null;
      try
      {
        out = new java.io.FileOutputStream(f);
        byte[] buff = new byte[1024];
        int i;
        while ((i = is.read(buff, 0, buff.length)) != -1) out.write(buff, 0, i);
        out.close();
      }
      catch (java.io.IOException ex)
      {
        // A partial file would be taken as installed next time.
        if (out != null) out.close();
        f.delete();
        throw ex;
      }
      finally
      {
        is.close();
      }
    }
    else
      if (MorenaBase.debug)
        System.err.println(f+" found ...");
  }

  protected static void loadLibrary(String name) 
  {
    try
    {
      // The hex version keeps versions apart: 0x06040006 becomes "6040006", giving a file name
      // like "name_6040006".
      File f = new File(MorenaBase.userHome + "/.morena/" 
        + System.mapLibraryName
          (name + "_" + Integer.toHexString(MorenaConstants.VERSION)));
      try
      {
        installLibrary(name, f);
        System.load(f.getAbsolutePath());
      }
      catch (UnsatisfiedLinkError ex)
      {
        if (MorenaBase.debug)
          System.err.println(ex.getMessage());
        // Loading fails here, not at the first native call.
        throw ex;
      }
      catch (Exception ex)
      {
        // The suffix is ".dll" on every platform.
        f = File.createTempFile("morena",".dll");
        // the temporary file already exists and would be taken as installed
        f.delete();
        installLibrary(name, f);
        f.deleteOnExit();
        System.load(f.getAbsolutePath());
      }
    }
    catch (Exception ex)
    {
      // Failures are only printed, so a library that did not load surfaces later as link errors.
      ex.printStackTrace();
    }
  }

  protected static void addCloseHook(Class hookClass)
  {
    try
    {
      // hookClass must be a Thread subclass with an accessible no-argument constructor, otherwise
      // the exception is printed and nothing is registered.
      Thread t = (Thread)hookClass.newInstance();
      MorenaBase.closeRegister.add(t);
      // The thread is kept in closeRegister either way.
      if (System.getProperty("morena.shutdown.hook","false").equals("true"))
        Runtime.getRuntime().addShutdownHook(t);
      if (MorenaBase.debug)
        System.err.println(hookClass.getName()+" registered ...");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

}
