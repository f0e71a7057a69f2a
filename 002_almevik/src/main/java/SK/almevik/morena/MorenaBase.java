/*
 * Shared static setup for the scanner library. A static block reads the debug flag, OS name,
 * architecture and home folder from system properties. loadLibrary copies a native library out of
 * the class path into a per-user folder and loads it, falling back to a temporary file.
 * addCloseHook collects hook threads in closeRegister, which Morena.close runs later. If reading
 * the properties is denied, the exception is printed and any field not yet set stays null.
 */
package SK.almevik.morena;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class MorenaBase implements MorenaConstants {
  protected static String arch;
  protected static String os;
  protected static String userHome;
  protected static boolean debug = false;
  protected static Vector closeRegister = new Vector();

  static {
    try {
      // Only the exact value true turns tracing on; any other value, or no property at all, leaves
      // it false.
      debug = System.getProperty("morena.debug", "false").equals("true");

      // Lower-cased so that callers such as Morena.selectSource can match substrings like windows
      // regardless of case.
      arch = System.getProperty("os.arch").toLowerCase();
      os = System.getProperty("os.name").toLowerCase();
      userHome = System.getProperty("user.home");
    } catch (SecurityException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Copies the platform form of name from resources/ in the class path to libraryFile, for example
   * foo becomes libfoo.so on Linux or foo.dll on Windows. A file that already exists is kept as it
   * is and is never refreshed. Throws if the resource is absent; if copying fails, the partial
   * file is deleted and the IOException is rethrown.
   */
  protected static void installLibrary(String name, File libraryFile) throws Exception {
    if (! libraryFile.exists()) {
      // Ensure that the destination folder exists
      libraryFile.getParentFile().mkdirs();

      String resourceName = "resources/" + System.mapLibraryName(name);

      if (debug) {
        System.err.println("Installing " + resourceName + " to " + libraryFile + " ...");
      }

      // The Morena class is looked up once and cached in morenaClass; its loader supplies the
      // resource.
      InputStream is = (morenaClass == null ? morenaClass = classForName("SK.almevik.morena.Morena") : morenaClass).getClassLoader().getResourceAsStream(resourceName);

      if (is == null) {
        throw new Exception("No such file " + resourceName + " in archive");
      }

      OutputStream out = null;

      try {
        out = new FileOutputStream(libraryFile);
        byte[] buff = new byte[1024];
        int i;

        while ((i = is.read(buff, 0, buff.length)) != -1) {
          out.write(buff, 0, i);
        }

        out.close();
      } catch (IOException ex) {
        // A partial file would be taken as installed by the exists check next time.
        if (out != null) {
          out.close();
        }
        libraryFile.delete();
        throw ex;
      } finally {
        is.close();
      }
    }
    else if (debug) {
      System.err.println(libraryFile + " found ...");
    }
  }

  protected static void loadLibrary(String name) {
     try {
       // The name carries the hex form of VERSION, so each version gets its own file under
       // ~/.morena.
       File libraryFile = new File(userHome + '/' + ".morena/" + System.mapLibraryName(name + '_' + Integer.toHexString(VERSION)));

       try {
         installLibrary(name, libraryFile);
         System.load(libraryFile.getAbsolutePath());
       }
       catch (UnsatisfiedLinkError ex) {
         if (debug) {
           System.err.println(ex.getMessage());
         }
         // Loading fails here, not at the first native call.
         throw ex;
       }
       catch (Exception f) {
         // Try again with a temporary library
         libraryFile = File.createTempFile("morena", ".dll");
         // The temporary file already exists and would be taken as installed.
         libraryFile.delete();

         installLibrary(name, libraryFile);
         libraryFile.deleteOnExit();

         System.load(libraryFile.getAbsolutePath());
       }
    }
    catch (Exception ex) {
      // A failure in the fallback is only printed, so the library can stay unloaded and the first
      // native call then fails.
      ex.printStackTrace();
    }
  }

  /**
   * Creates the hook through its public no-argument constructor and always records it for
   * Morena.close. It becomes a JVM shutdown hook only when morena.shutdown.hook is true. Errors
   * during creation are printed and the hook is skipped.
   */
  protected static void addCloseHook(Class hookClass) {
    try {
      Thread hook = (Thread)hookClass.newInstance();

      closeRegister.add(hook);

      if (System.getProperty("morena.shutdown.hook", "false").equals("true")) {
        Runtime.getRuntime().addShutdownHook(hook);
      }

      if (debug) {
        System.err.println(hookClass.getName() + " registered ...");
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  static Class morenaClass;
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError so the lazy class lookups need no checked
   * exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
