import SK.almevik.morena.Morena;
import SK.almevik.morena.MorenaSource;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Picks a scanning source in the library's dialogs, scans one gray image at 100 dpi and writes it
 * as a PNG file (the first argument, scan.png by default).
 */
public class ScanExample {
  public static void main(String[] args) throws Exception {
    MorenaSource source = Morena.selectSource(null);
    if (source != null) {
      source.setResolution(100);
      source.setGrayScaleMode();
      PixelGrabber grabber = new PixelGrabber(Toolkit.getDefaultToolkit().createImage(source), 0, 0, -1, -1, true);
      // grabPixels blocks until the image is complete, and returns false when production aborted
      // or failed.
      if (!grabber.grabPixels()) {
        throw new Exception("The scan failed");
      }
      int width = grabber.getWidth(), height = grabber.getHeight();
      BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      picture.setRGB(0, 0, width, height, (int[])grabber.getPixels(), 0, width);
      File file = new File(args.length > 0 ? args[0] : "scan.png");
      ImageIO.write(picture, "png", file);
      System.out.println("Wrote " + file + ", " + width + " x " + height + " pixels, from " + source);
    }
    Morena.close();
    // Without this the JVM would not exit.
    System.exit(0); // the dialogs leave the AWT threads running
  }
}
