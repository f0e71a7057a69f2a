package SK.almevik.morena;

import java.awt.image.ImageProducer;

/**
* Common interface of Morena image sources.
*/

public interface MorenaSource extends ImageProducer
{

  /**
  * Sets scanning resolution
  */

  void setResolution(double resolution) throws MorenaException;

  /**
  * @return Returns current resolution.
  */

  double getResolution() throws MorenaException;

  /**
  * Setsup scanner in the color mode.
  */

  void setColorMode() throws MorenaException;

  /**
  * Setsup scanner in the grayscale mode.
  */

  void setGrayScaleMode() throws MorenaException;

  /**
  * Sets bit depth.
  * @param bitdepth New bit depth.
  */

  void setBitDepth(int bitdepth) throws MorenaException;

  /**
  * Returns current bit depth.
  * @return <i>bitdepth</i>
  */

  int getBitDepth() throws MorenaException;

  /**
  * Sets contrast of acquired images.
  */

  void setContrast(double contrast) throws MorenaException;

  /**
  * Returns contrast of acquired images.
  */

  double getContrast() throws MorenaException;

  /**
  * Sets brightness of acquired images.
  */

  void setBrightness(double brightness) throws MorenaException;

  /**
  * Returns brightness of acquired images.
  */

  double getBrightness() throws MorenaException;

  /**
  * Sets scanning area within the scanning device.
  *
  * @param left Left margin of the frame.
  * @param top Top margin of the frame.
  * @param right Right margin of the frame.
  * @param bottom Bottom margin of the frame.
  */

  void setFrame(double left,double top,double right,double bottom) throws MorenaException;

  /**
  * Masks out unsupported capability exception.
  * @param value New masking state.
  * @return Value of masking state prior to this.
  */

  boolean maskUnsupportedCapabilityException(boolean value) throws MorenaException;

  /**
  * Masks out bad value exception.
  * @param value New masking state.
  * @return Value of masking state prior to this.
  */

  boolean maskBadValueException(boolean value) throws MorenaException;

  /**
  * Controls visibility of the source.
  *
  * @param flag Visibility flag.
  */
  
  void setVisible(boolean flag);

  /**
  * Gets textual representation of the source.
  */

  String toString();

}
