/*
 * Shared constants: a VERSION number and the message bundle loaded from resources/messages.
 */
package SK.almevik.morena;

import java.util.ResourceBundle;

public interface MorenaConstants {
  final static int VERSION = 0x06030209;

  final static ResourceBundle MORENA_MESSAGES = ResourceBundle.getBundle("resources/messages");
}
