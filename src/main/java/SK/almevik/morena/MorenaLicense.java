package SK.almevik.morena;

import java.util.Enumeration;
import java.util.Vector;

/**
* Internal class. It holds (signed) license for
* certain class.
*/

public final class MorenaLicense extends MorenaBase
{

  /**
   * This list is shared across all class loaders that use this class. Instances are added and
   * never removed.
   */
  private static Vector instances = new Vector();
  private byte[] text;
  private byte[] signature;

  /**
  * Creates and activates license.
  *
  */

  public MorenaLicense(Class context) throws java.io.IOException
  {
    if (MorenaBase.debug)
      System.err.println("Loading license for "+context.getName()+
        " class loader ...");
    java.io.InputStream in;
    java.io.ByteArrayOutputStream out;
    byte[] buff = new byte[1024];
    int n;
    /* license text */
    in = context.getResourceAsStream("/javatwain.license.properties");
    out = new java.io.ByteArrayOutputStream(1024);
    while ((n = in.read(buff)) > 0) out.write(buff, 0, n);
    in.close();
    out.flush();
    this.text = out.toByteArray();
    /* license signature */
    in = context.getResourceAsStream("/javatwain.license.signature");
    out = new java.io.ByteArrayOutputStream(1024);
    while ((n = in.read(buff)) > 0) out.write(buff, 0, n);
    in.close();
    out.flush();
    // The signature bytes are turned into a String with the platform default charset before they
    // are decoded.
    this.signature = BASE64.decode(new String(out.toByteArray()));
    /* registration */
    synchronized (MorenaLicense.morenaLicenseClass==null ?
      (MorenaLicense.morenaLicenseClass =
        classForName("SK.almevik.morena.MorenaLicense")) :
      MorenaLicense.morenaLicenseClass)
    {
      MorenaLicense.instances.addElement(this);
    }
    if (MorenaBase.debug)
      System.err.println("License loaded ...");
  }

  /**
  * Accessor.
  *
  * @return License text (<code>byte[]</code>).
  */

  public byte[] getText()
  {
    return text;
  }

  /**
  * Accessor.
  *
  * @return License signature (<code>byte[]</code>).
  */

  public byte[] getSignature()
  {
    return signature;
  }

  /**
  * Enumerates all instances of license currently active.
  *
  * @return Enumeration of instances of licenses (<code>MorenaLicense</code>s).
  */

  public static Enumeration enumerate()
  {
    // The Enumeration works directly on the live Vector, so licenses added while it is being
    // walked can show up.
    return MorenaLicense.instances.elements();
  }

  static Class morenaLicenseClass;

  /**
  * Loads a class by name, turning a missing class into an error.
  */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
