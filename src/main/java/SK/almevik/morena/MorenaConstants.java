/*
 * Shares a packed version number and a message bundle with implementing classes.
 */
package SK.almevik.morena;

import java.util.ResourceBundle;

/**
* Interface definitions.
*/

public interface MorenaConstants
{

  int VERSION = 0x06040006;

  ResourceBundle MORENA_MESSAGES =
    ResourceBundle.getBundle("resources/messages");

}
