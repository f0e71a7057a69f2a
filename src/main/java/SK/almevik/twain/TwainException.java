/*
 * Failure type for this package's native calls; it carries only a message.
 */
package SK.almevik.twain;

import SK.almevik.morena.MorenaException;

public final class TwainException extends MorenaException implements TwainConstants
{
	public TwainException(String str)
	{
		super(str);
	}
}
