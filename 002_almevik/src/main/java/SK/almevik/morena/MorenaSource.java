/*
 * Common scanner source contract built on AWT ImageProducer, so a scanned image is consumed like
 * any other produced image. The setters for resolution, color or gray mode, bit depth, contrast,
 * brightness and frame all declare MorenaException.
 */
package SK.almevik.morena;

import java.awt.image.ImageProducer;

public interface MorenaSource extends ImageProducer {
  public void setResolution(double resolution) throws MorenaException;

  public double getResolution() throws MorenaException;

  public void setColorMode() throws MorenaException;

  public void setGrayScaleMode() throws MorenaException;

  public void setBitDepth(int bitDepth) throws MorenaException;

  public int getBitDepth() throws MorenaException;

  public void setContrast(double contrast) throws MorenaException;

  public double getContrast() throws MorenaException;

  public void setBrightness(double brightness) throws MorenaException;

  public double getBrightness() throws MorenaException;

  /**
   * Arguments come as top, left, then width and height, not left first.
   */
  public void setFrame(double top, double left, double width, double height) throws MorenaException;

  public void maskUnsupportedCapabilityException(boolean mask) throws MorenaException;

  public void maskBadValueException(boolean mask) throws MorenaException;

  public void setVisible(boolean visible);

  public String toString();
}
