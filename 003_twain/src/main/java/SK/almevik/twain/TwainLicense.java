/*
 * Holds one license: a text resource and its signature, both read from the classpath through an
 * owner class. Each instance that loads both resources adds itself to a shared static list.
 * TwainManager builds one for its own class, then reads the list through enumerate() to find a
 * license that initialize accepts.
 */
package SK.almevik.twain;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import sun.misc.BASE64Decoder;

public final class TwainLicense
{
	/**
	 * Shared by every instance and filled only by the constructor. enumerate() returns an
	 * Enumeration over this same Vector.
	 */
	private static Vector instances = new Vector();

	private byte[] text;
	private byte[] signature;

    public byte[] getText()
    {
    	return text;
    }

    public byte[] getSignature()
    {
    	return signature;
    }

    public static Enumeration enumerate()
    {
    	return instances.elements();
    }

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked error. This
	 * lets the call sit inside the expression used as the lock in the constructor.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public TwainLicense(Class owner)
	{
		try
		{
			// getResourceAsStream returns null if the resource is missing. The next line then
			// throws NullPointerException, which the catch below swallows, so the instance is
			// never added to the list.
			InputStream in = owner.getResourceAsStream("/javatwain.license.properties");
			text = new byte[in.available()];
			in.read(text);
			in.close();

			in = owner.getResourceAsStream("/javatwain.license.signature");
			signature = new byte[in.available()];
			in.read(signature);
			in.close();

			// The signature resource holds base64 text, so the raw bytes are decoded and replace
			// the bytes just read.
			signature = (new BASE64Decoder()).decodeBuffer(new String(signature));

			// Locks on the Class object, looked up once and cached in twainLicenseClass. Only
			// instances that reached this point, with both resources read and decoded, are
			// registered.
			synchronized (twainLicenseClass != null?twainLicenseClass:(twainLicenseClass = classForName("SK.almevik.twain.TwainLicense")))
			{
				instances.addElement(this);
			}

		}
		catch (Exception exception)
		{
		}
	}

	private static Class twainLicenseClass;
}
