package SK.almevik.sane;

import SK.almevik.morena.MorenaConstants;

/**
 * SANE protocol constants.
 */
public interface SaneConstants extends MorenaConstants {
  /**
   * SANE status names, indexed by the status code the daemon sends.
   */
  final static String[] STATUS_CODE = {"GOOD", "UNSUPPORTED", "CANCELLED", "DEVICE_BUSY", "INVAL", "EOF", "JAMMED", "NO_DOCS", "COVER_OPEN", "IO_ERROR", "NO_MEM", "ACCESS_DENIED"};
}
