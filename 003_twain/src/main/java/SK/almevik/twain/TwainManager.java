/*
 * Loads the native TWAIN library and sets up a session with a license when the class is
 * initialized. The static methods then call into native code. Because every public method is
 * static, the first call to any of them runs the static block first. If that block throws an
 * Error, the class cannot be initialized and none of the native methods can be used.
 */
package SK.almevik.twain;

import java.util.Enumeration;

public class TwainManager implements TwainConstants
{
	private static Object sources;
	private static Class twainManagerClass;

	static
	{
		boolean debug = false;

		try
    	{
    		// Only the exact value "true" selects the debug library. If a security manager forbids
    		// reading the property, the default false is kept.
    		debug = System.getProperty("javatwain.debug", "false").equals("true");
    	}
    	catch (SecurityException e)
    	{
    	}

    	if (debug)
    	{
    		System.loadLibrary("javatwain_debug");
    	}
    	else
    	{
    		System.loadLibrary("javatwain");
    	}

		boolean hook = true;

		try
    	{
    		// Any value other than "true" turns the hook off. The hook calls close() when the JVM
    		// shuts down.
    		hook = System.getProperty("javatwain.shutdown.hook", "true").equals("true");
    	}
    	catch (SecurityException e)
    	{
    	}

		try
		{
    		if (hook)
    		{
    			Runtime.getRuntime().addShutdownHook(new ShutdownHook());
    		}
		}
		catch (SecurityException e)
		{
		}
		catch (NoSuchMethodError e)
		{
		}

		boolean ok = false;

		// Registers a license read through this class's loader. It joins any instances created
		// earlier by other owners, and all of them are tried below.
		new TwainLicense(twainManagerClass!=null?twainManagerClass:(twainManagerClass=classForName("SK.almevik.twain.TwainManager")));
		try
		{
			// The first license that initialize accepts ends the loop. A license that throws
			// TwainException is reported on standard error, and the next one is tried.
			for (Enumeration enumerator = TwainLicense.enumerate(); enumerator.hasMoreElements(); )
			{
				TwainLicense license;

				try
				{
					license = (TwainLicense)enumerator.nextElement();
					initialize(VERSION, license.getText(), license.getSignature());
					ok = true;
					break;
				}
				catch (TwainException e)
				{
					System.err.println("\n" + e.getMessage() + "\n");
				}
			}

			if (!ok)
			{
				throw new Error("No valid license found");
			}
		}
		catch (UnsatisfiedLinkError e)
		{
			throw new Error("Invalid javatwain.dll version");
		}
	}

	private static native void initialize(int version, byte[] text, byte[] signature) throws TwainException;

	public static native int getState() throws TwainException;
	public static native int getResultCode() throws TwainException;
	public static native int getConditionCode() throws TwainException;

	public static native boolean isAvailable() throws TwainException;

	public static native TwainSource selectSource(TwainSource source) throws TwainException;
	public static native TwainSource getDefaultSource() throws TwainException;
	public static native TwainSource[] listSources() throws TwainException;

	public static native void close() throws TwainException;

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

	/**
	 * Runs close() during JVM shutdown and swallows any exception it throws.
	 */
	static class ShutdownHook extends Thread
	{
		public void run()
		{
			try
			{
				close();
			}
			catch (Exception exception)
			{
			}
		}
	}
}
