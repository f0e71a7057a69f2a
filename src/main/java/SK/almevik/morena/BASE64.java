package SK.almevik.morena;

/**
 * Decodes the Base64 text of a licence signature; hands on to java.util.Base64.
 */
class BASE64 {
  /**
   * Line breaks and other whitespace in the text are skipped.
   */
  static byte[] decode(String text) {
    // Bad padding throws IllegalArgumentException rather than returning null.
    return java.util.Base64.getMimeDecoder().decode(text);
  }
}
