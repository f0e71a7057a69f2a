/*
 * Holds one TwainSource reference, taken from TwainManager when the object is built, and hands
 * each capability read, capability write, page call and image-production call to it unchanged, so
 * callers can drive the source without holding it themselves. That reference is the only instance
 * state, and selectSource is the one method that replaces it. Every later call goes to whatever
 * object TwainManager handed back. The class also implements the AWT ImageProducer interface by
 * passing its five methods through, so a Twain can be given to anything that expects an
 * ImageProducer, such as Toolkit.createImage. No method here catches anything, so exceptions from
 * the source reach the caller as thrown.
 */
package SK.almevik.twain;

import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;

/**
 * This class contains all method of class <code> TwainSource </code>, but
 * every time works with default source.
 *
 * @see TwainSource
 * @see TwainManager
 * @see TwainException
 */
public class Twain implements TwainConstants, ImageProducer {
	/**
	 * Set by a field initializer, which Java runs inside each constructor before the constructor
	 * body, so every Twain starts with whatever getDefaultSource returned at that moment. Whether
	 * two instances share one source object is up to TwainManager. Every instance method
	 * dereferences this field directly, so it must hold a usable source before any call.
	 */
	private TwainSource defaultSource =
		TwainManager.getDefaultSource();
	/**
	 * The text comes entirely from the current source, so it changes after selectSource installs a
	 * different one.
	 */
	public String toString() {
		return defaultSource.toString();
	};

    /**
     * Passes the current source to TwainManager.selectSource and stores whatever comes back, so
     * the manager can see the present choice when picking. From then on every forwarding method,
     * the ImageProducer ones included, targets the returned object. If selectSource throws, the
     * assignment never runs and the previous source stays in place.
     */
    public void selectSource() throws TwainException {
      defaultSource = TwainManager.selectSource(defaultSource);
    };
    /**
     * The flag is applied to the object held at the time of the call. Nothing in this class
     * reapplies it to a source installed later by selectSource, so call it again after switching
     * if the setting must hold.
     */
    public void maskUnsupportedCapabilityException(boolean mask)
        throws TwainException {
      defaultSource.maskUnsupportedCapabilityException(mask);
    };
    /**
     * Like the previous method, this affects only the source held now and is not remembered here.
     */
    public void maskBadValueException(boolean mask)
        throws TwainException {
      defaultSource.maskBadValueException(mask);
    };
    /**
     * No range or bit check is made here; the int reaches the current source exactly as given, and
     * this class keeps no copy of it.
     */
    public void setBehaviorMask(int mask) throws TwainException {
      defaultSource.setBehaviorMask(mask);
    };
    /**
     * The answer is whatever the current source reports. If selectSource switches sources between
     * calls, the next answer describes the new source, not the one that was being read.
     */
    public boolean hasMoreImages() throws TwainException {
      return defaultSource.hasMoreImages();
    };

    /**
     * Returned exactly as the source reports it; nothing here combines it with hasMoreImages or
     * tracks job state.
     */
    public boolean endOfJob() throws TwainException {
      return defaultSource.endOfJob();
    };

    /**
     * The boolean reaches the current source unchanged; this class keeps no copy of it, so the
     * same setting is not carried over after selectSource.
     */
    public void setVisible(boolean visibleUI) throws TwainException {
      defaultSource.setVisible(visibleUI);
    };

    /**
     * Static, so it needs no instance and goes straight to TwainManager rather than to any
     * instance's source. The defaultSource fields of existing Twain objects are not cleared, so
     * they still hold their references afterwards. Whether those references remain usable after
     * close depends on TwainManager.
     */
    public static void close() throws TwainException {
      TwainManager.close();
    }
    /**
     * The four doubles go to the source in the same left, top, right, bottom order, with nothing
     * here reordering or checking them. For example, setFrame(0, 0, 8.5, 11) sends exactly 0, 0,
     * 8.5 and 11 as left, top, right and bottom, and the source decides how to read them.
     */
    public void setFrame(double left,double top,double right, double bottom)
    throws TwainException {
    	defaultSource.setFrame(left, top, right, bottom);
    }

  /**
   * Each getter from here to getZoomFactor calls the method of the same name on the current source
   * with no arguments and returns its int, String or double result unchanged. A TwainException
   * thrown by the source propagates to the caller.
   */
  public int getAlarmVolume() throws TwainException {
    return defaultSource.getAlarmVolume();
  }
  public String getAuthor() throws TwainException {
    return defaultSource.getAuthor();
  }
  /**
   * getAutoFeed returns an int while setAutoFeed below takes a boolean, so a value written as true
   * is read back as whatever int the source reports. AutoScan, DuplexEnabled and FeederEnabled are
   * split the same way.
   */
  public int getAutoFeed() throws TwainException {
    return defaultSource.getAutoFeed();
  }
  public int getAutomaticCapture() throws TwainException {
    return defaultSource.getAutomaticCapture();
  }
  public int getAutoScan() throws TwainException {
    return defaultSource.getAutoScan();
  }
  public int getBateryMinutes() throws TwainException {
    return defaultSource.getBateryMinutes();
  }
  public int getBateryPercentage() throws TwainException {
    return defaultSource.getBateryPercentage();
  }
  public int getCameraPreviewUI() throws TwainException {
    return defaultSource.getCameraPreviewUI();
  }
  public String getCaption() throws TwainException {
    return defaultSource.getCaption();
  }
  public int getClearBuffers() throws TwainException {
    return defaultSource.getClearBuffers();
  }
  public int getCustomDSData() throws TwainException {
    return defaultSource.getCustomDSData();
  }
  public int getDeviceOnLine() throws TwainException {
    return defaultSource.getDeviceOnLine();
  }
  /**
   * The String comes straight from the source; this class does not parse, trim or check it, and
   * setDeviceTimeDate below sends its String back the same way.
   */
  public String getDeviceTimeDate() throws TwainException {
    return defaultSource.getDeviceTimeDate();
  }
  public int getDuplex() throws TwainException {
    return defaultSource.getDuplex();
  }
  public int getDuplexEnabled() throws TwainException {
    return defaultSource.getDuplexEnabled();
  }
  public int getEnableDSUIOnly() throws TwainException {
    return defaultSource.getEnableDSUIOnly();
  }
  public int getEndorser() throws TwainException {
    return defaultSource.getEndorser();
  }
  public int getFeederAlignment() throws TwainException {
    return defaultSource.getFeederAlignment();
  }
  public int getFeederEnabled() throws TwainException {
    return defaultSource.getFeederEnabled();
  }
  public int getFeederLoaded() throws TwainException {
    return defaultSource.getFeederLoaded();
  }
  public int getFeederOrder() throws TwainException {
    return defaultSource.getFeederOrder();
  }
  public int getIndicators() throws TwainException {
    return defaultSource.getIndicators();
  }
  public int getJobControl() throws TwainException {
    return defaultSource.getJobControl();
  }
  public int getLanguage() throws TwainException {
    return defaultSource.getLanguage();
  }
  public int getMaxBatchBuffers() throws TwainException {
    return defaultSource.getMaxBatchBuffers();
  }
  public int getPaperDetectable() throws TwainException {
    return defaultSource.getPaperDetectable();
  }
  public int getPowerSaveTime() throws TwainException {
    return defaultSource.getPowerSaveTime();
  }
  public int getPowerSupply() throws TwainException {
    return defaultSource.getPowerSupply();
  }
  public int getPrinter() throws TwainException {
    return defaultSource.getPrinter();
  }
  public int getPrinterEnabled() throws TwainException {
    return defaultSource.getPrinterEnabled();
  }
  public int getPrinterIndex() throws TwainException {
    return defaultSource.getPrinterIndex();
  }
  public int getPrinterMode() throws TwainException {
    return defaultSource.getPrinterMode();
  }
  public String getPrinterString() throws TwainException {
    return defaultSource.getPrinterString();
  }
  public String getPrinterSuffix() throws TwainException {
    return defaultSource.getPrinterSuffix();
  }
  public int getReacquireAllowed() throws TwainException {
    return defaultSource.getReacquireAllowed();
  }
  public String getSerialNumber() throws TwainException {
    return defaultSource.getSerialNumber();
  }
  public int getTimeBeforeFirstCapture() throws TwainException {
    return defaultSource.getTimeBeforeFirstCapture();
  }
  public int getTimeBetweenCaptures() throws TwainException {
    return defaultSource.getTimeBetweenCaptures();
  }
  public String getTimeDate() throws TwainException {
    return defaultSource.getTimeDate();
  }
  public int getThumbnailsEnabled() throws TwainException {
    return defaultSource.getThumbnailsEnabled();
  }
  public int getUIControllable() throws TwainException {
    return defaultSource.getUIControllable();
  }
  public int getTransferCount() throws TwainException {
    return defaultSource.getTransferCount();
  }

  public int getAutomaticBorderDetection() throws TwainException {
    return defaultSource.getAutomaticBorderDetection();
  }
  public int getAutoBright() throws TwainException {
    return defaultSource.getAutoBright();
  }
  public int getAutomaticDeskew() throws TwainException {
      return defaultSource.getAutomaticDeskew();
  }
  public int getAutomaticRotate() throws TwainException {
    return defaultSource.getAutomaticRotate();
  }
  public int getBarCodeDetectionEnabled() throws TwainException {
    return defaultSource.getBarCodeDetectionEnabled();
  }
  public int getBarCodeMaxRetries() throws TwainException {
    return defaultSource.getBarCodeMaxRetries();
  }
  public int getBarCodeMaxSearchPriorities() throws TwainException {
    return defaultSource.getBarCodeMaxSearchPriorities();
  }
  public int getBarCodeSearchMode() throws TwainException {
    return defaultSource.getBarCodeSearchMode();
  }
  public int getBarCodeTimeout() throws TwainException {
    return defaultSource.getBarCodeTimeout();
  }
  public int getBitDepth() throws TwainException {
    return defaultSource.getBitDepth();
  }
  public int getBitDepthReduction() throws TwainException {
    return defaultSource.getBitDepthReduction();
  }
  public int getBitOrder() throws TwainException {
    return defaultSource.getBitOrder();
  }
  public int getBitOrderCodes() throws TwainException {
    return defaultSource.getBitOrderCodes();
  }
  /**
   * Brightness, contrast and the other double-valued readings are returned without rounding or
   * conversion. Their setters below pass doubles back to the source just as directly.
   */
  public double getBrightness() throws TwainException {
    return defaultSource.getBrightness();
  }
  public int getCCITTKFactor() throws TwainException {
    return defaultSource.getCCITTKFactor();
  }
  public int getCompression() throws TwainException {
    return defaultSource.getCompression();
  }
  public double getContrast() throws TwainException {
    return defaultSource.getContrast();
  }
  public double getExposureTime() throws TwainException {
    return defaultSource.getExposureTime();
  }
  public int getExtImageInfo() throws TwainException {
    return defaultSource.getExtImageInfo();
  }
  public int getFilter() throws TwainException {
    return defaultSource.getFilter();
  }
  /**
   * isFlashUsed and getFlashUsed call two separate source methods and both return an int; this
   * class does not compare or reconcile their results.
   */
  public int isFlashUsed() throws TwainException {
    return defaultSource.isFlashUsed();
  }
  public int getFlashUsed() throws TwainException {
    return defaultSource.getFlashUsed();
  }
  public int getFlipRotation() throws TwainException {
    return defaultSource.getFlipRotation();
  }
  public double getGamma() throws TwainException {
    return defaultSource.getGamma();
  }
  public String getHalftones() throws TwainException {
    return defaultSource.getHalftones();
  }
  public double getHighlight() throws TwainException {
    return defaultSource.getHighlight();
  }
  public int getImageDataSet() throws TwainException {
    return defaultSource.getImageDataSet();
  }
  public int getImageFileFormat() throws TwainException {
    return defaultSource.getImageFileFormat();
  }
  public int getImageFilter() throws TwainException {
    return defaultSource.getImageFilter();
  }
  public int getJPEGPixelType() throws TwainException {
    return defaultSource.getJPEGPixelType();
  }
  public int getJPEGQuality() throws TwainException {
    return defaultSource.getJPEGQuality();
  }
  public int getLampState() throws TwainException {
    return defaultSource.getLampState();
  }
  public int getLightPath() throws TwainException {
    return defaultSource.getLightPath();
  }
  public int getLightSource() throws TwainException {
    return defaultSource.getLightSource();
  }
  public int getMaxFrames() throws TwainException {
    return defaultSource.getMaxFrames();
  }
  public double getMinimumHeight() throws TwainException {
    return defaultSource.getMinimumHeight();
  }
  public double getMinimumWidth() throws TwainException {
    return defaultSource.getMinimumWidth();
  }
  public int getNoiseFilter() throws TwainException {
    return defaultSource.getNoiseFilter();
  }
  public int getOrientation() throws TwainException {
    return defaultSource.getOrientation();
  }
  public int getOverscan() throws TwainException {
    return defaultSource.getOverscan();
  }
  public int getPatchCodeDetectionEnabled() throws TwainException {
    return defaultSource.getPatchCodeDetectionEnabled();
  }
  public int getPatchCodeMaxRetries() throws TwainException {
    return defaultSource.getPatchCodeMaxRetries();
  }
  public int getPatchCodeMaxSearchPriorities() throws TwainException {
    return defaultSource.getPatchCodeMaxSearchPriorities();
  }
  public int getPatchCodeSearchMode() throws TwainException {
    return defaultSource.getPatchCodeSearchMode();
  }
  public int getPatchCodeTimeout() throws TwainException {
    return defaultSource.getPatchCodeTimeout();
  }
  public double getPhysicalHeight() throws TwainException {
    return defaultSource.getPhysicalHeight();
  }
  public double getPhysicalWidth() throws TwainException {
    return defaultSource.getPhysicalWidth();
  }
  public int getPixelFlavor() throws TwainException {
    return defaultSource.getPixelFlavor();
  }
  public int getPixelFlavorCodes() throws TwainException {
    return defaultSource.getPixelFlavorCodes();
  }
  public int getPixelType() throws TwainException {
    return defaultSource.getPixelType();
  }
  public int getPlanarChunky() throws TwainException {
    return defaultSource.getPlanarChunky();
  }
  public double getRotation() throws TwainException {
    return defaultSource.getRotation();
  }
  public double getShadow() throws TwainException {
    return defaultSource.getShadow();
  }
  public int getSupportedSizes() throws TwainException {
    return defaultSource.getSupportedSizes();
  }
  public double getThreshold() throws TwainException {
    return defaultSource.getThreshold();
  }
  public int getTimeFill() throws TwainException {
    return defaultSource.getTimeFill();
  }
  public int getUnits() throws TwainException {
    return defaultSource.getUnits();
  }
  public int getTransferMech() throws TwainException {
    return defaultSource.getTransferMech();
  }
  /**
   * Native and current resolution are read through separate source methods, and X and Y are read
   * separately, so a full picture of the resolution takes four calls.
   */
  public double getXNativeResolution() throws TwainException {
    return defaultSource.getXNativeResolution();
  }
  public double getXResolution() throws TwainException {
    return defaultSource.getXResolution();
  }
  public double getXScaling() throws TwainException {
    return defaultSource.getXScaling();
  }
  public double getYNativeResolution() throws TwainException {
    return defaultSource.getYNativeResolution();
  }
  public double getYResolution() throws TwainException {
    return defaultSource.getYResolution();
  }
  public double getYScaling() throws TwainException {
    return defaultSource.getYScaling();
  }
  public int getZoomFactor() throws TwainException {
    return defaultSource.getZoomFactor();
  }

  /**
   * Each setter from here to setZoomFactor passes its single argument unchanged to the method of
   * the same name on the current source. This class validates nothing and stores nothing, so any
   * rejection of a value comes from the source as a TwainException.
   */
  public void setAlarmVolume(int value) throws TwainException {
    defaultSource.setAlarmVolume(value);
  }
  public void setAuthor(String value) throws TwainException {
    defaultSource.setAuthor(value);
  }
  /**
   * The boolean goes to the source's boolean overload as is; reading it back through getAutoFeed
   * yields an int, not a boolean.
   */
  public void setAutoFeed(boolean value) throws TwainException {
    defaultSource.setAutoFeed(value);
  }
  public void setAutomaticCapture(int value) throws TwainException {
    defaultSource.setAutomaticCapture(value);
  }
  public void setAutoScan(boolean value) throws TwainException {
    defaultSource.setAutoScan(value);
  }
  public void setCaption(String value) throws TwainException {
    defaultSource.setCaption(value);
  }
  public void setClearBuffers(int value) throws TwainException {
    defaultSource.setClearBuffers(value);
  }
  public void setDeviceTimeDate(String value) throws TwainException {
    defaultSource.setDeviceTimeDate(value);
  }
  public void setDuplexEnabled(boolean value) throws TwainException {
    defaultSource.setDuplexEnabled(value);
  }
  public void setEndorser(int value) throws TwainException {
    defaultSource.setEndorser(value);
  }
  public void setFeederAlignment(int value) throws TwainException {
    defaultSource.setFeederAlignment(value);
  }
  public void setFeederEnabled(boolean value) throws TwainException {
    defaultSource.setFeederEnabled(value);
  }
  public void setFeederOrder(int value) throws TwainException {
    defaultSource.setFeederOrder(value);
  }
  public void setIndicators(boolean value) throws TwainException {
    defaultSource.setIndicators(value);
  }
  public void setJobControl(int value) throws TwainException {
    defaultSource.setJobControl(value);
  }
  public void setLanguage(int value) throws TwainException {
    defaultSource.setLanguage(value);
  }
  public void setMaxBatchBuffers(int value) throws TwainException {
    defaultSource.setMaxBatchBuffers(value);
  }
  public void setPowerSaveTime(int value) throws TwainException {
    defaultSource.setPowerSaveTime(value);
  }
  public void setPrinter(int value) throws TwainException {
    defaultSource.setPrinter(value);
  }
  public void setPrinterEnabled(boolean value) throws TwainException {
    defaultSource.setPrinterEnabled(value);
  }
  public void setPrinterIndex(int value) throws TwainException {
    defaultSource.setPrinterIndex(value);
  }
  public void setPrinterMode(int value) throws TwainException {
    defaultSource.setPrinterMode(value);
  }
  public void setPrinterString(String value) throws TwainException {
    defaultSource.setPrinterString(value);
  }
  public void setPrinterSuffix(String value) throws TwainException {
    defaultSource.setPrinterSuffix(value);
  }
  public void setTimeBeforeFirstCapture(int value) throws TwainException {
    defaultSource.setTimeBeforeFirstCapture(value);
  }
  public void setTimeBetweenCaptures(int value) throws TwainException {
    defaultSource.setTimeBetweenCaptures(value);
  }
  public void setThumbnailsEnabled(boolean value) throws TwainException {
    defaultSource.setThumbnailsEnabled(value);
  }
  public void setTransferCount(int value) throws TwainException {
    defaultSource.setTransferCount(value);
  }
  public void setAutomaticBorderDetection(boolean value) 
  throws TwainException {
    defaultSource.setAutomaticBorderDetection(value);
  }
  public void setAutoBright(boolean value) throws TwainException {
    defaultSource.setAutoBright(value);
  }
  public void setAutomaticDeskew(boolean value) 
  throws TwainException {
    defaultSource.setAutomaticDeskew(value);
  }
  public void setAutomaticRotate(boolean value) throws TwainException {
    defaultSource.setAutomaticRotate(value);
  }
  public void setBarCodeDetectionEnabled(boolean value) 
  throws TwainException {
    defaultSource.setBarCodeDetectionEnabled(value);
  }
  public void setBarCodeMaxRetries(int value) throws TwainException {
    defaultSource.setBarCodeMaxRetries(value);
  }
  public void setBarCodeMaxSearchPriorities(int value) 
  throws TwainException {
    defaultSource.setBarCodeMaxSearchPriorities(value);
  }
  public void setBarCodeSearchMode(int value) throws TwainException {
    defaultSource.setBarCodeSearchMode(value);
  }
  public void setBarCodeTimeout(int value) throws TwainException {
    defaultSource.setBarCodeTimeout(value);
  }
  public void setBitDepth(int value) throws TwainException {
    defaultSource.setBitDepth(value);
  }
  public void setBitDepthReduction(int value) throws TwainException {
    defaultSource.setBitDepthReduction(value);
  }
  public void setBitOrder(int value) throws TwainException {
    defaultSource.setBitOrder(value);
  }
  public void setBitOrderCodes(int value) throws TwainException {
    defaultSource.setBitOrderCodes(value);
  }
  public void setBrightness(double value) throws TwainException {
    defaultSource.setBrightness(value);
  }
  public void setCCITTKFactor(int value) throws TwainException {
    defaultSource.setCCITTKFactor(value);
  }
  public void setCompression(int value) throws TwainException {
    defaultSource.setCompression(value);
  }
  public void setContrast(double value) throws TwainException {
    defaultSource.setContrast(value);
  }
  public void setExposureTime(double value) throws TwainException {
    defaultSource.setExposureTime(value);
  }
  public void setExtImageInfo(boolean value) throws TwainException {
    defaultSource.setExtImageInfo(value);
  }
  public void setFilter(int value) throws TwainException {
    defaultSource.setFilter(value);
  }
  /**
   * Java picks between the two setFlashUsed overloads by the argument's static type.
   * setFlashUsed(true) lands here and setFlashUsed(2) lands in the int version, and each reaches
   * the source's matching overload.
   */
  public void setFlashUsed(boolean value) throws TwainException {
    defaultSource.setFlashUsed(value);
  }
  /**
   * Chosen for int arguments. A char, byte or short argument also widens to this overload, since
   * the other one takes only a boolean.
   */
  public void setFlashUsed(int value) throws TwainException {
    defaultSource.setFlashUsed(value);
  }
  public void setFlipRotation(int value) throws TwainException {
    defaultSource.setFlipRotation(value);
  }
  public void setGamma(double value) throws TwainException {
    defaultSource.setGamma(value);
  }
  public void setHalftones(String value) throws TwainException {
    defaultSource.setHalftones(value);
  }
  public void setHighlight(double value) throws TwainException {
    defaultSource.setHighlight(value);
  }
  public void setImageDataSet(int value) throws TwainException {
    defaultSource.setImageDataSet(value);
  }
  public void setImageFileFormat(int value) throws TwainException {
    defaultSource.setImageFileFormat(value);
  }
  public void setImageFilter(int value) throws TwainException {
    defaultSource.setImageFilter(value);
  }
  public void setJPEGPixelType(int value) throws TwainException {
    defaultSource.setJPEGPixelType(value);
  }
  public void setJPEGQuality(int value) throws TwainException {
    defaultSource.setJPEGQuality(value);
  }
  public void setLampState(boolean value) throws TwainException {
    defaultSource.setLampState(value);
  }
  public void setLightPath(int value) throws TwainException {
    defaultSource.setLightPath(value);
  }
  public void setLightSource(int value) throws TwainException {
    defaultSource.setLightSource(value);
  }
  public void setMaxFrames(int value) throws TwainException {
    defaultSource.setMaxFrames(value);
  }
  public void setNoiseFilter(int value) throws TwainException {
    defaultSource.setNoiseFilter(value);
  }
  public void setOrientation(int value) throws TwainException {
    defaultSource.setOrientation(value);
  }
  public void setOverscan(int value) throws TwainException {
    defaultSource.setOverscan(value);
  }
  public void setPatchCodeDetectionEnabled(boolean value)
  throws TwainException {
    defaultSource.setPatchCodeDetectionEnabled(value);
  }
  public void setPatchCodeMaxRetries(int value) throws TwainException {
    defaultSource.setPatchCodeMaxRetries(value);
  }
  public void setPatchCodeMaxSearchPriorities(int value) 
  throws TwainException {
    defaultSource.setPatchCodeMaxSearchPriorities(value);
  }
  public void setPatchCodeSearchMode(int value) throws TwainException {
    defaultSource.setPatchCodeSearchMode(value);
  }
  public void setPatchCodeTimeout(int value) throws TwainException {
    defaultSource.setPatchCodeTimeout(value);
  }
  public void setPixelFlavor(int value) throws TwainException {
    defaultSource.setPixelFlavor(value);
  }
  public void setPixelFlavorCodes(int value) throws TwainException {
    defaultSource.setPixelFlavorCodes(value);
  }
  public void setPixelType(int value) throws TwainException {
    defaultSource.setPixelType(value);
  }
  public void setPlanarChunky(int value) throws TwainException {
    defaultSource.setPlanarChunky(value);
  }
  public void setRotation(double value) throws TwainException {
    defaultSource.setRotation(value);
  }
  public void setShadow(double value) throws TwainException {
    defaultSource.setShadow(value);
  }
  public void setSupportedSizes(int value) throws TwainException {
    defaultSource.setSupportedSizes(value);
  }
  public void setThreshold(double value) throws TwainException {
    defaultSource.setThreshold(value);
  }
  public void setTiles(boolean value) throws TwainException {
    defaultSource.setTiles(value);
  }
  public void setTimeFill(int value) throws TwainException {
    defaultSource.setTimeFill(value);
  }
  public void setUnits(int value) throws TwainException {
    defaultSource.setUnits(value);
  }
  public void setTransferMech(int value) throws TwainException {
    defaultSource.setTransferMech(value);
  }
  /**
   * X and Y are set by separate forwarding methods, so a caller who wants 300 on both axes makes
   * two calls: setXResolution(300) and setYResolution(300).
   */
  public void setXResolution(double value) throws TwainException {
    defaultSource.setXResolution(value);
  }
  public void setXScaling(double value) throws TwainException {
    defaultSource.setXScaling(value);
  }
  public void setYResolution(double value) throws TwainException {
    defaultSource.setYResolution(value);
  }
  public void setYScaling(double value) throws TwainException {
    defaultSource.setYScaling(value);
  }
  public void setZoomFactor(int value) throws TwainException {
    defaultSource.setZoomFactor(value);
  }

	/**
	 * The page methods take no arguments and return nothing, so the only sign of failure is a
	 * TwainException from the source.
	 */
	public void clearPage() throws TwainException {
		defaultSource.clearPage();
	}
	public void feedPage() throws TwainException {
		defaultSource.feedPage();
	}
	public void rewindPage() throws TwainException {
		defaultSource.rewindPage();
	}

	/**
	 * Registers the consumer with the source held at the time of the call, not with this wrapper.
	 * If selectSource later installs a different object, isConsumer and removeConsumer here ask
	 * that new object instead. Add consumers after the source has been chosen.
	 */
	public void addConsumer(ImageConsumer consumer) {
		defaultSource.addConsumer(consumer);
	};

	/**
	 * The answer comes from the current source alone; this class keeps no consumer list of its
	 * own.
	 */
	public boolean isConsumer(ImageConsumer consumer) {
		return defaultSource.isConsumer(consumer);
	};

	/**
	 * Affects only the current source; addConsumer explains what happens to registrations after a
	 * switch.
	 */
	public void removeConsumer(ImageConsumer consumer) {
		defaultSource.removeConsumer(consumer);
	};

	/**
	 * Like the other ImageProducer methods here, this one declares no TwainException, because an
	 * implementation of that interface cannot add checked exceptions. The consumer is handed to
	 * the current source, which owns any image delivery.
	 */
	public void startProduction(ImageConsumer consumer) {
		defaultSource.startProduction(consumer);
	};

	/**
	 * Passed to the current source, which decides whether and how to resend the image in top-down,
	 * left-right order.
	 */
	public void requestTopDownLeftRightResend(ImageConsumer consumer) {
		defaultSource.requestTopDownLeftRightResend(consumer);
	};

	/**
	 * The body is empty because the only setup is the defaultSource initializer, which Java runs
	 * inside this constructor. The throws clause lets an exception from
	 * TwainManager.getDefaultSource escape from new Twain(), and in that case no object is
	 * returned.
	 */
	public Twain() throws TwainException {};
};
