/*
 * Tests the TWAIN session, its sources, the Twain facade and TwainImage against a native library
 * that is loaded once before any test runs. Every test reuses one default source that TwainManager
 * hands out. After each test both exception masks on that source are switched off, so masking does
 * not carry over into the next test. Only the session-closing test has an @Order value,
 * Integer.MAX_VALUE, which places it after the tests left at the default order, because it ends
 * the session the others depend on. Helpers grab a producer's pixels, count completions through a
 * proxy consumer, and start child JVMs that claim another operating system to check that loading
 * fails.
 */
package SK.almevik.twain;

import static org.junit.jupiter.api.Assertions.*;

import SK.almevik.Dialogs;
import SK.almevik.morena.MorenaBase;
import SK.almevik.morena.MorenaSource;

import java.awt.Toolkit;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The TWAIN jobs on the stand-in bridge (stubs/twain.c), behind the licence check: on Linux
 * TwainManager loads nothing, so the tests load the stand-in as TwainManager does on Windows.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TwainTest extends MorenaBase implements TwainConstants {
  /**
   * Set once in loadStandIn, then shared by unmask, the masking test and the final test, which
   * feeds it a consumer after the session is closed.
   */
  static TwainSource defaultSource;

  @BeforeAll
  static void loadStandIn() throws Exception {
    loadLibrary("twain");
    // Fetched only after the library is loaded, since TwainManager works through it.
    defaultSource = TwainManager.getDefaultSource();
  }

  @AfterEach
  void unmask() throws Exception {
    // masksReturnThePreviousStateAndHideOnlyTheirKindOfFailure expects both masks to start off,
    // because it asserts false as the state each mask returns.
    defaultSource.maskUnsupportedCapabilityException(false);
    defaultSource.maskBadValueException(false);
  }

  /** The producer's picture as taken by a PixelGrabber through the toolkit. */
  static PixelGrabber scan(ImageProducer producer) throws Exception {
    // Width and height of -1 take the whole image, and true forces the default RGB model, so
    // getPixels yields an int[] that tests can compare. grabPixels returns false on timeout or
    // abort, which fails the assertion.
    PixelGrabber grabber = new PixelGrabber(Toolkit.getDefaultToolkit().createImage(producer), 0, 0, -1, -1, true);
    assertTrue(grabber.grabPixels(30000));
    return grabber;
  }

  /** A consumer that counts the images completed for it, and keeps the last status after the count. */
  static int[] counted(ImageConsumer[] consumer) {
    // Slot 0 counts imageComplete calls and slot 1 holds the status of the last one, for example
    // IMAGEERROR after a failed acquisition.
    int[] completed = new int[2];
    consumer[0] = (ImageConsumer)Proxy.newProxyInstance(ImageConsumer.class.getClassLoader(), new Class[] {ImageConsumer.class},
      (proxy, method, args) -> {
        if (method.getName().equals("imageComplete")) {
          completed[0]++;
          completed[1] = (Integer)args[0];
        }
        // equals is answered by identity, so a source's consumer lookups by equals can find this
        // proxy. The other consumer methods are void, and null is a valid result for them.
        return method.getName().equals("equals") ? proxy == args[0] : null;
      });
    return completed;
  }

  @Test
  void theSessionListsItsSourcesAndReportsItsCodes() throws Exception {
    TwainSource[] sources = TwainManager.listSources();
    assertEquals(2, sources.length);
    // The first listed source is the default one.
    assertSame(sources[0], TwainManager.getDefaultSource());
    assertEquals(DSM_OPEN, TwainManager.getState());
    assertTrue(TwainManager.isAvailable());
    assertNotEquals(0, TwainManager.getIdentity());
    assertSame(sources[1], TwainManager.selectSource(sources[1]));
    // A null selection falls back to the default source.
    assertSame(sources[0], TwainManager.selectSource((TwainSource)null));

    // the codes of the last call: a scanner has no audio
    assertThrows(TwainException.class, () -> sources[0].getAudioFileFormat());
    assertEquals("TWRC_FAILURE", RESULT_CODE_STRING[TwainManager.getResultCode()]);
    assertEquals("TWCC_CAPUNSUPPORTED", CONDITION_CODE_STRING[sources[0].getConditionCode()]);
    // A successful call resets the result code to 0, which shows the codes describe only the last
    // call.
    sources[0].getXResolution();
    assertEquals(0, TwainManager.getResultCode());
    assertEquals(DS_OPEN, sources[0].getState());
  }

  @Test
  void theSelectDialogReturnsThePickedSource() throws Exception {
    // The Future lets the test answer the dialog that Dialogs.next returns while the selection
    // call is still waiting.
    Future<TwainSource> picked = Dialogs.open(() -> TwainManager.selectSource(null, null));
    JOptionPane list = Dialogs.next();
    assertEquals(MORENA_MESSAGES.getString("SELECT_TWAIN_SOURCE"), list.getMessage());
    Object[] sources = list.getSelectionValues();
    assertEquals("TWAIN stand-in source 2", sources[1].toString());
    Dialogs.answer(list, sources[1]);
    assertSame(sources[1], picked.get());
  }

  @Test
  void everyCapabilityTheFacadeForwardsReachesTheSource() throws Exception {
    Twain twain = new Twain();
    // With this mask a getter for an unsupported capability returns a value instead of throwing,
    // and the nonzero result code below marks the capability as unsupported.
    twain.maskUnsupportedCapabilityException(true);
    twain.setBehaviorMask(0);
    twain.setVisible(false);
    int supported = 0, unsupported = 0;
    for (Method set : Twain.class.getDeclaredMethods()) {
      // The two excluded setters configure the facade rather than a capability.
      if (!set.getName().startsWith("set") || set.getParameterCount() != 1 || set.getName().equals("setVisible")
          || set.getName().equals("setBehaviorMask")) {
        continue;
      }
      Class<?> type = set.getParameterTypes()[0];
      String capability = set.getName().substring(3);
      Method get = findOrNull("get" + capability); // setTiles has none
      if (get == null || get.getReturnType() != type) {
        // A setter with no getter of the same type is only called with false or 0 to show it
        // reaches the source without failing.
        set.invoke(twain, type == boolean.class ? (Object)Boolean.FALSE : (Object)Integer.valueOf(0));
        continue;
      }
      Object value = get.invoke(twain);
      if (TwainManager.getResultCode() != 0) {
        unsupported++;
        // The value from a failed get is still written back, so the setter of an unsupported
        // capability is exercised as well.
        set.invoke(twain, value);
        continue;
      }
      supported++;
      set.invoke(twain, value);
      assertEquals(0, TwainManager.getResultCode(), capability);
      // A supported capability must round-trip: setting the value it reported must succeed and
      // return the same value.
      assertEquals(value, get.invoke(twain), capability);
      Method getDefault = findOrNull("getDefault" + capability);
      Method getSupported = findOrNull("getSupported" + capability);
      // Default and supported lookups are checked only when the facade offers both.
      if (getDefault != null && getSupported != null) {
        getDefault.invoke(twain);
        assertNotNull(getSupported.invoke(twain), capability);
      }
    }
    assertTrue(supported > 10 && unsupported > 10, supported + " supported, " + unsupported + " unsupported");
    assertEquals(100.0, twain.getDefaultXResolution());
    assertArrayEquals(new double[] {75, 100, 150, 200, 300, 600}, twain.getSupportedYResolution());
  }

  static Method findOrNull(String name) {
    try {
      // getMethod finds only public methods, inherited ones included, and with the empty parameter
      // list it matches only getters that take no argument.
      return Twain.class.getMethod(name);
    } catch (NoSuchMethodException ex) {
      return null;
    }
  }

  @Test
  void theFacadeWorksOnTheDefaultSourceAndScansItsFrame() throws Exception {
    Twain twain = new Twain();
    String name = twain.toString();
    twain.selectSource();
    // Selecting through the facade leaves it on the same source, as its unchanged name shows.
    assertEquals(name, twain.toString());
    twain.setXResolution(150);
    assertEquals(150.0, twain.getXResolution());
    twain.setXResolution(100);
    twain.setYResolution(100);
    twain.setPixelType(TWPT_RGB);
    // The frame is 2 by 1 at 100 dpi in both directions, giving 2*100 = 200 by 1*100 = 100 pixels.
    twain.setFrame(0, 0, 2, 1);
    PixelGrabber picture = scan(twain);
    assertEquals(200, picture.getWidth());
    assertEquals(100, picture.getHeight());
  }

  @Test
  void theMorenaSourceSettingsGoThroughTheCapabilities() throws Exception {
    TwainSource twain = TwainManager.getDefaultSource();
    // The same object is driven through the MorenaSource interface. A single setResolution call
    // sets both the X and Y capabilities.
    MorenaSource source = twain;
    source.setResolution(150);
    assertEquals(150.0, twain.getXResolution());
    assertEquals(150.0, twain.getYResolution());
    assertEquals(150.0, source.getResolution());
    source.setColorMode();
    assertEquals(TWPT_RGB, twain.getPixelType());
    source.setGrayScaleMode();
    assertEquals(TWPT_GRAY, twain.getPixelType());
    source.setBitDepth(8);
    assertEquals(8, source.getBitDepth());
    source.setContrast(100);
    assertEquals(100.0, source.getContrast());
    source.setBrightness(-50);
    assertEquals(-50.0, source.getBrightness());
  }

  @Test
  void aScanFeedsEveryRegisteredConsumerAndDropsOnlyTheOneThatStartedIt() throws Exception {
    TwainSource source = TwainManager.getDefaultSource();
    ImageConsumer[] listener = new ImageConsumer[1];
    int[] completed = counted(listener);
    // The listener is registered before the scan, so it is fed alongside the grabber's own
    // consumer. It must still be registered afterwards.
    source.addConsumer(listener[0]);
    source.setResolution(100);
    source.setFrame(0, 0, 1, 1);
    scan(source);
    assertEquals(1, completed[0]);
    assertTrue(source.isConsumer(listener[0]));
    source.removeConsumer(listener[0]);
    assertFalse(source.isConsumer(listener[0]));
  }

  @Test
  void twainImageReplaysOneAcquisitionToEveryConsumer() throws Exception {
    Twain twain = new Twain();
    twain.setXResolution(100);
    twain.setYResolution(100);
    twain.setFrame(0, 0, 2, 1);
    ImageConsumer[] acquisitions = new ImageConsumer[1];
    int[] acquired = counted(acquisitions);
    // Because this consumer sees each acquisition, a count of 1 after two grabs shows TwainImage
    // acquired once and replayed the result.
    twain.addConsumer(acquisitions[0]); // the source feeds it on every acquisition
    TwainImage image = new TwainImage(twain);
    PixelGrabber first = scan(image);
    PixelGrabber second = scan(image);
    twain.removeConsumer(acquisitions[0]);
    assertEquals(1, acquired[0]);
    assertEquals(200, second.getWidth());
    assertEquals(100, second.getHeight());
    // The replay must deliver the same pixels as the first delivery.
    assertArrayEquals((int[])first.getPixels(), (int[])second.getPixels());
  }

  @Test
  void masksReturnThePreviousStateAndHideOnlyTheirKindOfFailure() throws Exception {
    TwainSource source = TwainManager.getDefaultSource();
    assertThrows(TwainException.class, () -> source.getBatteryMinutes());
    assertThrows(TwainException.class, () -> source.setXResolution(123)); // not one of the allowed
    // The bad value leaves its condition code on TwainManager as well as on the source.
    assertEquals("TWCC_BADVALUE", CONDITION_CODE_STRING[TwainManager.getConditionCode()]);

    assertFalse(source.maskUnsupportedCapabilityException(true));
    // With only the unsupported-capability mask on, the missing capability reads as 0, while a bad
    // value still throws.
    assertEquals(0, source.getBatteryMinutes());
    assertThrows(TwainException.class, () -> source.setXResolution(123));

    assertFalse(source.maskBadValueException(true));
    double resolution = source.getXResolution();
    // With the bad-value mask on, a disallowed value is dropped silently and the resolution keeps
    // its earlier value.
    source.setXResolution(123);
    assertEquals(resolution, source.getXResolution());
    // Each mask returns its state before the call, here true because both were switched on above.
    assertTrue(source.maskBadValueException(false));
    assertTrue(source.maskUnsupportedCapabilityException(false));
    assertThrows(TwainException.class, () -> source.getBatteryMinutes());
  }

  @Test
  void pagesNeedTheFeederAndTheJobFollowsTheTransferCount() throws Exception {
    TwainSource source = TwainManager.getDefaultSource();
    // Page commands fail until the feeder is enabled.
    assertThrows(TwainException.class, () -> source.feedPage());
    source.setFeederEnabled(true);
    source.feedPage();
    source.clearPage();
    source.rewindPage();
    source.setFeederEnabled(false);

    source.setFrame(0, 0, 1, 1);
    // Ends any job pending from earlier tests before the count is set. Its result is not checked
    // here.
    source.endOfJob();
    source.setTransferCount(2);
    scan(source);
    assertTrue(source.hasMoreImages());
    // After one of two transfers the source stays ready for the next one.
    assertEquals(TRANSFER_READY, source.getState());
    scan(source);
    assertFalse(source.hasMoreImages());
    assertTrue(source.endOfJob());
    // Only the first endOfJob after the last transfer reports true. The next call returns false,
    // and hasMoreImages then reports true again.
    assertFalse(source.endOfJob());
    assertTrue(source.hasMoreImages());
    // Resets the transfer count for the tests that follow.
    source.setTransferCount(-1);
  }

  /** Loads TwainManager as a Windows host would: the licence check must refuse. */
  public static void main(String[] args) throws Exception {
    // Constructing the facade triggers TwainManager's class initialisation, where the loading
    // happens.
    new Twain();
  }

  /** Runs main in a JVM that takes itself for the given system: loading must fail; gives the output. */
  static String load(String os, File home) throws Exception {
    // The child keeps this class path but takes the given OS name, an x86 architecture and the
    // given home directory. Headless mode keeps it from needing a display.
    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
      "-Dos.name=" + os, "-Dos.arch=x86", "-Duser.home=" + home.getAbsolutePath(), "-Djava.awt.headless=true",
      TwainTest.class.getName()).redirectErrorStream(true).start();
    // The output is read to its end before waiting, so the child cannot block on a full pipe.
    String output = new String(process.getInputStream().readAllBytes());
    assertTrue(process.waitFor(60, TimeUnit.SECONDS));
    // A nonzero exit means main ended with an error.
    assertNotEquals(0, process.exitValue());
    return output;
  }

  @Test
  void onOsXATwainProxyThatTarCannotUnpackStopsLoading() throws Exception {
    // the test class path's resources/twain.tar is no tar archive
    String output = load("Mac OS X", Files.createTempDirectory("home-osx").toFile());
    assertTrue(output.contains("Can't extract TwainProxy.app"), output);
  }

  @Test
  void onWindowsLoadingFailsWithoutALicence() throws Exception {
    // The directory is fixed and is not a temporary one, so the installed library can be looked up
    // after the child exits.
    File home = new File("target/home-windows");
    assertTrue(load("Windows 10", home).contains("ExceptionInInitializerError"));
    // the native library was installed and loaded before the licence check refused
    assertTrue(new File(home, ".morena/" + System.mapLibraryName("twain_" + Integer.toHexString(VERSION))).exists());
  }

  @Test
  @Order(Integer.MAX_VALUE)
  void closingTheSessionMakesTheSelectDialogReportTheFailedListingAndAScanFail() throws Exception {
    Twain twain = new Twain();
    // Running the hook directly closes the session without waiting for JVM shutdown.
    new TwainManager.CloseHook().run();
    // a failed acquisition reaches the consumer as an error, also through TwainImage
    ImageConsumer[] consumer = new ImageConsumer[1];
    int[] completed = counted(consumer);
    for (ImageProducer producer : new ImageProducer[] {defaultSource, new TwainImage(twain)}) {
      // Setting the status to -1 stops a status left from the previous producer from satisfying
      // the assertion.
      completed[1] = -1;
      producer.startProduction(consumer[0]);
      assertEquals(ImageConsumer.IMAGEERROR, completed[1], producer.toString());
    }
    // Closing drops the session back to DSM_LOADED, so listing sources fails.
    assertEquals(DSM_LOADED, TwainManager.getState());
    Future<TwainSource> picked = Dialogs.open(() -> TwainManager.selectSource(null, null));
    JOptionPane error = Dialogs.next();
    assertTrue(error.getMessage().toString().startsWith(MORENA_MESSAGES.getString("FAILED_TO_GET_LIST_OF_TWAIN_SOURCES")));
    // Dismissing the error dialog makes the selection return null.
    Dialogs.answer(error, null);
    assertNull(picked.get());
  }
}
