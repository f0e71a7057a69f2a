/*
 * Wraps one TWAIN data source, such as a scanner or camera, for Java: almost every member is a
 * native method that reads or writes one capability or status value through the native handle kept
 * in the source field. Many capabilities come as a current-value getter, a getSupported… getter
 * returning an array and a getDefault… getter, plus a setter. The Java logic is small: the
 * MorenaSource settings map onto the native setters, and methods named like those of
 * java.awt.image.ImageProducer keep a list of ImageConsumer objects. startProduction registers the
 * caller, copies the list into an array, hands it to the native acquireImage together with the
 * remembered UI-visibility flag, and then unregisters the caller. setVisible and addConsumer must
 * therefore be called before startProduction to affect that transfer.
 */
package SK.almevik.twain;

import SK.almevik.morena.MorenaSource;

import java.awt.image.ImageConsumer;
import java.util.Vector;

/**
 * Interface for working with Data Source. The methods correspond to
 * capabilities of the TWAIN specification.
 * For details about these methods see twain specification.
 * def. constructor is private.
 *
 * @see SK.almevik.twain.TwainManager
 */

public class TwainSource implements TwainConstants, MorenaSource {

    /**
     * Native status queries for the source and its last operation; each returns an integer code
     * whose meaning is defined by the TWAIN specification, and each can itself fail with
     * TwainException.
     */
    public native int getState() throws TwainException;

    public native int getResultCode() throws TwainException;

    public native int getConditionCode() throws TwainException;
////////////////////////////////////////////////////////////////////////


    private int source; // native source handle
    /**
     * Created lazily by addConsumer and null until then, so isConsumer and removeConsumer check
     * for null first; startProduction does not, because its first step is addConsumer, which has
     * created the Vector by the time the list is read.
     */
    private Vector consumers;
    /**
     * Starts as true, so a transfer shows the source's own interface unless setVisible(false) was
     * called first; only startProduction reads it.
     */
    private boolean uiVisible=true;

    /**
     * Receives the consumers as an array rather than the Vector. startProduction passes a snapshot
     * here, but a caller may also call this directly with its own array and flag, which bypasses
     * both the consumer list and uiVisible.
     */
    public native void acquireImage(boolean visible, ImageConsumer[] consumers) throws TwainException;

    /**
     * Native query with no Java caller in this class; startProduction performs one acquireImage
     * call and leaves any further transfers to its caller.
     */
    public native boolean hasMoreImages() throws TwainException;
    ////////////////////////////////////////////////////////////////////////

    public native boolean endOfJob() throws TwainException;

    /**
     * Overrides Object.toString with a native implementation, so the text comes from the native
     * side; unlike the other native methods it declares no TwainException.
     */
    public native String toString();

    // only remembered here; applied when the image is acquired
    public void setVisible(boolean visible) {
        // startProduction reads the field once, when it passes it to acquireImage, so a change
        // made while a transfer is running has no effect until the next transfer.
        this.uiVisible=visible;
    }

    /**
     * Takes the frame as two corners, minimum before maximum on each axis, as doubles rather than
     * integers, which allows fractional coordinates.
     */
    public native void setFrame(double Xmin, double Ymin, double Xmax, double Ymax) throws TwainException;

    /**
     * Both mask methods take the new flag and return a boolean computed natively; the Java code
     * here keeps no copy of either flag.
     */
    public native boolean maskUnsupportedCapabilityException(boolean mask) throws TwainException;

    public native boolean maskBadValueException(boolean mask) throws TwainException;

    public native void setBehaviorMask(int mask) throws TwainException;
////////////////////////////////////////////////////////////////////////


    public native int getAlarmVolume() throws TwainException;

    /**
     * The getters from here on each query one capability named after its TWAIN counterpart, and
     * any failure reported by the native side reaches the caller as TwainException.
     */
    public native String getAuthor() throws TwainException;

    public native boolean getAutoFeed() throws TwainException;

    public native int getAutomaticCapture() throws TwainException;

    public native boolean getAutoScan() throws TwainException;

    public native int getBatteryMinutes() throws TwainException;

    public native int getBatteryPercentage() throws TwainException;

    public native boolean getCameraPreviewUI() throws TwainException;

    public native String getCaption() throws TwainException;

    public native int getClearBuffers() throws TwainException;

    public native boolean getCustomDSData() throws TwainException;

    public native boolean getDeviceOnLine() throws TwainException;

    public native String getDeviceTimeDate() throws TwainException;

    public native int getDuplex() throws TwainException;

    public native boolean getDuplexEnabled() throws TwainException;

    public native boolean getEnableDSUIOnly() throws TwainException;

    public native int getEndorser() throws TwainException;

    public native int getFeederAlignment() throws TwainException;

    public native boolean getFeederEnabled() throws TwainException;

    public native boolean getFeederLoaded() throws TwainException;

    public native int getFeederOrder() throws TwainException;

    public native boolean getIndicators() throws TwainException;

    public native int getJobControl() throws TwainException;

    /**
     * Where a getSupported… and a getDefault… method sit next to a plain getter, they belong to
     * the same capability and their array element type follows its value type: int[] here,
     * double[] for values such as brightness, boolean[] for lamp state.
     */
    public native int[] getSupportedJobControl() throws TwainException;

    public native int getDefaultJobControl() throws TwainException;

    public native int getLanguage() throws TwainException;

    public native int[] getSupportedLanguage() throws TwainException;

    public native int getDefaultLanguage() throws TwainException;

    public native int getMaxBatchBuffers() throws TwainException;

    public native int[] getSupportedMaxBatchBuffers() throws TwainException;

    public native int getDefaultMaxBatchBuffers() throws TwainException;

    public native boolean getPaperDetectable() throws TwainException;

    public native int getPowerSaveTime() throws TwainException;

    public native int getPowerSupply() throws TwainException;

    public native int[] getSupportedPowerSupply() throws TwainException;

    public native int getDefaultPowerSupply() throws TwainException;

    public native int getPrinter() throws TwainException;

    public native int[] getSupportedPrinter() throws TwainException;

    public native int getDefaultPrinter() throws TwainException;

    public native boolean getPrinterEnabled() throws TwainException;

    public native int getPrinterIndex() throws TwainException;

    public native int getPrinterMode() throws TwainException;

    public native int[] getSupportedPrinterMode() throws TwainException;

    public native int getDefaultPrinterMode() throws TwainException;

    public native String getPrinterString() throws TwainException;

    public native String getPrinterSuffix() throws TwainException;

    public native int getReacquireAllowed() throws TwainException;

    public native String getSerialNumber() throws TwainException;

    public native int getTimeBeforeFirstCapture() throws TwainException;

    public native int getTimeBetweenCaptures() throws TwainException;

    public native String getTimeDate() throws TwainException;

    public native boolean getThumbnailsEnabled() throws TwainException;

    public native boolean getUIControllable() throws TwainException;

    public native int getTransferCount() throws TwainException;
////////////////////////////////////////////////////////////////////////


    public native boolean getAutomaticBorderDetection() throws TwainException;

    public native boolean getAutoBright() throws TwainException;

    public native boolean getAutomaticDeskew() throws TwainException;

    public native boolean getAutomaticRotate() throws TwainException;

    public native boolean getBarCodeDetectionEnabled() throws TwainException;

    public native int getBarCodeMaxRetries() throws TwainException;

    public native int[] getSupportedBarCodeMaxRetries() throws TwainException;

    public native int getDefaultBarCodeMaxRetries() throws TwainException;

    public native int getBarCodeMaxSearchPriorities() throws TwainException;

    public native int[] getSupportedBarCodeMaxSearchPriorities() throws TwainException;

    public native int getDefaultBarCodeMaxSearchPriorities() throws TwainException;

    public native int getBarCodeSearchMode() throws TwainException;

    public native int[] getSupportedBarCodeSearchMode() throws TwainException;

    public native int getDefaultBarCodeSearchMode() throws TwainException;

    public native int getBarCodeTimeout() throws TwainException;

    public native int[] getSupportedBarCodeTimeout() throws TwainException;

    public native int getDefaultBarCodeTimeout() throws TwainException;

    public native int getBitDepth() throws TwainException;

    public native int[] getSupportedBitDepth() throws TwainException;

    public native int getDefaultBitDepth() throws TwainException;

    public native int getBitDepthReduction() throws TwainException;

    public native int[] getSupportedBitDepthReduction() throws TwainException;

    public native int getDefaultBitDepthReduction() throws TwainException;

    public native int getBitOrder() throws TwainException;

    public native int[] getSupportedBitOrder() throws TwainException;

    public native int getDefaultBitOrder() throws TwainException;

    public native int getBitOrderCodes() throws TwainException;

    public native int[] getSupportedBitOrderCodes() throws TwainException;

    public native int getDefaultBitOrderCodes() throws TwainException;

    /**
     * Continuous settings such as brightness, contrast, exposure and resolution are returned as
     * double, so their supported and default variants use double as well.
     */
    public native double getBrightness() throws TwainException;

    public native double[] getSupportedBrightness() throws TwainException;

    public native double getDefaultBrightness() throws TwainException;

    public native int getCCITTKFactor() throws TwainException;

    public native int getCompression() throws TwainException;

    public native int[] getSupportedCompression() throws TwainException;

    public native int getDefaultCompression() throws TwainException;

    public native double getContrast() throws TwainException;

    public native double[] getSupportedContrast() throws TwainException;

    public native double getDefaultContrast() throws TwainException;

    public native double getExposureTime() throws TwainException;

    public native double[] getSupportedExposureTime() throws TwainException;

    public native double getDefaultExposureTime() throws TwainException;

    public native boolean getExtImageInfo() throws TwainException;

    public native int getFilter() throws TwainException;

    /**
     * isFlashUsed and getFlashUsed are two separate native entry points that both return int.
     */
    public native int isFlashUsed() throws TwainException;

    public native int getFlashUsed() throws TwainException;

    public native int[] getSupportedFlashUsed() throws TwainException;

    public native int getDefaultFlashUsed() throws TwainException;

    public native int getFlipRotation() throws TwainException;

    public native double getGamma() throws TwainException;

    public native String getHalftones() throws TwainException;

    public native double getHighlight() throws TwainException;

    public native double[] getSupportedHighlight() throws TwainException;

    public native double getDefaultHighlight() throws TwainException;

    public native int getImageDataSet() throws TwainException;

    public native int getImageFileFormat() throws TwainException;

    public native int[] getSupportedImageFileFormat() throws TwainException;

    public native int getDefaultImageFileFormat() throws TwainException;

    public native int getImageFilter() throws TwainException;

    public native int[] getSupportedImageFilter() throws TwainException;

    public native int getDefaultImageFilter() throws TwainException;

    public native int getJPEGPixelType() throws TwainException;

    public native int[] getSupportedJPEGPixelType() throws TwainException;

    public native int getDefaultJPEGPixelType() throws TwainException;

    public native int getJPEGQuality() throws TwainException;

    public native int[] getSupportedJPEGQuality() throws TwainException;

    public native int getDefaultJPEGQuality() throws TwainException;

    public native boolean getLampState() throws TwainException;

    /**
     * Lamp state is boolean, so its list of supported values is a boolean[].
     */
    public native boolean[] getSupportedLampState() throws TwainException;

    public native boolean getDefaultLampState() throws TwainException;

    public native int getLightPath() throws TwainException;

    public native int[] getSupportedLightPath() throws TwainException;

    public native int getDefaultLightPath() throws TwainException;

    public native int getLightSource() throws TwainException;

    public native int[] getSupportedLightSource() throws TwainException;

    public native int getDefaultLightSource() throws TwainException;

    public native int getMaxFrames() throws TwainException;

    public native double getMinimumHeight() throws TwainException;

    public native double getMinimumWidth() throws TwainException;

    public native int getNoiseFilter() throws TwainException;

    public native int[] getSupportedNoiseFilter() throws TwainException;

    public native int getDefaultNoiseFilter() throws TwainException;

    public native int getOrientation() throws TwainException;

    public native int[] getSupportedOrientation() throws TwainException;

    public native int getDefaultOrientation() throws TwainException;

    public native int getOverscan() throws TwainException;

    public native int[] getSupportedOverscan() throws TwainException;

    public native int getDefaultOverscan() throws TwainException;

    public native boolean getPatchCodeDetectionEnabled() throws TwainException;

    public native int getPatchCodeMaxRetries() throws TwainException;

    public native int[] getSupportedPatchCodeMaxRetries() throws TwainException;

    public native int getDefaultPatchCodeMaxRetries() throws TwainException;

    public native int getPatchCodeMaxSearchPriorities() throws TwainException;

    public native int[] getSupportedPatchCodeMaxSearchPriorities() throws TwainException;

    public native int getDefaultPatchCodeMaxSearchPriorities() throws TwainException;

    public native int getPatchCodeSearchMode() throws TwainException;

    public native int[] getSupportedPatchCodeSearchMode() throws TwainException;

    public native int getDefaultPatchCodeSearchMode() throws TwainException;

    public native int getPatchCodeTimeout() throws TwainException;

    public native int[] getSupportedPatchCodeTimeout() throws TwainException;

    public native int getDefaultPatchCodeTimeout() throws TwainException;

    public native double getPhysicalHeight() throws TwainException;

    public native double getPhysicalWidth() throws TwainException;

    public native int getPixelFlavor() throws TwainException;

    public native int[] getSupportedPixelFlavor() throws TwainException;

    public native int getDefaultPixelFlavor() throws TwainException;

    public native int getPixelFlavorCodes() throws TwainException;

    public native int[] getSupportedPixelFlavorCodes() throws TwainException;

    public native int getDefaultPixelFlavorCodes() throws TwainException;

    public native int getPixelType() throws TwainException;

    public native int[] getSupportedPixelType() throws TwainException;

    public native int getDefaultPixelType() throws TwainException;

    public native int getPlanarChunky() throws TwainException;

    public native int[] getSupportedPlanarChunky() throws TwainException;

    public native int getDefaultPlanarChunky() throws TwainException;

    public native double getRotation() throws TwainException;

    public native double[] getSupportedRotation() throws TwainException;

    public native double getDefaultRotation() throws TwainException;

    public native double getShadow() throws TwainException;

    public native double[] getSupportedShadow() throws TwainException;

    public native double getDefaultShadow() throws TwainException;

    /**
     * The capability is itself called SupportedSizes, which is why its list getter below repeats
     * the prefix; this method returns a single int, not an array.
     */
    public native int getSupportedSizes() throws TwainException;

    /**
     * Returns the array of allowed size values; the name stays getSupported plus the full
     * capability name, like every other list getter.
     */
    public native int[] getSupportedSupportedSizes() throws TwainException;

    public native int getDefaultSupportedSizes() throws TwainException;

    public native double getThreshold() throws TwainException;

    public native double[] getSupportedThreshold() throws TwainException;

    public native double getDefaultThreshold() throws TwainException;

    public native int getTimeFill() throws TwainException;

    public native int getUnits() throws TwainException;

    public native int[] getSupportedUnits() throws TwainException;

    public native int getDefaultUnits() throws TwainException;

    public native int getTransferMech() throws TwainException;

    public native int[] getSupportedTransferMech() throws TwainException;

    public native int getDefaultTransferMech() throws TwainException;

    public native double getXNativeResolution() throws TwainException;

    public native double[] getSupportedXNativeResolution() throws TwainException;

    public native double getDefaultXNativeResolution() throws TwainException;

    public native double getXResolution() throws TwainException;

    public native double[] getSupportedXResolution() throws TwainException;

    public native double getDefaultXResolution() throws TwainException;

    public native double getXScaling() throws TwainException;

    public native double[] getSupportedXScaling() throws TwainException;

    public native double getDefaultXScaling() throws TwainException;

    public native double getYNativeResolution() throws TwainException;

    public native double[] getSupportedYNativeResolution() throws TwainException;

    public native double getDefaultYNativeResolution() throws TwainException;

    public native double getYResolution() throws TwainException;

    public native double[] getSupportedYResolution() throws TwainException;

    public native double getDefaultYResolution() throws TwainException;

    public native double getYScaling() throws TwainException;

    public native double[] getSupportedYScaling() throws TwainException;

    public native double getDefaultYScaling() throws TwainException;

    public native int getZoomFactor() throws TwainException;

    public native int[] getSupportedZoomFactor() throws TwainException;

    public native int getDefaultZoomFactor() throws TwainException;
////////////////////////////////////////////////////////////////////////


    public native void setAlarmVolume(int value) throws TwainException;

    /**
     * The setters each write one capability through native code; a value the source refuses
     * reaches the caller as TwainException, and nothing is cached on the Java side.
     */
    public native void setAuthor(String value) throws TwainException;

    public native void setAutoFeed(boolean value) throws TwainException;

    public native void setAutomaticCapture(int value) throws TwainException;

    public native void setAutoScan(boolean value) throws TwainException;

    public native void setCaption(String value) throws TwainException;

    public native void setClearBuffers(int value) throws TwainException;

    public native void setDeviceTimeDate(String value) throws TwainException;

    public native void setDuplexEnabled(boolean value) throws TwainException;

    public native void setEndorser(int value) throws TwainException;

    public native void setFeederAlignment(int value) throws TwainException;

    public native void setFeederEnabled(boolean value) throws TwainException;

    public native void setFeederOrder(int value) throws TwainException;

    public native void setIndicators(boolean value) throws TwainException;

    public native void setJobControl(int value) throws TwainException;

    public native void setLanguage(int value) throws TwainException;

    public native void setMaxBatchBuffers(int value) throws TwainException;

    public native void setPowerSaveTime(int value) throws TwainException;

    public native void setPrinter(int value) throws TwainException;

    public native void setPrinterEnabled(boolean value) throws TwainException;

    public native void setPrinterIndex(int value) throws TwainException;

    public native void setPrinterMode(int value) throws TwainException;

    public native void setPrinterString(String value) throws TwainException;

    public native void setPrinterSuffix(String value) throws TwainException;

    public native void setTimeBeforeFirstCapture(int value) throws TwainException;

    public native void setTimeBetweenCaptures(int value) throws TwainException;

    public native void setThumbnailsEnabled(boolean value) throws TwainException;

    public native void setTransferCount(int value) throws TwainException;
////////////////////////////////////////////////////////////////////////


    public native void setAutomaticBorderDetection(boolean value) throws TwainException;

    public native void setAutoBright(boolean value) throws TwainException;

    public native void setAutomaticDeskew(boolean value) throws TwainException;

    public native void setAutomaticRotate(boolean value) throws TwainException;

    public native void setBarCodeDetectionEnabled(boolean value) throws TwainException;

    public native void setBarCodeMaxRetries(int value) throws TwainException;

    public native void setBarCodeMaxSearchPriorities(int value) throws TwainException;

    public native void setBarCodeSearchMode(int value) throws TwainException;

    public native void setBarCodeTimeout(int value) throws TwainException;

    public native void setBitDepth(int value) throws TwainException;

    public native void setBitDepthReduction(int value) throws TwainException;

    public native void setBitOrder(int value) throws TwainException;

    public native void setBitOrderCodes(int value) throws TwainException;

    public native void setBrightness(double value) throws TwainException;

    public native void setCCITTKFactor(int value) throws TwainException;

    public native void setCompression(int value) throws TwainException;

    public native void setContrast(double value) throws TwainException;

    public native void setExposureTime(double value) throws TwainException;

    public native void setExtImageInfo(boolean value) throws TwainException;

    public native void setFilter(int value) throws TwainException;

    public native void setFlashUsed(boolean value) throws TwainException;

    /**
     * setFlashUsed is overloaded: Java picks the entry by the compile-time argument type, so
     * setFlashUsed(true) calls the boolean version and setFlashUsed(1) the int version.
     */
    public native void setFlashUsed(int value) throws TwainException;

    public native void setFlipRotation(int value) throws TwainException;

    public native void setGamma(double value) throws TwainException;

    public native void setHalftones(String value) throws TwainException;

    public native void setHighlight(double value) throws TwainException;

    public native void setImageDataSet(int value) throws TwainException;

    public native void setImageFileFormat(int value) throws TwainException;

    public native void setImageFilter(int value) throws TwainException;

    public native void setJPEGPixelType(int value) throws TwainException;

    public native void setJPEGQuality(int value) throws TwainException;

    public native void setLampState(boolean value) throws TwainException;

    public native void setLightPath(int value) throws TwainException;

    public native void setLightSource(int value) throws TwainException;

    public native void setMaxFrames(int value) throws TwainException;


    public native void setNoiseFilter(int value) throws TwainException;

    public native void setOrientation(int value) throws TwainException;

    public native void setOverscan(int value) throws TwainException;

    public native void setPatchCodeDetectionEnabled(boolean value) throws TwainException;

    public native void setPatchCodeMaxRetries(int value) throws TwainException;

    public native void setPatchCodeMaxSearchPriorities(int value) throws TwainException;

    public native void setPatchCodeSearchMode(int value) throws TwainException;

    public native void setPatchCodeTimeout(int value) throws TwainException;

    public native void setPixelFlavor(int value) throws TwainException;

    public native void setPixelFlavorCodes(int value) throws TwainException;

    public native void setPixelType(int value) throws TwainException;

    public native void setPlanarChunky(int value) throws TwainException;

    public native void setRotation(double value) throws TwainException;

    public native void setShadow(double value) throws TwainException;

    public native void setSupportedSizes(int value) throws TwainException;

    public native void setThreshold(double value) throws TwainException;

    /**
     * Tiles have a setter only; there is no getter to read the value back.
     */
    public native void setTiles(boolean value) throws TwainException;

    public native void setTimeFill(int value) throws TwainException;

    public native void setUnits(int value) throws TwainException;

    public native void setTransferMech(int value) throws TwainException;

    public native void setXResolution(double value) throws TwainException;

    public native void setXScaling(double value) throws TwainException;

    public native void setYResolution(double value) throws TwainException;

    public native void setYScaling(double value) throws TwainException;

    public native void setZoomFactor(int value) throws TwainException;


    public native int getAudioFileFormat() throws TwainException;

    public native int[] getSupportedAudioFileFormat() throws TwainException;

    public native int getDefaultAudioFileFormat() throws TwainException;

    public native void setAudioFileFormat(int value) throws TwainException;

    public native int getAudioTransferMech() throws TwainException;

    public native int[] getSupportedAudioTransferMech() throws TwainException;

    public native int getDefaultAudioTransferMech() throws TwainException;

    public native void setAudioTransferMech(int value) throws TwainException;

    public native int getSupportedPathCodeTypes() throws TwainException;

    public native boolean getUndefinedImageSize() throws TwainException;

    public native void setUndefinedImageSize(boolean value) throws TwainException;

////////////////////////////////////////////////////////////////////////


    public native void clearPage() throws TwainException;

    public native void feedPage() throws TwainException;

    public native void rewindPage() throws TwainException;

    /**
     * The MorenaSource settings, written over the TWAIN capabilities: resolution sets both X and Y
     * resolution, the modes set the pixel type.
     */
    public void setResolution(double resolution) throws TwainException {
        // X is written before Y, so if setYResolution throws, the X resolution stays changed. For
        // example setResolution(300) calls setXResolution(300.0) and then setYResolution(300.0).
        setXResolution(resolution);
        setYResolution(resolution);
    }

    public double getResolution() throws TwainException {
        // Reports X only: after setResolution(300) followed by setYResolution(600), this still
        // returns 300.0.
        return getXResolution();
    }

    public void setColorMode() throws TwainException {
        // TWPT_RGB can be used unqualified because the class implements TwainConstants. Only the
        // pixel type changes; bit depth and the other image settings stay as the source has them.
        setPixelType(TWPT_RGB);
    }

    public void setGrayScaleMode() throws TwainException {
        // Same pattern with TWPT_GRAY; switching back and forth with setColorMode simply
        // overwrites the pixel type each time.
        setPixelType(TWPT_GRAY);
    }

    /**
     * Adds a consumer once: contains uses equals, so a second call with an equal consumer leaves
     * the list unchanged, and the Vector is created on the first call.
     */
    public void addConsumer(ImageConsumer ic) {
        if (consumers == null){
            consumers = new Vector();
        }
        if (!this.consumers.contains(ic)) {
            this.consumers.addElement(ic);
        }
    }
    /**
     * Returns false before any consumer has been added, without creating the list.
     */
    public boolean isConsumer(ImageConsumer ic) {
        if (consumers == null) {
            return false;
        }
        return this.consumers.contains(ic);
    }
    /**
     * removeElement drops the first equal entry; because addConsumer never stores duplicates, one
     * call removes the consumer completely, and the call does nothing while the list is null.
     */
    public void removeConsumer(ImageConsumer ic) {
        if (consumers != null) {
            this.consumers.removeElement(ic);
        }
    }
    /**
     * Example: A was registered earlier and startProduction(B) runs. The list becomes [A, B], both
     * receive the image data, and B is removed at the end while A stays for the next transfer. If
     * ic was already registered before the call, it is still removed at the end.
     */
    public void startProduction(ImageConsumer ic) {
      addConsumer(ic);
      // A copy is taken so that consumers added or removed during the native transfer do not
      // change the set this transfer delivers to or reports errors to.
      ImageConsumer[] consumersArr =
                new ImageConsumer[consumers.size()];
      consumers.copyInto(consumersArr);
      try{
          // The visibility flag is read here, at the start of the transfer.
          acquireImage(uiVisible,consumersArr);
      }catch(TwainException ex){
          // ImageProducer.startProduction cannot throw checked exceptions, so the failure reaches
          // the consumers of this transfer as an error completion.
          for (int i = 0; i < consumersArr.length; i++) {
              // Every consumer in the snapshot gets the error status, not only ic; the exception
              // is not rethrown, so its details go no further than this handler.
              consumersArr[i].imageComplete(ImageConsumer.IMAGEERROR);
          }
      }finally{
          // Runs on success and on failure, so a consumer passed to startProduction stays
          // registered only for this transfer, while consumers added with addConsumer and not
          // passed here are kept.
          removeConsumer(ic);
      }
    }
    /**
     * Ignores ic and leaves the consumer list unchanged, so the request returns at once and no
     * data is sent again.
     */
    public void requestTopDownLeftRightResend(ImageConsumer ic) {
       // resending is not supported
    }

    /**
     * Because it is private, code outside the class cannot create instances with new. It leaves
     * consumers null and uiVisible true through the field initializer.
     */
    private TwainSource(){ }


}
