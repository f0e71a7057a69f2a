/*
 * Wraps one TWAIN source chosen through TwainManager and forwards its capability and
 * image-producing interface to that source, passing each call through unchanged. The only state is
 * the defaultSource field. The constructor sets it from TwainManager.getDefaultSource, only
 * selectSource replaces it, and every other instance method reads it at call time, so whichever
 * source is current at the moment of a call is the one that acts. Most capabilities come as a
 * current-value getter, a getSupported getter, a getDefault getter and a setter. Each passes its
 * arguments, results and TwainException failures through without translation. Image consumers are
 * also registered with and fed by the current source, which lets a Twain instance be used wherever
 * a java.awt ImageProducer is expected.
 */
package SK.almevik.twain;

import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;

// Facade that forwards every call to the current default TWAIN source.
public class Twain implements
		TwainConstants,
		ImageProducer {
	
	/**
	 * Target of every forwarded call; written in the constructor and in selectSource, read
	 * everywhere else. No capability value is stored here, so a bit depth, mask or flag set
	 * through this class lives only in the source that held this field when the call was made.
	 */
	private TwainSource defaultSource;
	
	/**
	 * Because the default source is fetched inside the constructor, a TwainException from
	 * TwainManager aborts construction and the caller gets no instance at all. Any object that
	 * exists has had this field assigned from TwainManager.
	 */
	public Twain()
		throws TwainException {
		
		defaultSource = TwainManager.getDefaultSource();		
	}

	/**
	 * The text comes entirely from the current source, so the same Twain object can print
	 * differently before and after selectSource.
	 */
	public String toString() {
		return defaultSource.toString(); }
	
	// helper methods
	public void selectSource()
		throws TwainException {
		
		// The current source is passed to TwainManager.selectSource, and its return value becomes
		// the target of all later calls. For example, if source A is current and B is returned, a
		// following getBitDepth() is answered by B. If selectSource throws, the assignment never
		// runs and A stays current.
		defaultSource = TwainManager.selectSource(defaultSource); }
	
	public void maskUnsupportedCapabilityException(boolean mask)
		throws TwainException {
	
		// The flag goes to the source current right now. Nothing here records it, so after
		// selectSource switches sources this class does not reapply it; the same holds for
		// maskBadValueException and setBehaviorMask.
		defaultSource.maskUnsupportedCapabilityException(mask); }
	
	public void maskBadValueException(boolean mask)
		throws TwainException {
		
		defaultSource.maskBadValueException(mask); }
	
	public void setBehaviorMask(int mask)
		throws TwainException {
		
		// The int mask is handed over unchanged; which bits mean what is decided wholly by the
		// source, not by this class.
		defaultSource.setBehaviorMask(mask); }
	
	public boolean hasMoreImages()
		throws TwainException {
		
		// Each call is a fresh query to the source with no cached answer here, so loops that poll
		// hasMoreImages or endOfJob always see the source's latest state.
		return defaultSource.hasMoreImages(); }
	
	public boolean endOfJob()
		throws TwainException {
		
		return defaultSource.endOfJob(); }
	
	public void setVisible(boolean visibleUI)
		throws TwainException {
		
		// The visibility choice applies per call and is not remembered, so a later selectSource
		// leaves the new source with whatever setting it already has.
		defaultSource.setVisible(visibleUI); }
	
	public static void close()
		throws TwainException {
		
		// Being static, close works through TwainManager rather than on any instance and does not
		// clear defaultSource in existing Twain objects; how those objects' sources respond
		// afterwards is governed by TwainSource and TwainManager.
		TwainManager.close(); }
	
	public void setFrame(double left, double top, double right, double bottom)
		throws TwainException {
		
		// The four edges go over in the order left, top, right, bottom with no check or reordering
		// here. A frame such as (0, 0, 8.5, 11) reaches the source exactly as given, and any unit
		// or range rule is applied by the source.
		defaultSource.setFrame(left, top, right, bottom); }
	
	public void clearPage()
		throws TwainException {
		
		// clearPage, feedPage and rewindPage are each a single forwarded command; this class
		// enforces no order among them, so any sequence the device needs must be kept by the
		// caller.
		defaultSource.clearPage(); }
	
	public void feedPage()
		throws TwainException {
		
		defaultSource.feedPage(); }
	
	public void rewindPage()
		throws TwainException {
		
		defaultSource.rewindPage(); }
	
	public int getAudioFileFormat()
		throws TwainException {
		
		// First of the four-method groups: current value, supported values, default value and
		// setter. The int codes are neither checked nor translated here.
		return defaultSource.getAudioFileFormat(); }
	
	public int[] getSupportedAudioFileFormat()
		throws TwainException {
		
		// The array reference comes straight from the source; this class adds no copy or filtering
		// of its own.
		return defaultSource.getSupportedAudioFileFormat(); }
	
	public int getDefaultAudioFileFormat()
		throws TwainException {
		
		return defaultSource.getDefaultAudioFileFormat(); }
	
	public void setAudioFileFormat(int value)
		throws TwainException {
		
		// The setter returns nothing, so confirming that a value took effect means calling
		// getAudioFileFormat afterwards; a TwainException thrown by the source reaches the caller
		// unchanged.
		defaultSource.setAudioFileFormat(value); }
	
	public int getAudioTransferMech()
		throws TwainException {
		
		// Audio transfer mechanism is a separate capability from the image transfer mechanism
		// handled by getTransferMech further down; the two calls never affect each other here.
		return defaultSource.getAudioTransferMech(); }
	
	public int[] getSupportedAudioTransferMech()
		throws TwainException {
		
		return defaultSource.getSupportedAudioTransferMech(); }
	
	public int getDefaultAudioTransferMech()
		throws TwainException {

		return defaultSource
				.getDefaultAudioTransferMech(); }
	
	public void setAudioTransferMech(int value)
		throws TwainException {
		
		defaultSource.setAudioTransferMech(value); }
	
	public int getAlarmVolume()
		throws TwainException {
		
		// Alarm volume has only a getter and setter in this class, so its allowed values cannot be
		// listed through Twain the way four-method groups can.
		return defaultSource.getAlarmVolume(); }
	
	public void setAlarmVolume(int value)
		throws TwainException {
		
		defaultSource.setAlarmVolume(value); }
	
	public String getAuthor()
		throws TwainException {
		
		// String capabilities such as author, caption, printer string and suffix, and halftones
		// are passed as Java Strings; any length or format rule is applied by the source.
		return defaultSource.getAuthor(); }
	
	public void setAuthor(String value)
		throws TwainException {
		
		defaultSource.setAuthor(value); }
	
	public boolean getAutoFeed()
		throws TwainException {
		
		// Boolean capabilities like auto feed carry a plain true or false in each direction with
		// no conversion in this class.
		return defaultSource.getAutoFeed(); }
	
	public void setAutoFeed(boolean value)
		throws TwainException {
		
		defaultSource.setAutoFeed(value); }
	
	public int getAutomaticCapture()
		throws TwainException {
		
		// Automatic capture is an int pair without supported or default companions.
		return defaultSource.getAutomaticCapture(); }
	
	public void setAutomaticCapture(int value)
		throws TwainException {
		
		defaultSource.setAutomaticCapture(value); }
	
	public boolean getAutoScan()
		throws TwainException {
		
		return defaultSource.getAutoScan(); }
	
	public void setAutoScan(boolean value)
		throws TwainException {
		
		defaultSource.setAutoScan(value); }
	
	public int getBatteryMinutes()
		throws TwainException {
		
		// Battery minutes and percentage are read-only here; no setter exists in this class for
		// either.
		return defaultSource.getBatteryMinutes(); }

	public int getBatteryPercentage()
		throws TwainException {
		
		return defaultSource.getBatteryPercentage(); }

	public boolean getCameraPreviewUI()
		throws TwainException {
		
		// Camera preview UI, custom DS data, device online, enable DS UI only and feeder loaded
		// are likewise read-only in this class.
		return defaultSource.getCameraPreviewUI(); }

	public String getCaption()
		throws TwainException {
		
		return defaultSource.getCaption(); }
	
	public void setCaption(String value)
		throws TwainException {
		
		defaultSource.setCaption(value); }

	public int getClearBuffers()
		throws TwainException {
		
		return defaultSource.getClearBuffers(); }
	
	public void setClearBuffers(int value)
		throws TwainException {
		
		defaultSource.setClearBuffers(value); }
	
	public boolean getCustomDSData()
		throws TwainException {
		
		return defaultSource.getCustomDSData(); }
	
	public boolean getDeviceOnLine()
		throws TwainException {
		
		return defaultSource.getDeviceOnLine(); }
	
	public String getDeviceTimeDate()
		throws TwainException {
		
		// The device time/date can be both read and set, while getTimeDate below has no setter;
		// they are separate calls and this class does not relate them.
		return defaultSource.getDeviceTimeDate(); }

	public void setDeviceTimeDate(String value)
		throws TwainException {
		
		defaultSource.setDeviceTimeDate(value); }
	
	public int getDuplex()
		throws TwainException {
		
		// getDuplex returns an int with no setter, while the duplex-enabled flag below has both
		// get and set; they are independent forwarded calls.
		return defaultSource.getDuplex(); }

	public boolean getDuplexEnabled()
		throws TwainException {
		
		return defaultSource.getDuplexEnabled(); }
	
	public void setDuplexEnabled(boolean value)
		throws TwainException {
		
		defaultSource.setDuplexEnabled(value); }
	
	public boolean getEnableDSUIOnly()
		throws TwainException {
		
		return defaultSource.getEnableDSUIOnly(); }

	public int getEndorser()
		throws TwainException {
		
		// Endorser is an int get/set pair only.
		return defaultSource.getEndorser(); }
	
	public void setEndorser(int value)
		throws TwainException {
		
		defaultSource.setEndorser(value); }
	
	public int getFeederAlignment()
		throws TwainException {
		
		// Feeder alignment and feeder order are int get/set pairs; feeder enabled between them is
		// a boolean pair.
		return defaultSource.getFeederAlignment(); }
	
	public void setFeederAlignment(int value)
		throws TwainException {
		
		defaultSource.setFeederAlignment(value); }
	
	public boolean getFeederEnabled()
		throws TwainException {
		
		return defaultSource.getFeederEnabled(); }
	
	public void setFeederEnabled(boolean value)
		throws TwainException {
		
		defaultSource.setFeederEnabled(value); }
	
	public boolean getFeederLoaded()
		throws TwainException {
		
		return defaultSource.getFeederLoaded(); }
	
	public int getFeederOrder()
		throws TwainException {
		
		return defaultSource.getFeederOrder(); }
	
	public void setFeederOrder(int value)
		throws TwainException {
		
		defaultSource.setFeederOrder(value); }
	
	public boolean getIndicators()
		throws TwainException {
		
		// Indicators is a boolean get/set pair.
		return defaultSource.getIndicators(); }
	
	public void setIndicators(boolean value)
		throws TwainException {
		
		defaultSource.setIndicators(value); }
	
	public int getJobControl()
		throws TwainException {
		
		// Job control follows the four-method pattern; the current-value getter reflects the
		// source's state at call time, not any earlier set through this object.
		return defaultSource.getJobControl(); }
	
	public int[] getSupportedJobControl()
		throws TwainException {
		
		return defaultSource.getSupportedJobControl(); }

	public int getDefaultJobControl()
		throws TwainException {
		
		return defaultSource.getDefaultJobControl(); }
	
	public void setJobControl(int value)
		throws TwainException {
		
		defaultSource.setJobControl(value); }
	
	public int getLanguage()
		throws TwainException {
		
		// Language codes follow the same four-method pattern; the ints are passed through
		// untranslated.
		return defaultSource.getLanguage(); }
	
	public int[] getSupportedLanguage()
		throws TwainException {
		
		return defaultSource.getSupportedLanguage(); }

	public int getDefaultLanguage()
		throws TwainException {
		
		return defaultSource.getDefaultLanguage(); }
	
	public void setLanguage(int value)
		throws TwainException {
		
		defaultSource.setLanguage(value); }
	
	public int getMaxBatchBuffers()
		throws TwainException {
		
		// Max batch buffers uses the four-method pattern as well.
		return defaultSource.getMaxBatchBuffers(); }
	
	public int[] getSupportedMaxBatchBuffers()
		throws TwainException {
		
		return defaultSource
				.getSupportedMaxBatchBuffers(); }
	
	public int getDefaultMaxBatchBuffers()
		throws TwainException {
		
		return defaultSource
				.getDefaultMaxBatchBuffers(); }
	
	public void setMaxBatchBuffers(int value)
		throws TwainException {
		
		defaultSource.setMaxBatchBuffers(value); }

	public boolean getPaperDetectable()
		throws TwainException {
		
		// Paper detectable is read-only in this class.
		return defaultSource.getPaperDetectable(); }
	
	public int getPowerSaveTime()
		throws TwainException {
		
		// Power save time has only a getter and setter; no supported or default query is offered
		// for it.
		return defaultSource.getPowerSaveTime(); }
	
	public void setPowerSaveTime(int value)
		throws TwainException {
		
		defaultSource.setPowerSaveTime(value); }
	
	public int getPowerSupply()
		throws TwainException {
		
		// Power supply offers current, supported and default reads but no setter, so this class
		// gives no way to change it.
		return defaultSource.getPowerSupply(); }
	
	public int[] getSupportedPowerSupply() 
		throws TwainException {
		
		return defaultSource.getSupportedPowerSupply(); }
	
	public int getDefaultPowerSupply()
		throws TwainException {
		
		return defaultSource.getDefaultPowerSupply(); }

	public int getPrinter()
		throws TwainException {

		// Printer selection follows the four-method pattern; printer enabled, index, mode, string
		// and suffix below are further separate capabilities.
		return defaultSource.getPrinter(); }
	
	public int[] getSupportedPrinter()
		throws TwainException {
		
		return defaultSource.getSupportedPrinter(); }
	
	public int getDefaultPrinter()
		throws TwainException {
		
		return defaultSource.getDefaultPrinter(); }
	
	public void setPrinter(int value)
		throws TwainException {
		
		defaultSource.setPrinter(value); }
	
	public boolean getPrinterEnabled()
		throws TwainException {
		
		return defaultSource.getPrinterEnabled(); }
	
	public void setPrinterEnabled(boolean value)
		throws TwainException {
		
		defaultSource.setPrinterEnabled(value); }
	
	public int getPrinterIndex()
		throws TwainException {
		
		// The printer index int is passed unchanged.
		return defaultSource.getPrinterIndex(); }
	
	public void setPrinterIndex(int value)
		throws TwainException {
		
		defaultSource.setPrinterIndex(value); }
	
	public int getPrinterMode()
		throws TwainException {
		
		// Printer mode is another four-method group.
		return defaultSource.getPrinterMode(); }
	
	public int[] getSupportedPrinterMode()
		throws TwainException {
		
		return defaultSource.getSupportedPrinterMode(); }
	
	public int getDefaultPrinterMode()
		throws TwainException {
		
		return defaultSource.getDefaultPrinterMode(); }
	
	public void setPrinterMode(int value)
		throws TwainException {
		
		defaultSource.setPrinterMode(value); }

	public String getPrinterString()
		throws TwainException {
		
		return defaultSource.getPrinterString(); }

	public void setPrinterString(String value)
		throws TwainException {
		
		defaultSource.setPrinterString(value); }
		
	public String getPrinterSuffix()
		throws TwainException {
		
		return defaultSource.getPrinterSuffix(); }

	public void setPrinterSuffix(String value)
		throws TwainException {
		
		defaultSource.setPrinterSuffix(value); }

	public int getReacquireAllowed()
		throws TwainException {
		
		// Reacquire allowed is an int and read-only here, as is the serial number string below.
		return defaultSource.getReacquireAllowed(); }
	
	public String getSerialNumber()
		throws TwainException {
		
		return defaultSource.getSerialNumber(); }

	public int getTimeBeforeFirstCapture()
		throws TwainException {
		
		// Capture timing comes as two int get/set pairs, time before first capture and time
		// between captures, each forwarded on its own.
		return defaultSource
				.getTimeBeforeFirstCapture(); }

	public void setTimeBeforeFirstCapture(int value)
		throws TwainException {
		
		defaultSource.setTimeBeforeFirstCapture(value); }
	
	public int getTimeBetweenCaptures()
		throws TwainException {
		
		return defaultSource
				.getTimeBetweenCaptures(); }

	public void setTimeBetweenCaptures(int value)
		throws TwainException {
		
		defaultSource
				.setTimeBetweenCaptures(value); }

	public String getTimeDate()
		throws TwainException {
		
		return defaultSource.getTimeDate(); }
	
	public boolean getThumbnailsEnabled() 
		throws TwainException {

		// Thumbnails enabled is a boolean pair; UI controllable below is read-only.
		return defaultSource.getThumbnailsEnabled(); }

	public void setThumbnailsEnabled(boolean value)
		throws TwainException {
		
		defaultSource.setThumbnailsEnabled(value); }

	public boolean getUIControllable()	
		throws TwainException {
		
		return defaultSource.getUIControllable(); }

	public int getTransferCount()
		throws TwainException {
		
		// The transfer count int is passed unchanged; any special meaning of particular values is
		// the source's.
		return defaultSource.getTransferCount(); }

	public void setTransferCount(int value)
		throws TwainException {
		
		defaultSource.setTransferCount(value); }

	public boolean getAutomaticBorderDetection()
		throws TwainException {
		
		// Border detection, auto bright, deskew and rotate are boolean get/set pairs with no
		// supported or default queries.
		return defaultSource
				.getAutomaticBorderDetection(); }

	public void setAutomaticBorderDetection(boolean value)
		throws TwainException {
		
		defaultSource
				.setAutomaticBorderDetection(value); }

	public boolean getAutoBright()
		throws TwainException {
		
		return defaultSource.getAutoBright(); }

	public void setAutoBright(boolean value)
		throws TwainException {
		
		defaultSource.setAutoBright(value); }

	public boolean getAutomaticDeskew()
		throws TwainException {
		
		return defaultSource.getAutomaticDeskew(); }

	public void setAutomaticDeskew(boolean value)
		throws TwainException {
		
		defaultSource.setAutomaticDeskew(value); }

	public boolean getAutomaticRotate() 
		throws TwainException {
		
		return defaultSource.getAutomaticRotate(); }
		
	public void setAutomaticRotate(boolean value)
		throws TwainException {
		
		defaultSource.setAutomaticRotate(value); }

	public boolean getBarCodeDetectionEnabled() 
		throws TwainException {
		
		// Bar code detection is a boolean pair. Max retries, max search priorities, search mode
		// and timeout that follow each use the four-method pattern.
		return defaultSource
				.getBarCodeDetectionEnabled(); }
		
	public void setBarCodeDetectionEnabled(boolean value)
		throws TwainException {
		
		defaultSource
				.setBarCodeDetectionEnabled(value); }

	public int getBarCodeMaxRetries()
		throws TwainException {
		
		return defaultSource.getBarCodeMaxRetries(); }
	
	public int[] getSupportedBarCodeMaxRetries()
		throws TwainException {

		return defaultSource
				.getSupportedBarCodeMaxRetries(); }
	
	public int getDefaultBarCodeMaxRetries()
		throws TwainException {
		
		return defaultSource.getDefaultBarCodeMaxRetries(); }

	public void setBarCodeMaxRetries(int value)
		throws TwainException {
		
		defaultSource.setBarCodeMaxRetries(value); }

	public int getBarCodeMaxSearchPriorities()
		throws TwainException {
		
		return defaultSource
				.getBarCodeMaxSearchPriorities(); }
	
	public int[] getSupportedBarCodeMaxSearchPriorities()
		throws TwainException {

		return defaultSource
				.getSupportedBarCodeMaxSearchPriorities(); }
	
	public int getDefaultBarCodeMaxSearchPriorities()
		throws TwainException {
		
		return defaultSource
				.getDefaultBarCodeMaxSearchPriorities(); }

	public void setBarCodeMaxSearchPriorities(int value)
		throws TwainException {
		
		defaultSource
				.setBarCodeMaxSearchPriorities(value); }

	public int getBarCodeSearchMode()
		throws TwainException {
		
		return defaultSource.getBarCodeSearchMode(); }
	
	public int[] getSupportedBarCodeSearchMode()
		throws TwainException {

		return defaultSource
				.getSupportedBarCodeSearchMode(); }
	
	public int getDefaultBarCodeSearchMode()
		throws TwainException {
		
		return defaultSource
				.getDefaultBarCodeSearchMode(); }

	public void setBarCodeSearchMode(int value)
		throws TwainException {
		
		defaultSource
				.setBarCodeSearchMode(value); }

	public int getBarCodeTimeout()
		throws TwainException {
		
		return defaultSource.getBarCodeTimeout(); }
	
	public int[] getSupportedBarCodeTimeout()
		throws TwainException {

		return defaultSource
				.getSupportedBarCodeTimeout(); }
	
	public int getDefaultBarCodeTimeout()
		throws TwainException {
		
		return defaultSource
				.getDefaultBarCodeTimeout(); }

	public void setBarCodeTimeout(int value)
		throws TwainException {
		
		defaultSource.setBarCodeTimeout(value); }

	public int getBitDepth()
		throws TwainException {
		
		// Bit depth and bit depth reduction are separate four-method groups; setting one through
		// this class does not touch the other.
		return defaultSource.getBitDepth(); }
	
	public int[] getSupportedBitDepth()
		throws TwainException {
		
		return defaultSource.getSupportedBitDepth(); }
		
	public int getDefaultBitDepth()
		throws TwainException {
		
		return defaultSource.getDefaultBitDepth(); }

	public void setBitDepth(int value)
		throws TwainException {
		
		defaultSource.setBitDepth(value); }

	public int getBitDepthReduction()
		throws TwainException {
		
		return defaultSource.getBitDepthReduction(); }
	
	public int[] getSupportedBitDepthReduction()
		throws TwainException {
		
		return defaultSource
				.getSupportedBitDepthReduction(); }
	
	public int getDefaultBitDepthReduction()
		throws TwainException {
		
		return defaultSource
				.getDefaultBitDepthReduction(); }
	
	public void setBitDepthReduction(int value)
		throws TwainException {
		
		defaultSource.setBitDepthReduction(value); }

	public int getBitOrder()
		throws TwainException {
		
		// Bit order and bit order codes are likewise independent four-method groups.
		return defaultSource.getBitOrder(); }
	
	public int[] getSupportedBitOrder()
		throws TwainException {
		
		return defaultSource.getSupportedBitOrder(); }
	
	public int getDefaultBitOrder()
		throws TwainException {
		
		return defaultSource.getDefaultBitOrder(); }

	public void setBitOrder(int value)
		throws TwainException {
		
		defaultSource.setBitOrder(value); }
	
	public int getBitOrderCodes()
		throws TwainException {
		
		return defaultSource.getBitOrderCodes(); }
		
	public int[] getSupportedBitOrderCodes() 
		throws TwainException {
		
		return defaultSource
				.getSupportedBitOrderCodes(); }
	
	public int getDefaultBitOrderCodes()
		throws TwainException {
		
		return defaultSource.getDefaultBitOrderCodes(); }

	public void setBitOrderCodes(int value)
		throws TwainException {
		
		defaultSource.setBitOrderCodes(value); }
	
	public double getBrightness()
		throws TwainException {
		
		// Double-valued groups such as brightness, contrast, exposure time, highlight, rotation,
		// shadow, threshold, resolution and scaling take and return double and double[]; a value
		// like 0.5 passes through with no rounding here.
		return defaultSource.getBrightness(); }
	
	public double[] getSupportedBrightness()
		throws TwainException {
		
		return defaultSource.getSupportedBrightness(); }
	
	public double getDefaultBrightness()
		throws TwainException {
		
		return defaultSource.getDefaultBrightness(); }

	public void setBrightness(double value)
		throws TwainException {
		
		defaultSource.setBrightness(value); }
	
	public int getCCITTKFactor()
		throws TwainException {
		
		// CCITT K factor is an int get/set pair only.
		return defaultSource.getCCITTKFactor(); }
	
	public void setCCITTKFactor(int value)
		throws TwainException {
		
		defaultSource.setCCITTKFactor(value); }
	
	public int getCompression()
		throws TwainException {
		
		// Compression uses the four-method int pattern.
		return defaultSource.getCompression(); }
	
	public int[] getSupportedCompression()
		throws TwainException {
		
		return defaultSource.getSupportedCompression(); }
	
	public int getDefaultCompression()
		throws TwainException {
		
		return defaultSource.getDefaultCompression(); }
	
	public void setCompression(int value)
		throws TwainException {
		
		defaultSource.setCompression(value); }
	
	public double getContrast()
		throws TwainException {
		
		return defaultSource.getContrast(); }
	
	public double[] getSupportedContrast()
		throws TwainException {
		
		return defaultSource.getSupportedContrast(); }
	
	public double getDefaultContrast()
		throws TwainException {
		
		return defaultSource.getDefaultContrast(); }
	
	public void setContrast(double value)
		throws TwainException {
		
		defaultSource.setContrast(value); }
	
	public double getExposureTime()
		throws TwainException {
		
		return defaultSource.getExposureTime(); }
	
	public double[] getSupportedExposureTime()
		throws TwainException {
		
		return defaultSource.getSupportedExposureTime(); }
	
	public double getDefaultExposureTime()
		throws TwainException {
		
		return defaultSource.getDefaultExposureTime(); }
	
	public void setExposureTime(double value)
		throws TwainException {
		
		defaultSource.setExposureTime(value); }

	public boolean getExtImageInfo()
		throws TwainException {
		
		// Extended image info is a boolean pair.
		return defaultSource.getExtImageInfo(); }
	
	public void setExtImageInfo(boolean value)
		throws TwainException {
		
		defaultSource.setExtImageInfo(value); }
	
	public int getFilter()
		throws TwainException {
		
		// Filter is an int pair, separate from the image filter and noise filter groups further
		// down.
		return defaultSource.getFilter(); }
	
	public void setFilter(int value)
		throws TwainException {
		
		defaultSource.setFilter(value); }
	
	public int isFlashUsed()
		throws TwainException {
		
		// Despite its prefix, isFlashUsed returns an int and sits beside getFlashUsed; both are
		// separate calls on the source, and this class does not relate their results.
		return defaultSource.isFlashUsed(); }
	
	public int getFlashUsed()
		throws TwainException {
		
		return defaultSource.getFlashUsed(); }
	
	public int[] getSupportedFlashUsed()
		throws TwainException {
		
		return defaultSource.getSupportedFlashUsed(); }
	
	public int getDefaultFlashUsed()
		throws TwainException {
		
		return defaultSource.getDefaultFlashUsed(); }
	
	public void setFlashUsed(boolean value)
		throws TwainException {
		
		// Java picks the overload by the argument's static type: setFlashUsed(true) lands here,
		// setFlashUsed(1) in the int form below, and each forwards to the matching signature on
		// the source.
		defaultSource.setFlashUsed(value); }
	
	public void setFlashUsed(int value)
		throws TwainException {
		
		defaultSource.setFlashUsed(value); }

	public int getFlipRotation()
		throws TwainException {
		
		// Flip rotation is an int pair.
		return defaultSource.getFlipRotation(); }
	
	public void setFlipRotation(int value)
		throws TwainException {
		
		defaultSource.setFlipRotation(value); }
	
	public double getGamma()
		throws TwainException {
		
		// Gamma is a double get/set pair without supported or default queries.
		return defaultSource.getGamma(); }
	
	public void setGamma(double value)
		throws TwainException {
		
		defaultSource.setGamma(value); }
	
	public String getHalftones()
		throws TwainException {
		
		return defaultSource.getHalftones(); }
	
	public void setHalftones(String value)
		throws TwainException {
		
		defaultSource.setHalftones(value); }
	
	public double getHighlight()
		throws TwainException {
		
		return defaultSource.getHighlight(); }
	
	public double[] getSupportedHighlight()
		throws TwainException {
		
		return defaultSource.getSupportedHighlight(); }
	
	public double getDefaultHighlight()
		throws TwainException {
		
		return defaultSource.getDefaultHighlight(); }
	
	public void setHighlight(double value)
		throws TwainException {
		
		defaultSource.setHighlight(value); }

	public int getImageDataSet()
		throws TwainException {
		
		// Image data set is an int pair.
		return defaultSource.getImageDataSet(); }

	public void setImageDataSet(int value)
		throws TwainException {
		
		defaultSource.setImageDataSet(value); }

	public int getImageFileFormat()
		throws TwainException {

		// Image file format uses the four-method pattern, independent of the audio file format
		// group above.
		return defaultSource.getImageFileFormat(); }
	
	public int[] getSupportedImageFileFormat()
		throws TwainException {

		return defaultSource.getSupportedImageFileFormat(); }
	
	public int getDefaultImageFileFormat()
		throws TwainException {

		return defaultSource.getDefaultImageFileFormat(); }

	public void setImageFileFormat(int value)
		throws TwainException {

		defaultSource.setImageFileFormat(value); }

	public int getImageFilter()
		throws TwainException {

		// Image filter, JPEG pixel type and JPEG quality each follow the four-method int pattern.
		return defaultSource.getImageFilter(); }
	
	public int[] getSupportedImageFilter()
		throws TwainException {

		return defaultSource.getSupportedImageFilter(); }
	
	public int getDefaultImageFilter()
		throws TwainException {

		return defaultSource.getDefaultImageFilter(); }

	public void setImageFilter(int value)
		throws TwainException {

		defaultSource.setImageFilter(value); }

	public int getJPEGPixelType()
		throws TwainException {

		return defaultSource.getJPEGPixelType(); }
	
	public int[] getSupportedJPEGPixelType()
		throws TwainException {

		return defaultSource
				.getSupportedJPEGPixelType(); }
		
	public int getDefaultJPEGPixelType()
		throws TwainException {

		return defaultSource
				.getDefaultJPEGPixelType(); }

	public void setJPEGPixelType(int value)
		throws TwainException {

		defaultSource.setJPEGPixelType(value); }
	
	public int getJPEGQuality()
		throws TwainException {

		return defaultSource.getJPEGQuality(); }
	
	public int[] getSupportedJPEGQuality()
		throws TwainException {

		return defaultSource.getSupportedJPEGQuality(); }
	
	public int getDefaultJPEGQuality()
		throws TwainException {

		return defaultSource.getDefaultJPEGQuality(); }

	public void setJPEGQuality(int value)
		throws TwainException {

		defaultSource.setJPEGQuality(value); }

	public boolean getLampState()
		throws TwainException {

		// Lamp state is the only boolean capability here with the full four-method group, so its
		// supported values arrive as boolean[].
		return defaultSource.getLampState(); }
	
	public boolean[] getSupportedLampState()
		throws TwainException {

		return defaultSource.getSupportedLampState(); }
	
	public boolean getDefaultLampState()
		throws TwainException {

		return defaultSource.getDefaultLampState(); }

	public void setLampState(boolean value)
		throws TwainException {

		defaultSource.setLampState(value); }

	public int getLightPath()
		throws TwainException {

		// Light path and light source are independent four-method int groups.
		return defaultSource.getLightPath(); }
	
	public int[] getSupportedLightPath()
		throws TwainException {

		return defaultSource.getSupportedLightPath(); }
	
	public int getDefaultLightPath()
		throws TwainException {

		return defaultSource.getDefaultLightPath(); }

	public void setLightPath(int value)
		throws TwainException {

		defaultSource.setLightPath(value); }

	public int getLightSource()
		throws TwainException {

		return defaultSource.getLightSource(); }
	
	public int[] getSupportedLightSource()
		throws TwainException {

		return defaultSource.getSupportedLightSource(); }
	
	public int getDefaultLightSource()
		throws TwainException {

		return defaultSource.getDefaultLightSource(); }

	public void setLightSource(int value)
		throws TwainException {

		defaultSource.setLightSource(value); }
	
	public int getMaxFrames()
		throws TwainException {
		
		// Max frames is an int pair.
		return defaultSource.getMaxFrames(); }
	
	public void setMaxFrames(int value)
		throws TwainException {
		
		defaultSource.setMaxFrames(value); }
	
	public double getMinimumHeight()
		throws TwainException {

		// Minimum height and width are read-only doubles here, as are physical height and width
		// further down.
		return defaultSource.getMinimumHeight(); }

	public double getMinimumWidth()
		throws TwainException {

		return defaultSource.getMinimumWidth(); }

	public int getNoiseFilter()
		throws TwainException {

		// Noise filter, orientation and overscan each follow the four-method int pattern.
		return defaultSource.getNoiseFilter(); }
	
	public int[] getSupportedNoiseFilter()
		throws TwainException {

		return defaultSource.getSupportedNoiseFilter(); }
	
	public int getDefaultNoiseFilter()
		throws TwainException {

		return defaultSource.getDefaultNoiseFilter(); }

	public void setNoiseFilter(int value)
		throws TwainException {

		defaultSource.setNoiseFilter(value); }

	public int getOrientation()
		throws TwainException {

		return defaultSource.getOrientation(); }
	
	public int[] getSupportedOrientation()
		throws TwainException {

		return defaultSource.getSupportedOrientation(); }
	
	public int getDefaultOrientation()
		throws TwainException {

		return defaultSource.getDefaultOrientation(); }

	public void setOrientation(int value)
		throws TwainException {

		defaultSource.setOrientation(value); }

	public int getOverscan()
		throws TwainException {

		return defaultSource.getOverscan(); }
	
	public int[] getSupportedOverscan()
		throws TwainException {

		return defaultSource.getSupportedOverscan(); }
	
	public int getDefaultOverscan()
		throws TwainException {

		return defaultSource.getDefaultOverscan(); }

	public void setOverscan(int value)
		throws TwainException {

		defaultSource.setOverscan(value); }

	public boolean getPatchCodeDetectionEnabled()
		throws TwainException {

		// The patch code capabilities mirror the bar code ones: a boolean detection flag, then
		// four-method groups for max retries, max search priorities, search mode and timeout.
		return defaultSource
				.getPatchCodeDetectionEnabled(); }

	public void setPatchCodeDetectionEnabled(boolean value)
		throws TwainException {

		defaultSource
				.setPatchCodeDetectionEnabled(value); }

	public int getPatchCodeMaxRetries()
		throws TwainException {

		return defaultSource
				.getPatchCodeMaxRetries(); }
	
	public int[] getSupportedPatchCodeMaxRetries()
		throws TwainException {

		return defaultSource
				.getSupportedPatchCodeMaxRetries(); }
	
	public int getDefaultPatchCodeMaxRetries()
		throws TwainException {

		return defaultSource
				.getDefaultPatchCodeMaxRetries(); }

	public void setPatchCodeMaxRetries(int value)
		throws TwainException {

		defaultSource
				.setPatchCodeMaxRetries(value); }

	public int getPatchCodeMaxSearchPriorities()
		throws TwainException {

		return defaultSource
				.getPatchCodeMaxSearchPriorities(); }
	
	public int[] getSupportedPatchCodeMaxSearchPriorities()
		throws TwainException {

		return defaultSource
				.getSupportedPatchCodeMaxSearchPriorities(); }
	
	public int getDefaultPatchCodeMaxSearchPriorities()
		throws TwainException {

		return defaultSource
				.getDefaultPatchCodeMaxSearchPriorities(); }

	public void setPatchCodeMaxSearchPriorities(int value)
		throws TwainException {

		defaultSource
				.setPatchCodeMaxSearchPriorities(value); }

	public int getPatchCodeSearchMode()
		throws TwainException {

		return defaultSource
				.getPatchCodeSearchMode(); }
	
	public int[] getSupportedPatchCodeSearchMode()
		throws TwainException {

		return defaultSource
				.getSupportedPatchCodeSearchMode(); }
	
	public int getDefaultPatchCodeSearchMode()
		throws TwainException {

		return defaultSource
				.getDefaultPatchCodeSearchMode(); }

	public void setPatchCodeSearchMode(int value)
		throws TwainException {

		defaultSource
				.setPatchCodeSearchMode(value); }

	public int getPatchCodeTimeout()
		throws TwainException {

		return defaultSource
				.getPatchCodeTimeout(); }
	
	public int[] getSupportedPatchCodeTimeout()
		throws TwainException {

		return defaultSource
				.getSupportedPatchCodeTimeout(); }
	
	public int getDefaultPatchCodeTimeout()
		throws TwainException {

		return defaultSource
				.getDefaultPatchCodeTimeout(); }

	public void setPatchCodeTimeout(int value)
		throws TwainException {

		defaultSource
				.setPatchCodeTimeout(value); }
	
	public double getPhysicalHeight()
		throws TwainException {

		return defaultSource.getPhysicalHeight(); }

	public double getPhysicalWidth()
		throws TwainException {

		return defaultSource.getPhysicalWidth(); }

	public int getPixelFlavor()
		throws TwainException {

		// Pixel flavor and pixel flavor codes are independent four-method groups.
		return defaultSource.getPixelFlavor(); }
	
	public int[] getSupportedPixelFlavor()
		throws TwainException {

		return defaultSource
				.getSupportedPixelFlavor(); }

	public int getDefaultPixelFlavor()
		throws TwainException {

		return defaultSource
				.getDefaultPixelFlavor(); }

	public void setPixelFlavor(int value)
		throws TwainException {

		defaultSource.setPixelFlavor(value); }
	
	public int getPixelFlavorCodes()
		throws TwainException {

		return defaultSource.getPixelFlavorCodes(); }
	
	public int[] getSupportedPixelFlavorCodes()
		throws TwainException {

		return defaultSource
				.getSupportedPixelFlavorCodes(); }
	
	public int getDefaultPixelFlavorCodes()
		throws TwainException {

		return defaultSource
				.getDefaultPixelFlavorCodes(); }

	public void setPixelFlavorCodes(int value)
		throws TwainException {

		defaultSource
				.setPixelFlavorCodes(value); }

	public int getPixelType()
		throws TwainException {

		// Pixel type and planar chunky each use the four-method pattern.
		return defaultSource.getPixelType(); }
	
	public int[] getSupportedPixelType()
		throws TwainException {

		return defaultSource.getSupportedPixelType(); }
	
	public int getDefaultPixelType()
		throws TwainException {

		return defaultSource.getDefaultPixelType(); }

	public void setPixelType(int value)
		throws TwainException {

		defaultSource.setPixelType(value); }
	
	public int getPlanarChunky()
		throws TwainException {

		return defaultSource.getPlanarChunky(); }
	
	public int[] getSupportedPlanarChunky()
		throws TwainException {

		return defaultSource
				.getSupportedPlanarChunky(); }
	
	public int getDefaultPlanarChunky()
		throws TwainException {

		return defaultSource
				.getDefaultPlanarChunky(); }

	public void setPlanarChunky(int value)
		throws TwainException {

		defaultSource.setPlanarChunky(value); }

	public double getRotation()
		throws TwainException {

		// Rotation and shadow are four-method double groups.
		return defaultSource.getRotation(); }
	
	public double[] getSupportedRotation()
		throws TwainException {

		return defaultSource.getSupportedRotation(); }
	
	public double getDefaultRotation()
		throws TwainException {

		return defaultSource.getDefaultRotation(); }

	public void setRotation(double value)
		throws TwainException {

		defaultSource.setRotation(value); }
	
	public double getShadow()
		throws TwainException {

		return defaultSource.getShadow(); }
	
	public double[] getSupportedShadow()
		throws TwainException {

		return defaultSource.getSupportedShadow(); }
	
	public double getDefaultShadow()
		throws TwainException {

		return defaultSource.getDefaultShadow(); }
	
	public void setShadow(double value)
		throws TwainException {

		defaultSource.setShadow(value); }
	
	public int getSupportedPathCodeTypes()
		throws TwainException {

		// This returns a single int, not an array, and has no getter, default or setter companions
		// in this class.
		return defaultSource
				.getSupportedPathCodeTypes(); }
	
	public int getSupportedSizes()
		throws TwainException {

		return defaultSource
				.getSupportedSizes(); }

	public int[] getSupportedSupportedSizes()
		throws TwainException {

		// The capability here is named SupportedSizes, so its supported-values getter becomes
		// getSupported plus SupportedSizes, and getSupportedSizes above returns the current int.
		return defaultSource
				.getSupportedSupportedSizes(); }

	public int getDefaultSupportedSizes()
		throws TwainException {

		return defaultSource
				.getDefaultSupportedSizes(); }

	public void setSupportedSizes(int value)
		throws TwainException {

		defaultSource
				.setSupportedSizes(value); }
	
	public double getThreshold()
		throws TwainException {

		return defaultSource.getThreshold(); }
	
	public double[] getSupportedThreshold()
		throws TwainException {

		return defaultSource
				.getSupportedThreshold(); }
	
	public double getDefaultThreshold()
		throws TwainException {

		return defaultSource
				.getDefaultThreshold(); }
	
	public void setThreshold(double value)
		throws TwainException {

		defaultSource.setThreshold(value); }
	
	public void setTiles(boolean value)
		throws TwainException {
		
		// Tiles is write-only here; this class offers no getter for it.
		defaultSource.setTiles(value); }
	
	public int getTimeFill()
		throws TwainException {

		// Time fill is an int pair; undefined image size below is a boolean pair.
		return defaultSource.getTimeFill(); }

	public void setTimeFill(int value)
		throws TwainException {

		defaultSource.setTimeFill(value); }

	public boolean getUndefinedImageSize()
		throws TwainException {

		return defaultSource
				.getUndefinedImageSize(); }

	public void setUndefinedImageSize(boolean value)
		throws TwainException {

		defaultSource
				.setUndefinedImageSize(value); }

	public int getUnits()
		throws TwainException {

		// Units uses the four-method pattern; because the doubles elsewhere are passed through
		// unchanged, any unit interpretation of them rests with the source.
		return defaultSource.getUnits(); }
	
	public int[] getSupportedUnits()
		throws TwainException {

		return defaultSource
				.getSupportedUnits(); }
	
	public int getDefaultUnits()
		throws TwainException {

		return defaultSource
				.getDefaultUnits(); }
	
	public void setUnits(int value)
		throws TwainException {

		defaultSource.setUnits(value); }	
	
	public int getTransferMech()
		throws TwainException {

		// Image transfer mechanism is a four-method group independent of the audio transfer
		// mechanism group near the top.
		return defaultSource.getTransferMech(); }
	
	public int[] getSupportedTransferMech()
		throws TwainException {

		return defaultSource
				.getSupportedTransferMech(); }
	
	public int getDefaultTransferMech()
		throws TwainException {

		return defaultSource
				.getDefaultTransferMech(); }
	
	public void setTransferMech(int value)
		throws TwainException {

		defaultSource.setTransferMech(value); }
	
	public double getXNativeResolution()
		throws TwainException {

		// Native resolution along X offers current, supported and default reads with no setter,
		// and the Y native resolution group below matches it.
		return defaultSource
				.getXNativeResolution(); }

	public double[] getSupportedXNativeResolution()
		throws TwainException {

		return defaultSource
				.getSupportedXNativeResolution(); }

	public double getDefaultXNativeResolution()
		throws TwainException {

		return defaultSource
				.getDefaultXNativeResolution(); }
	
	public double getXResolution()
		throws TwainException {

		// X resolution is separate from Y: setXResolution(300) leaves whatever Y resolution the
		// source holds untouched by this class.
		return defaultSource.getXResolution(); }
	
	public double[] getSupportedXResolution()
		throws TwainException {

		return defaultSource
				.getSupportedXResolution(); }
	
	public double getDefaultXResolution()
		throws TwainException {

		return defaultSource
				.getDefaultXResolution(); }
	
	public void setXResolution(double value)
		throws TwainException {

		defaultSource.setXResolution(value); }

	public double getXScaling()
		throws TwainException {
	
		// X and Y scaling are independent four-method double groups, just like resolution.
		return defaultSource.getXScaling(); }
	
	public double[] getSupportedXScaling()
		throws TwainException {
	
		return defaultSource.getSupportedXScaling(); }
	
	public double getDefaultXScaling()
		throws TwainException {
	
		return defaultSource.getDefaultXScaling(); }
	
	public void setXScaling(double value)
		throws TwainException {
	
		defaultSource.setXScaling(value); }
	
	public double getYNativeResolution()
		throws TwainException {
	
		return defaultSource
				.getYNativeResolution(); }

	public double[] getSupportedYNativeResolution()
		throws TwainException {
	
		return defaultSource.getSupportedYNativeResolution(); }
	
	public double getDefaultYNativeResolution()
		throws TwainException {
	
		return defaultSource
				.getDefaultYNativeResolution(); }

	public double getYResolution()
		throws TwainException {
	
		return defaultSource.getYResolution(); }
	
	public double[] getSupportedYResolution()
		throws TwainException {
	
		return defaultSource.getSupportedYResolution();	}
	
	public double getDefaultYResolution()
		throws TwainException {
	
		return defaultSource.getDefaultYResolution(); }

	public void setYResolution(double value) 
		throws TwainException {
		
		defaultSource.setYResolution(value); }

	public double getYScaling()
		throws TwainException {
	
		return defaultSource.getYScaling(); }
	
	public double[] getSupportedYScaling()
		throws TwainException {
	
		return defaultSource.getSupportedYScaling(); }
	
	public double getDefaultYScaling()
		throws TwainException {
	
		return defaultSource.getDefaultYScaling(); }
	
	public void setYScaling(double value)
		throws TwainException {
	
		defaultSource.setYScaling(value); }

	public int getZoomFactor()
		throws TwainException {
	
		// Zoom factor is the last four-method int group.
		return defaultSource.getZoomFactor(); }
	
	public int[] getSupportedZoomFactor()
		throws TwainException {
	
		return defaultSource.getSupportedZoomFactor(); }
	
	public int getDefaultZoomFactor()
		throws TwainException {
	
		return defaultSource.getDefaultZoomFactor(); }

	public void setZoomFactor(int value)
		throws TwainException {
	
		defaultSource.setZoomFactor(value); }

	// image producer support
	public void addConsumer(ImageConsumer consumer) {
		// No throws clause appears here, which in Java means TwainSource.addConsumer declares no
		// checked TwainException. The consumer is registered with the current source, and this
		// class keeps no list of its own.
		defaultSource.addConsumer(consumer); }

	public boolean isConsumer(ImageConsumer consumer) {
		// Only the current source is asked, so a consumer added before selectSource replaced the
		// source is looked up in the new source.
		return defaultSource.isConsumer(consumer); }

	public void removeConsumer(ImageConsumer consumer) {
		// Removal also goes to the current source, whichever one that is when this runs.
		defaultSource.removeConsumer(consumer); }

	public void startProduction(ImageConsumer consumer) {
		// Production is started by the current source; this class generates no pixel data itself.
		defaultSource.startProduction(consumer); }

	public void requestTopDownLeftRightResend(ImageConsumer consumer) {
		// The resend request is forwarded to the current source like the other ImageProducer
		// calls.
		defaultSource.requestTopDownLeftRightResend(consumer); }
}
