package SK.almevik.twain;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class Twain provides interface between Java and TWAIN.
 * Methods setXXX() set parametres required in Twain specs.
 * Methods open(), startProduction() 
 * and close() is abstraction layer over  Twain's open source,
 * 'prepare transfer', 'acquire image', 'stop transfer'  and 
 * close source sequence.
 */
public class Twain implements ImageConsumer, ImageProducer {

    /*
     * ConstantsIds for setSelectSource, setVisible etc. are distinct
     * bit flags so they can be combined with OR into an exception mask.
     */

    public static final int SETVISIBLE             = 0x00000001;
    /**
     * Every id has its own bit, so ids can be ORed into an exception mask. The private ids below
     * fill the gaps between these.
     */
    public static final int SETPIXELTYPE           = 0x00000004;
    public static final int SETXRESOLUTION         = 0x00000008;
    public static final int SETYRESOLUTION         = 0x00000010;
    public static final int SETXSCALING            = 0x00000020;
    public static final int SETYSCALING            = 0x00000040;
    public static final int SETBRIGHTNESS          = 0x00000080;
    public static final int SETCONTRAST            = 0x00000100;
    public static final int SETFRAME               = 0x00000200;
    public static final int SETCURRENTUNITS        = 0x00004000;
    public static final int SETAUTOBRIGHTNESS      = 0x00008000;
    public static final int SETORIENTATION         = 0x00010000;
    public static final int SETROTATION            = 0x00020000;
    /* 0x00040000 is used by SELECTSOURCE */
    public static final int SETTHRESHOLD           = 0x00200000;
    public static final int SETHIGHLIGHT           = 0x00400000;
    public static final int SETSHADOW              = 0x00800000;
    public static final int SETTRANSFERCOUNT       = 0x01000000;
    public static final int SETFEEDERENABLED       = 0x02000000;
    public static final int SETAUTOFEED            = 0x04000000;
    /**
     * Private ids for the protocol steps. They are always part of the exception mask, so a failing
     * step always throws.
     */
    private static final int REGISTER              = 0x00080000;
    private static final int SELECTSOURCE          = 0x00040000;
    private static final int OPENSOURCE            = 0x00000002;
    private static final int PREPARETRANSFER       = 0x00000400;
    private static final int ACQUIREIMAGE          = 0x00000800;
    private static final int STOPTRANSFER          = 0x00001000;
    private static final int CLOSESOURCE           = 0x00002000;
    private static final int UNREGISTER            = 0x00100000;

    /**
     * Possible values for current units.
     */
    public static final short INCHES           = 0x0000;
    public static final short CENTIMETERS      = 0x0001;
    public static final short PICAS            = 0x0002;
    public static final short POINTS           = 0x0003;
    public static final short TWIPS            = 0x0004;
    public static final short PIXELS           = 0x0005;

    /**
     * Possible values for orientation.
     */
    public static final short ROT0             = 0x0000;
    public static final short ROT90            = 0x0001;
    public static final short ROT180           = 0x0002;
    public static final short ROT270           = 0x0003;

    public static final short PORTRAIT         = 0x0000;
    public static final short LANDSCAPE        = 0x0003;
    /**
     * Possible values for pixelType.
     */
    public static final short BW               = 0x0000;
    public static final short GRAY             = 0x0001;
    public static final short RGB              = 0x0002;
    public static final short PALETTE          = 0x0003;
    public static final short CMY              = 0x0004;
    public static final short CMYK             = 0x0005;
    public static final short YUV              = 0x0006;
    public static final short YUVK             = 0x0007;
    public static final short CIEXYZ           = 0x0008;

    /**
     * Last exception caught by selectSource() or startProduction().
     */
    static TwainException exception = null;

    /**
     * Exceptions of these operations are always reported,
     * whatever mask the user sets.
     */
    private int internalExceptionMask = REGISTER | SELECTSOURCE
	| OPENSOURCE | PREPARETRANSFER | ACQUIREIMAGE | STOPTRANSFER
	| CLOSESOURCE | UNREGISTER;

    /**
     * Parametres used by ui, open source etc.
     * values and true/false default indicator
     * of is value set or default
     */

    /** UI, visibility of select source */
    private boolean selectSourceDefault = true;
    /**
     * Each value below has a matching xxxDefault flag. While the flag is true, open() never sends
     * the value and the source keeps its own setting.
     */
    private boolean selectSource;
    /** UI, visibility of the scanner driver */
    private boolean visibleUIDefault = true;
    private boolean visibleUI;
    /** pixelType as defined in twain specs */
    private boolean pixelTypeDefault = true;
    private short pixelType;
    /** resolution as defined in twain specs */
    private boolean xResolutionDefault = true;
    private double xResolution;
    private boolean yResolutionDefault = true;
    private double yResolution;
    /** scalling as defined in twain specs */
    private boolean xScalingDefault = true;
    private double xScaling;
    private boolean yScalingDefault = true;
    private double yScaling;
    /** brightness as defined in twain specs */
    private boolean brightnessDefault = true;
    private double brightness;
    /** contrast as defined in twain specs */
    private boolean contrastDefault = true;
    private double contrast;
    /** scanning frame as defined in twain specs */
    private boolean frameDefault = true;
    private double frameLeft, frameTop, frameRight, frameBottom;
    /** measure units for dimensions as defined in twain specs */
    private boolean currentUnitsDefault = true;
    private short currentUnits;
    /** should be auto brightness enabled? */
    private boolean autoBrightnessDefault = true;
    private boolean autoBrightness;
    /** orientation as defined in twain specs */
    private boolean orientationDefault = true;
    private short orientation;
    /** rotation as defined in twain specs */
    private boolean rotationDefault = true;
    private double rotation;
    /** threshold as defined in twain specs */
    private boolean thresholdDefault = true;
    private double threshold;
    /** highLight as defined in twain specs */
    private boolean highLightDefault = true;
    private double highLight;
    /** shadow as defined in twain specs */
    private boolean shadowDefault = true;
    private double shadow;
    /** transfer count as defined in twain specs */
    private boolean transferCountDefault = true;
    /**
     * Starts at 1, so without setTransferCount() startProduction() calls close() after the first
     * image.
     */
    private int transferCount = 1;
    /** should feeder be enabled? */
    private boolean feederEnabledDefault = true;
    private boolean feederEnabled;
    /** should auto feed be enabled? */
    private boolean autoFeedDefault = true;
    private boolean autoFeed;

    /**
     * Mask set by user sets exceptions should be thrown from 
     * TwainEx fucntion calls. 
     */
    private int exceptionMask = internalExceptionMask;

    /**
     * Consumers producting image.
     */
    private Vector consumers = new Vector();

    /**
     * Is source opened? Set to false by default.
     * Set in open() method, cleared in close().
     */
    private boolean opened = false;

    /**
     * Number of already produced images.
     * Initialized in open method.
     * Incremented in startProduction() method.
     * If number of produced reaches transferCount value
     * close() method is called to close transfer of images.
     */
    private int pictureCount = 0;

    /*
     * Methods setXXX()
     */

    /**
     * This method is for setting select source as defined in Twain.
     */
    public void setSelectSource(boolean selectSource) {
	// Clearing the default flag is what makes open() send this value; the same applies to every
	// setter below.
	this.selectSource = selectSource;
	selectSourceDefault = false;
    }
    
    /**
     * This method is for setting resolution as defined in Twain.
     */
    public void setXResolution(double xResolution ) {
	this.xResolution = xResolution;
	xResolutionDefault = false;
    }
    public void setYResolution(double yResolution) {
	this.yResolution = yResolution;
	yResolutionDefault = false;
    }
    
    /**
     * This method is for setting UIVisibility as defined in Twain.
     */
    public void setVisible(boolean visibleUI) {
	this.visibleUI = visibleUI;
	visibleUIDefault = false;
    }
    
    /**
     * This method is for setting pixelType as defined in Twain.
     */
    public void setPixelType(short pixelType) {
	this.pixelType = pixelType;
	pixelTypeDefault = false;
    }
    
    /**
     * This methods is for setting scalling as defined in Twain.
     */
    public void setXScaling(double xScaling) {
	this.xScaling = xScaling;
	xScalingDefault = false;
    }
    public void setYScaling(double yScaling) {
	this.yScaling = yScaling;
	yScalingDefault = false;
    }
    
    /**
     * This method is for setting brightness as defined in Twain.
     */
    public void setBrightness(double brightness) {
	this.brightness = brightness;
	brightnessDefault = false;
    }
    
    /**
     * This method is for setting contrast as defined in Twain.
     */
    public void setContrast(double contrast) {
	this.contrast = contrast;
	contrastDefault = false;
    }
    
    /**
     * This method is for setting frame as defined in Twain.
     */
    public void setFrame(double left, double top, 
			 double right, double bottom) {
	this.frameLeft = left; this.frameTop = top; 
	this.frameRight = right; this.frameBottom = bottom;
	frameDefault = false;
    }
    
    /**
     * This method is for setting measure units as defined in Twain.
     */
    public void setCurrentUnits(short currentUnits) {
	this.currentUnits = currentUnits;
	currentUnitsDefault = false;
    }
    
    /**
     * This methods is for setting autoBrightness as defined in Twain.
     */
    public void setAutoBrightness(boolean autoBrightness) {
	this.autoBrightness = autoBrightness;
	autoBrightnessDefault = false;
    }
    
    /**
     * This method is for setting orientation as defined in Twain.
     */
    public void setOrientation(short orientation) {
	this.orientation = orientation;
	orientationDefault = false;
    }
    
    /**
     * This method is for setting rotation as defined in Twain.
     */
    public void setRotation(double rotation) {
	this.rotation = rotation;
	rotationDefault = false;
    }
    
    /**
     * This method is for setting threshold as defined in Twain.
     */
    public void setThreshold(double threshold) {
	this.threshold = threshold;
	thresholdDefault = false;
    }
    
    /**
     * This method is for setting shadow as defined in Twain.
     */
    public void setShadow(double shadow) {
	this.shadow = shadow;
	shadowDefault = false;
    }
    
    /**
     * This method is for setting highLight as defined in Twain.
     */
    public void setHighLight(double highLight) {
	this.highLight = highLight;
	highLightDefault = false;
    }

    /**
     * This method sets should feeder be enabled as defined in Twain.
     */
    public void setFeederEnabled(boolean feederEnabled) {
	this.feederEnabled = feederEnabled;
	this.feederEnabledDefault = false;
    }
    
    /**
     * This method sets should auto feed be enabled as defined in Twain.
     */
    public void setAutoFeed(boolean autoFeed) {
	this.autoFeed = autoFeed;
	this.autoFeedDefault = false;
    }
    

    /**
     * This menthos is for setting transferCount as defined in Twain.
     */
    public void setTransferCount(int transferCount) {
	this.transferCount = transferCount;
	transferCountDefault = false;
    }

    /*
     * Exception reporting. Communication with TwainExceptions.
     */

    /**
     * This method sets exceptions which should be thrown back to
     * programmer. It deos so by using OR of Twain statics ids
     * SETXXX, REGISTER etc.
     */
    public void setExceptionMask(int exceptionMask) {
	// The internal bits are ORed back in, so passing 0 still leaves the protocol step failures
	// reported.
	this.exceptionMask = internalExceptionMask | exceptionMask;
    }
    
    /**
     * Return value of exceptionMask.
     */
    public int getExceptionMask() {
	return exceptionMask;
    }

    /**
     * This method is only convenience method to open UI for select source.
     */
    public void selectSource() {
	boolean registered = false;
       	try {
	    // Opens and closes its own session, so it needs no earlier open(). The same register
	    // arguments are used in open().
	    if (!TwainEx.register(1, 
				  2, 
				  "Gnome",
				  "Twain", 
				  "JavaTwain32")) {
		reportError(REGISTER, "register");
	    }
	    registered = true;
	    if(!TwainEx.selectSource()) {
		reportError(SELECTSOURCE, "selectSource");
	    }
	    if(!TwainEx.closeSource()) {
		reportError(CLOSESOURCE, "closeSource");
	    }
	    if(!TwainEx.unregister()) {
		reportError(UNREGISTER, "unregister");
	    }
	    // Reached only if no step threw, so a successful selection clears any earlier error.
	    exception = null;
	}
	catch(TwainException e) {
	    System.err.println("Twain.selectSource exception");
	    // A failed step after register still releases the source and the registration.
	    if (registered) {
		TwainEx.closeSource();
		TwainEx.unregister();
	    }
	    // Tells every registered consumer that no image is coming.
	    imageComplete(IMAGEERROR);
	    // This field is static, so the last error is shared by all Twain instances.
	    exception = e;
	}
    }

    /**
     * Throws only when the failed step's bit is in exceptionMask. Otherwise the failure is ignored
     * and the caller continues with the next step.
     */
    private void reportError(int mask, String f) throws TwainException {
	// For example, SETBRIGHTNESS (0x80) throws only if the user's mask included it. REGISTER
	// (0x80000) always throws.
	if ((mask & exceptionMask) != 0) {
	    // Built right after the failing call, so the exception records the state and codes of that
	    // call.
	    throw new TwainException(f);
	}
    }
	
    /**
     * Returns the last caught exception, or null.
     */
    public static TwainException getLastException() {
	return exception;
    }

    /*
     * Methods implemented from ImageConsumer and ImageProducer
     */

    public void imageComplete(int status) {
	// Forwards to every consumer. The same pattern is used for the other ImageConsumer callbacks
	// below.
	Enumeration e = consumers.elements();
	while(e.hasMoreElements()) {
	    ((ImageConsumer)e.nextElement()).imageComplete(status);
	}
    }

    public void setColorModel(ColorModel colorModel) {
	Enumeration e = consumers.elements();
	while(e.hasMoreElements()) {
	    ((ImageConsumer)e.nextElement()).setColorModel(colorModel);
	}
    }
    
    public void setDimensions(int width, int height) {
	Enumeration e = consumers.elements();
	while(e.hasMoreElements()) {
	    ((ImageConsumer)e.nextElement()).setDimensions(width, height);
	}
    }

    public void setHints(int hintflags) {
	Enumeration e = consumers.elements();
	while(e.hasMoreElements()) {
	    ((ImageConsumer)e.nextElement()).setHints(hintflags);
	}
    }

    public void setPixels(int x, int y, int w, int h,
                          ColorModel model, byte pixels[], int off,
                          int scansize) {
	Enumeration e = consumers.elements();
	while(e.hasMoreElements()) {
	    ((ImageConsumer)e.nextElement()).setPixels(x, y, w, h, model, 
						  pixels, off, scansize);
	}
    }

    public void setPixels(int x, int y, int w, int h,
                          ColorModel model, int pixels[], int off,
                          int scansize) {
	Enumeration e = consumers.elements();
	while(e.hasMoreElements()) {
	    ((ImageConsumer)e.nextElement()).setPixels(x, y, w, h, model, 
						  pixels, off, scansize);
	}
    }

   /**
    * A null property table is not passed on to consumers.
    */
   public void setProperties(Hashtable props) {
       if (props != null) {
	   Enumeration e = consumers.elements();
	   while(e.hasMoreElements()) {
	       ((ImageConsumer)e.nextElement()).setProperties(props);
	   }
      }
    }

    public void addConsumer(ImageConsumer consumer) {
	// Adding a consumer twice has no effect, so each consumer gets every callback only once.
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
     * Left empty, so a resend request produces nothing.
     */
    public void requestTopDownLeftRightResend(ImageConsumer consumer) {
    }

    /*
     * Methods for simple transfer execution processing.
     */

    /**
     * Method open() register source, set values for parameters as
     * defined in Twain specs. Parameters whose setXXX methods were
     * not called before open() are left at the source's defaults.
     */
    public void open() throws TwainException {
	// Order matters: register, source selection and UI visibility come before openSource(). All
	// capability setters come after it, because they need an open source.
	if(!TwainEx.register(1, 
			     2, 
			     "Gnome",
			     "Twain", 
			     "JavaTwain32")) {
	    reportError(REGISTER, "register");
	}
	// Short-circuit evaluation: the dialog is shown only when setSelectSource(true) was called.
	// setSelectSource(false) skips it.
	if(!selectSourceDefault && (selectSource && !TwainEx.selectSource())) {
	    reportError(SELECTSOURCE, "selectSource");
	}
	if(!visibleUIDefault && !TwainEx.setVisible(visibleUI)) {
	    reportError(SETVISIBLE, "setVisible");
	}
	if(!TwainEx.openSource()) {
	    reportError(OPENSOURCE, "open source");
	}
	// Each capability is sent only if its setter was called. If the failure bit is masked out, the
	// value is silently not applied.
	if(!feederEnabledDefault && 
	   !TwainEx.setFeederEnabled(feederEnabled)) {
	    reportError(SETFEEDERENABLED, "setFeederEnabled");
	}
	if(!autoFeedDefault && 
	   !TwainEx.setAutoFeed(autoFeed)) {
	    reportError(SETAUTOFEED, "setAutoFeed");
	}
	if(!pixelTypeDefault && 
	   !TwainEx.setPixelType(pixelType)) {
	    reportError(SETPIXELTYPE, "setPixelType");
	}
	if(!currentUnitsDefault && 
	   !TwainEx.setCurrentUnits(currentUnits)) {
	    reportError(SETCURRENTUNITS, "setCurrentUnits");
	}
	if(!xResolutionDefault && 
	   !TwainEx.setXResolution(xResolution)) {
	    reportError(SETXRESOLUTION, "setXResolution");
	}
	if(!yResolutionDefault && 
	   !TwainEx.setYResolution(yResolution)) {
	    reportError(SETYRESOLUTION, "setYResolution");
	}
	if(!xScalingDefault && 
	   !TwainEx.setXScaling(xScaling)) {
	    reportError(SETXSCALING, "setXScaling");
	}
	if(!yScalingDefault && 
	   !TwainEx.setYScaling(yScaling)) {
	    reportError(SETYSCALING, "setYScaling");
	}
	if(!autoBrightnessDefault && 
	   !TwainEx.setAutoBrightness(autoBrightness)) {
	    reportError(SETAUTOBRIGHTNESS, "setAutoBrightness");
	}
	if(!brightnessDefault && 
	   !TwainEx.setBrightness(brightness)) {
	    reportError(SETBRIGHTNESS, "setBrightness");
	}
	if(!contrastDefault &&
	   !TwainEx.setContrast(contrast)) {
	    reportError(SETCONTRAST, "setContrast");
	}
	if(!orientationDefault && 
	   !TwainEx.setOrientation(orientation)) {
	    reportError(SETORIENTATION, "setOrientation");
	}
	if(!rotationDefault && 
	   !TwainEx.setRotation(rotation)) {
	    reportError(SETROTATION, "setRotation");
	}
	if(!thresholdDefault && 
	   !TwainEx.setThreshold(threshold)) {
	    reportError(SETTHRESHOLD, "setThreshold");
	}
	if(!highLightDefault && 
	   !TwainEx.setHighLight(highLight)) {
	    reportError(SETHIGHLIGHT, "setHighLight");
	}
	if(!shadowDefault && 
	   !TwainEx.setShadow(shadow)) {
	    reportError(SETSHADOW, "setShadow");
	}
	if(!frameDefault && 
	   !TwainEx.setFrame(frameLeft, frameTop, frameRight, frameBottom)) {
	    reportError(SETFRAME, "setFrame");
	}
	if(!transferCountDefault && 
	   !TwainEx.setTransferCount(transferCount)) {
	    reportError(SETTRANSFERCOUNT, "setTransferCount");
	}
	// Reached only if nothing threw. After a masked-out exception, the source counts as open and
	// the image count restarts at 0.
	opened = true;
	pictureCount = 0;
    }

    /**
     * This method performs 'prepare transfere',
     * 'acquire image' and 'stop transfer' sequence.
     */
    public void startProduction(ImageConsumer consumer) {
	// The consumer is registered only for this call. The finally block removes it again.
	addConsumer(consumer);
	try {
	    // An open() called earlier keeps its settings. Otherwise open() runs here with the current
	    // settings.
	    if (!opened) {
		open();
	    }
	    if(!TwainEx.prepareTransfer()) {
		reportError(PREPARETRANSFER, "prepareTransfer");
	    }
	    // Image data reaches consumers through this object's ImageConsumer callbacks while
	    // acquireImage runs.
	    if(!TwainEx.acquireImage(this)) {
		// The source is closed before the error is reported. ACQUIREIMAGE is always in the mask,
		// so reportError then throws.
		close();
		reportError(ACQUIREIMAGE, "acquireImage");
	    }
	    if(!TwainEx.stopTransfer()) {
		reportError(STOPTRANSFER, "stopTransfer");
	    }
	    pictureCount++;
	    // For example, with transferCount 3, the source stays open for the first two calls and is
	    // closed on the third.
	    if(pictureCount == transferCount) {
		// End of transfer 
		close();
	    }
	}
	catch(TwainException e) {
	    // Consumers get IMAGEERROR instead of an exception. Callers read the error through
	    // getLastException().
	    imageComplete(IMAGEERROR);
	    exception = e;
	    return;
	}
	finally {
	    // Runs on both success and error, so a later call does not deliver images to this
	    // consumer.
	    removeConsumer(consumer);
	}
    }

    /**
     * This method closes source and unregister it.
     */
    public void close() throws TwainException {
	// The next startProduction opens the source again.
	opened = false;
	if(!TwainEx.closeSource()) {
	    reportError(CLOSESOURCE, "closeSource");
	}
	if(!TwainEx.unregister()) {
	    reportError(UNREGISTER, "unregister");
	}
    }

}
