/*
 * Checked exception carrying a text message; SaneException builds on it.
 */
package SK.almevik.morena;

public class MorenaException extends Exception {
  public MorenaException(String text) {
    super(text);
  }
}
