/*
 * Loads a license text and its signature from the class path of a given owner class and keeps
 * every loaded license in a static list. The constructor reads /javatwain.license.properties as
 * raw bytes and /javatwain.license.signature as Base64 text, which it decodes. It then adds the
 * new instance to the list while holding the MorenaLicense class lock. enumerate hands out a view
 * of that list.
 */
package SK.almevik.morena;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import sun.misc.BASE64Decoder;

final public class MorenaLicense extends MorenaBase {
  private static Vector instances = new Vector();
  private byte[] text;
  private byte[] signature;

  public MorenaLicense(Class owner) throws IOException {
    if (debug) {
      System.err.println("Loading license for " + owner.getName() + " class loader ...");
    }

    // Resolved through owner's class loader, so each loader can supply its own license pair.
    InputStream in = owner.getResourceAsStream("/javatwain.license.properties");
    ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
    byte[] buffer = new byte[1024];
    int n;

    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }

    in.close();
    out.flush();

    text = out.toByteArray();

    in = owner.getResourceAsStream("/javatwain.license.signature");
    out = new ByteArrayOutputStream(1024);

    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }

    in.close();
    out.flush();

    // The bytes become a String in the platform default charset before Base64 decoding.
    signature = new BASE64Decoder().decodeBuffer(new String(out.toByteArray()));

    synchronized (morenaLicenseClass == null ? morenaLicenseClass = classForName("SK.almevik.morena.MorenaLicense") : morenaLicenseClass) {
      instances.addElement(this);
    }

    if (debug) {
      System.err.println("License loaded ...");
    }
  }

  public byte[] getText() {
    return text;
  }

  public byte[] getSignature() {
    return signature;
  }

  /**
   * Enumerates the shared Vector itself, not a copy.
   */
  public static Enumeration enumerate() {
    return instances.elements();
  }

  static Class morenaLicenseClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
