/*
 * Stores one acquired image and replays it to any number of consumers. As an ImageConsumer it
 * passes itself to Twain.startProduction and keeps the dimensions, hints, color model and pixels
 * it is sent. Pixels go into a [row][column] byte or int array. That array is created on the first
 * setPixels call using the width and height already received, so setDimensions must come first. As
 * an ImageProducer it starts acquisition only while nothing is stored, then sends the stored image
 * to every registered consumer, one row at a time.
 */
package SK.almevik.twain;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TwainImage implements ImageConsumer, ImageProducer {
  
    private int width, height;

    private int[][] intPixels;
    private byte[][] bytePixels;
    private ColorModel colorModel;

    private int hints;
    private Twain twain;

    /** Consumers producing image */
  private Vector consumers = new Vector();

    public void imageComplete(int status) {

    }
    
    public void setColorModel(ColorModel colorModel) {
	this.colorModel = colorModel;
    }
    
    public void setDimensions(int width, int height) {
	this.width = width;
	this.height = height;
    }

    public void setHints(int hints) {
	this.hints = hints;
    }

    public void setPixels(int x, int y, int w, int h,
                          ColorModel model, byte pixels[], int off,
                          int scansize) {
	// Example: for x=2, y=1, w=3, h=2, off=0 and scansize=10, the source pixel at dx=1, dy=1 is
	// pixels[11], which is stored at bytePixels[2][3].
	if(bytePixels == null)
	    bytePixels = new byte[height][width];
	for(int dx = 0; dx < w; dx++)
	    for(int dy = 0; dy < h; dy++) {
		bytePixels[y + dy][x + dx] = pixels[off + dy * scansize + dx];
	    }
    }

    public void setPixels(int x, int y, int w, int h,
                          ColorModel model, int pixels[], int off,
                          int scansize) {
	if(intPixels == null)
	    intPixels = new int[height][width];
	for(int dx = 0; dx < w; dx++)
	    for(int dy = 0; dy < h; dy++) {
		intPixels[y + dy][x + dx] = pixels[off + dy * scansize + dx];
	    }
    }

    public void setProperties(Hashtable hashtable) {

    }

    public void addConsumer(ImageConsumer consumer) {
	if (!consumers.contains(consumer)) {
	    consumers.addElement(consumer);
	}
    }

    public boolean isConsumer(ImageConsumer consumer) {
	return consumers.contains(consumer);
    }
    
    public void removeConsumer(ImageConsumer consumer) {
	consumers.removeElement(consumer);
    }

    /**
     * Once either buffer holds pixels, later calls skip scanning and send the stored image again.
     */
    public void startProduction(ImageConsumer consumer) {
	if((bytePixels == null) && (intPixels == null)) {
	    twain.startProduction(this);
	}
	addConsumer(consumer);
	Enumeration enumeration = consumers.elements();
	while(enumeration.hasMoreElements()) {
	    ImageConsumer next = (ImageConsumer)enumeration.nextElement();
	    next.setDimensions(width, height);
	    next.setHints(hints);
	    next.setColorModel(colorModel);
	    // Each row is sent as a block one row high, with scansize equal to width; when both
	    // buffers exist, the byte buffer is used.
	    for(int row = 0; row < height; row++) {
		if(bytePixels != null)
		    next.setPixels(0, row, width, 1, colorModel, bytePixels[row],
				   0, width);
		else
		    next.setPixels(0, row, width, 1, colorModel, intPixels[row],
				   0, width);
	    }
	    // A failed acquisition left no pixels; the consumers learn of it as an error.
	    next.imageComplete(bytePixels == null && intPixels == null ? IMAGEERROR : STATICIMAGEDONE);
	}
	// Only the caller's consumer is removed here; consumers added through addConsumer stay and get
	// the image again on every call.
	removeConsumer(consumer);
    }

    public void requestTopDownLeftRightResend(ImageConsumer consumer) {
    }

    /**
     * The Twain instance is kept so that acquisition can wait until the first startProduction
     * call.
     */
    public TwainImage(Twain twain) {
	this.twain = twain;
	intPixels = null;
	bytePixels = null;
    }

}
