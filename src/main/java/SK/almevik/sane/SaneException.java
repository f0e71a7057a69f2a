/*
 * SANE error whose message is either given as text or looked up in STATUS_CODE by status code,
 * with the code appended in parentheses.
 */
package SK.almevik.sane;

import SK.almevik.morena.MorenaException;

public class SaneException extends MorenaException implements SaneConstants {
  public SaneException(String text) {
    super(text);
  }

  public SaneException(int code) {
    super(STATUS_CODE[code] + " (" + code + ")");
  }
}
