package SK.almevik.twain;

public final class TwainException extends Exception implements TwainConstants
{
	/**
	 * The message is what TwainManager prints to stderr when a license is rejected.
	 */
	public TwainException(String str)
	{
		super(str);
	}
}
