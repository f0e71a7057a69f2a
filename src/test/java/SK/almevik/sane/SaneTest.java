/*
 * Drives SaneConnection and RemoteSaneSource against a saned started once for the class, with a
 * fresh connection and its default device before each test and every connection closed after it.
 * Dialog tests run the selection on its own thread and answer its option panes in turn; scan tests
 * take the device's image through the toolkit and check sizes and pixels.
 */
package SK.almevik.sane;

import static org.junit.jupiter.api.Assertions.*;

import SK.almevik.Dialogs;
import SK.almevik.morena.Morena;
import SK.almevik.morena.MorenaConstants;
import SK.almevik.morena.MorenaOptionsDescriptor.DoubleRange;
import SK.almevik.morena.MorenaOptionsDescriptor.IntRange;
import SK.almevik.morena.MorenaSource;

import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The SANE jobs, against a real saned serving its test backend (devices test:0 and test:1).
 */
class SaneTest implements MorenaConstants {
  SaneConnection connection;
  SaneSource source;

  @BeforeAll
  static void daemon() throws Exception {
    Saned.start(6566, "saned");
  }

  @BeforeEach
  void connect() throws Exception {
    connection = SaneConnection.connect(Saned.HOST);
    source = connection.getDefaultSource();
  }

  @AfterEach
  void closeConnections() {
    // Runs SaneBase's close hook directly, so connections a test opened do not outlive it.
    new SaneBase.CloseHook().run();
  }

  /** Scans the source as the toolkit's image of it, taken by a PixelGrabber. */
  static PixelGrabber scan(SaneSource source) throws Exception {
    // Widths and heights of -1 grab the whole image, and true asks for default RGB pixels;
    // grabbing makes the source, an ImageProducer, start production.
    PixelGrabber grabber = new PixelGrabber(Toolkit.getDefaultToolkit().createImage(source), 0, 0, -1, -1, true);
    // The boolean result is ignored; tests read getStatus, whose ALLBITS or ERROR bit tells how
    // the scan ended.
    grabber.grabPixels(30000);
    return grabber;
  }

  static int pixel(PixelGrabber grabber, int x, int y) {
    // Drops the alpha byte, so pixels compare as 0xRRGGBB.
    return ((int[])grabber.getPixels())[y * grabber.getWidth() + x] & 0xffffff;
  }

  @Test
  void selectSourceReturnsTheDevicePickedInTheDialogsAndRemembersTheHost() throws Exception {
    Future<MorenaSource> picked = Dialogs.open(() -> Morena.selectSource(null));
    JOptionPane host = Dialogs.next();
    assertEquals(MORENA_MESSAGES.getString("ENTER_SANE_HOST"), host.getMessage());
    Dialogs.answer(host, Saned.HOST);
    JOptionPane list = Dialogs.next();
    Object[] devices = list.getSelectionValues();
    assertEquals("test:1", ((SaneSource)devices[1]).getName());
    // The list's selection values are the sources themselves, so the pick is the same object the
    // future returns.
    Dialogs.answer(list, devices[1]);
    assertSame(devices[1], picked.get());

    // A second selection offers the host typed before as its initial value; cancelling that dialog
    // gives null.
    Future<SaneSource> cancelled = Dialogs.open(() -> SaneConnection.selectSource(null));
    host = Dialogs.next();
    assertEquals(Saned.HOST, host.getInitialSelectionValue());
    Dialogs.answer(host, null);
    assertNull(cancelled.get());
  }

  @Test
  void dialogsReportAnUnreachableHostAndADaemonWithoutDevices() throws Exception {
    Future<SaneSource> failed = Dialogs.open(() -> SaneConnection.selectSource(null));
    Dialogs.answer(Dialogs.next(), "no-such-host.invalid");
    JOptionPane error = Dialogs.next();
    // The error text starts with the FAILED_TO_CONNECT message, the host and a line break; what
    // follows is not checked.
    assertTrue(error.getMessage().toString().startsWith(MORENA_MESSAGES.getString("FAILED_TO_CONNECT") + "no-such-host.invalid\n"));
    Dialogs.answer(error, null);
    assertNull(failed.get());

    // A second daemon on port 6567 without devices gives an empty list, no default source and the
    // NO_SUCH_SANE_SOURCE message instead of a list.
    Saned.start(6567, "saned-empty");
    SaneConnection empty = SaneConnection.connect(Saned.HOST, 6567, null);
    assertEquals(0, empty.listSources().length);
    assertNull(empty.getDefaultSource());
    Future<SaneSource> none = Dialogs.open(() -> empty.selectSource(null, null));
    error = Dialogs.next();
    assertEquals(MORENA_MESSAGES.getString("NO_SUCH_SANE_SOURCE"), error.getMessage());
    Dialogs.answer(error, null);
    assertNull(none.get());
  }

  @Test
  void connectListsTheDevicesAndCloseSendsExitOnce() throws Exception {
    SaneConnection named = SaneConnection.connect(Saned.HOST, "tester");
    SaneSource[] devices = named.listSources();
    assertEquals(2, devices.length);
    assertEquals("test:0", devices[0].getName());
    assertEquals("test:1", devices[1].getName());
    assertSame(devices[0], named.getDefaultSource());
    assertTrue(named.toString().contains("version=0x"));
    assertEquals(0, named.getResultCode());
    named.setResultCode(9);
    assertEquals(9, named.getResultCode());

    // close takes the connection out of the register; a second close must return without an
    // exception.
    assertTrue(SaneBase.connections.contains(named));
    named.close();
    assertFalse(SaneBase.connections.contains(named));
    named.close(); // the socket is gone, so a second exit call would fail
  }

  @Test
  void aFailingStatusBecomesASaneExceptionNamedByItsCode() throws Exception {
    // three-pass is inactive in gray mode, so the daemon answers INVAL
    SaneException ex = assertThrows(SaneException.class, () -> source.getOption("three-pass"));
    // The message names the code from STATUS_CODE, where index 4 is INVAL, with the number in
    // brackets.
    assertEquals("INVAL (4)", ex.getMessage());
    assertEquals("ACCESS_DENIED (11)", new SaneException(11).getMessage());
  }

  @Test
  void deviceDetails() throws Exception {
    assertEquals("test:0", source.getName());
    assertEquals("Noname", source.getVendor());
    assertEquals("frontend-tester", source.getModel());
    assertEquals("virtual device", source.getType());
    assertEquals("Noname frontend-tester (test:0)", source.toString());
  }

  @Test
  void optionDescriptorsCarryTheirConstraints() throws Exception {
    SaneOptionDescriptor[] options = source.getOptionDescriptors();
    assertEquals(options.length, source.getOptionsCount());
    // In SANE, option 0 holds the number of options, so its value equals the descriptor count.
    assertEquals(options.length, source.getOption(0));
    SaneOptionDescriptor mode = options[source.getOptionIndex("mode")];
    assertArrayEquals(new String[] {"Gray", "Color"}, (String[])mode.constraint);
    assertTrue(mode.toString().endsWith(", STRING, SOFT_DETECT, SOFT_SELECT, { \"Gray\", \"Color\"}]"));
    // The word list arrives with its count as first word; readDescriptor drops it, leaving 1, 8
    // and 16.
    assertArrayEquals(new int[] {1, 8, 16}, (int[])options[source.getOptionIndex("depth")].constraint);
    // resolution is FIXED, so its range is a DoubleRange of words divided by 65536;
    // read-limit-size is INT and stays an IntRange.
    DoubleRange resolution = (DoubleRange)options[source.getOptionIndex("resolution")].constraint;
    assertEquals(1200.0, resolution.max);
    IntRange size = (IntRange)options[source.getOptionIndex("read-limit-size")].constraint;
    assertEquals(65536, size.max);
    assertEquals(-1, source.getOptionIndex("no-such-option"));
  }

  @Test
  void optionValuesTakeTheTypeOfTheOptionAndSetReturnsWhatTheDeviceReports() throws Exception {
    // toWord parses the String "16" to the word 16.
    assertEquals(16, source.setOption("depth", "16"));
    assertEquals(1, source.setOption("depth", 3)); // the nearest value of the word list
    // 10 becomes the FIXED word 655360 and comes back as the Double 10.0.
    assertEquals(10.0, source.setOption("tl-x", 10));
    // 75.4 is sent as round(75.4 × 65536) = 4941414, and the device answers 75.0.
    assertEquals(75.0, source.setOption(source.getOptionIndex("resolution"), 75.4)); // quantised
    assertEquals("Color", source.setOption("mode", "Color"));
    assertEquals("Color", source.getOption(source.getOptionIndex("mode")));
    assertEquals(Boolean.FALSE, source.getOption("hand-scanner"));
    // For a BOOL option a String is read as true or false, so 1 is sent here.
    assertEquals(Boolean.TRUE, source.setOption("hand-scanner", "true"));
  }

  @Test
  void optionsOfSeveralWordsAreReadAndSetAsArrays() throws Exception {
    source.setOption("enable-test-options", true);
    assertEquals(6, ((int[])source.getOption("int-constraint-array")).length);
    int[] values = {1, 2, 3, 4, 5, 6};
    // An int[] is written one element per word, and six words come back as an int[], not one
    // Integer.
    assertArrayEquals(values, (int[])source.setOption("int-constraint-array", values));
    assertArrayEquals(values, (int[])source.getOption("int-constraint-array"));
    int[] clamped = {4, 6, 8, 192, 192, 8};
    // The device pulls each element into the option's range and onto its steps, e.g. 500 down to
    // 192 and 5 up to 6.
    assertArrayEquals(clamped, (int[])source.setOption("int-constraint-array-constraint-range", new int[] {0, 5, 7, 193, 500, 8}));
  }

  @Test
  void aSetThatChangesOtherOptionsReloadsTheirDescriptors() throws Exception {
    int threePass = source.getOptionIndex("three-pass");
    // Bit 0x20 of cap is SANE's inactive flag; three-pass is inactive while the mode is Gray.
    assertNotEquals(0, source.getOptionDescriptors()[threePass].cap & 0x20); // inactive
    source.setOption("mode", "Color");
    // The Color set reports the reload bit, so controlOption dropped the cached descriptors and
    // this call reads new ones that show three-pass active.
    assertEquals(0, source.getOptionDescriptors()[threePass].cap & 0x20);
    assertEquals(Boolean.FALSE, source.getOption(threePass));
  }

  @Test
  void commonSettingsReadBackFromTheDevice() throws Exception {
    source.setResolution(75);
    assertEquals(75.0, source.getResolution());
    source.setColorMode();
    assertEquals("Color", source.getOption("mode"));
    source.setGrayScaleMode();
    assertEquals("Gray", source.getOption("mode"));
    source.setBitDepth(16);
    assertEquals(16, source.getBitDepth());
    // setFrame sets the four corner options in turn, top left first, each as a FIXED value.
    source.setFrame(10, 20, 50, 60);
    assertEquals(10.0, source.getOption("tl-x"));
    assertEquals(20.0, source.getOption("tl-y"));
    assertEquals(50.0, source.getOption("br-x"));
    assertEquals(60.0, source.getOption("br-y"));
  }

  @Test
  void aMissingOptionThrowsUnlessItsMaskIsSet() throws Exception {
    // the test backend has no contrast or brightness
    assertEquals("UNSUPPORTED (1)", assertThrows(SaneException.class, () -> source.setContrast(10)).getMessage());
    // The mask call returns the previous setting, false; while it is set, the missing contrast is
    // skipped without error and the missing brightness reads as 0.
    assertFalse(source.maskUnsupportedCapabilityException(true));
    source.setContrast(10);
    assertEquals(0.0, source.getBrightness());
    // A name without an option gives index -1, which controlOption treats as UNSUPPORTED, so the
    // mask turns it into null too.
    assertNull(source.getOption("no-such-option"));
    assertTrue(source.maskUnsupportedCapabilityException(false));
    assertThrows(SaneException.class, () -> source.getBrightness());
  }

  @Test
  void aRejectedValueThrowsUnlessItsMaskIsSet() throws Exception {
    assertEquals("INVAL (4)", assertThrows(SaneException.class, () -> source.setOption("mode", "Sepia")).getMessage());
    assertFalse(source.maskBadValueException(true));
    // With the bad-value mask set, the rejected set returns null and mode keeps its earlier value.
    assertNull(source.setOption("mode", "Sepia"));
    assertEquals("Gray", source.getOption("mode"));
    assertTrue(source.maskBadValueException(false));
    // a rejected value is not a missing option: that mask does not hide it
    source.maskUnsupportedCapabilityException(true);
    assertThrows(SaneException.class, () -> source.setOption("mode", "Sepia"));
  }

  @Test
  void aScanThroughTheToolkitGivesTheAnnouncedPicture() throws Exception {
    source.setResolution(75);
    source.setColorMode();
    source.setOption("test-picture", "Color pattern");
    PixelGrabber grabber = scan(source);
    // ALLBITS is set only once a consumer receives STATICIMAGEDONE, so the scan ran to its end.
    assertEquals(ImageObserver.ALLBITS, grabber.getStatus() & ImageObserver.ALLBITS);
    // 80 x 100 mm at 75 dpi
    assertEquals(236, grabber.getWidth());
    // 80 / 25.4 × 75 ≈ 236.2 and 100 / 25.4 × 75 ≈ 295.3, and the test expects the whole parts.
    assertEquals(295, grabber.getHeight());
    Set<Integer> colours = new HashSet<>();
    for (int p : (int[])grabber.getPixels()) {
      colours.add(p);
    }
    assertTrue(colours.size() > 1);
  }

  @Test
  void grayFillsEveryChannelAlikeAndColorDoesNot() throws Exception {
    source.setResolution(75);
    source.setOption("test-picture", "Color pattern");
    // Gray samples go through sample × 0x010101, so red, green and blue are equal in every pixel.
    int[] gray = (int[])scan(source).getPixels();
    source.setColorMode();
    // Colour frames interleave three samples a pixel, so red and blue differ somewhere in the
    // pattern.
    int[] color = (int[])scan(source).getPixels();
    boolean grayDiffers = false, colorDiffers = false;
    for (int i = 0; i < gray.length; i++) {
      grayDiffers |= (gray[i] >> 16 & 0xff) != (gray[i] & 0xff);
      colorDiffers |= (color[i] >> 16 & 0xff) != (color[i] & 0xff);
    }
    assertFalse(grayDiffers);
    assertTrue(colorDiffers);
  }

  @Test
  void oneBitSamplesArePackedEightABytePixelsBlackWhereSet() throws Exception {
    source.setResolution(75);
    source.setBitDepth(1);
    source.setOption("test-picture", "Grid");
    PixelGrabber grid = scan(source);
    // squares of 10 mm, about 29.5 pixels, white first
    assertEquals(0xffffff, pixel(grid, 5, 5));
    // sample gives 0 for a set bit, black, and 255 × 0x010101 = 0xffffff for a clear one; x = 35
    // lies in the second square.
    assertEquals(0x000000, pixel(grid, 35, 5));
    assertEquals(0x000000, pixel(grid, 5, 35));
    assertEquals(0xffffff, pixel(grid, 35, 35));
  }

  @Test
  void sixteenBitSamplesComeInTheByteOrderStartGave() throws Exception {
    source.setResolution(75);
    source.setBitDepth(16);
    source.setOption("test-picture", "Color pattern");
    PixelGrabber ramp = scan(source);
    // a ramp that rises by one in the high byte per pixel; the low byte is the same everywhere
    int y = ramp.getHeight() / 2;
    // sample keeps the high byte of each pair, at offset 1 for little-endian data and 0 otherwise,
    // so 104 − 54 = 50 pixels differ by 50, where the low byte would give 0.
    assertEquals(50, (pixel(ramp, 104, y) & 0xff) - (pixel(ramp, 54, y) & 0xff));
  }

  @Test
  void aHandScannerOfUnknownHeightStillGivesThePicture() throws Exception {
    source.setResolution(75);
    // A hand scanner reports -1 lines, so scan derives the height from the frame length divided by
    // bytes per line.
    source.setOption("hand-scanner", Boolean.TRUE);
    PixelGrabber grabber = scan(source);
    assertEquals(ImageObserver.ALLBITS, grabber.getStatus() & ImageObserver.ALLBITS);
    // 110 / 25.4 × 75 ≈ 324.8, and the test expects 324.
    assertEquals(324, grabber.getWidth()); // 11 cm at 75 dpi
    assertTrue(grabber.getHeight() > 0);
  }

  @Test
  void aFailingScanReachesTheConsumerAsImageErrorAndTheNextScanWorks() throws Exception {
    // The scan fails with JAMMED; startProduction catches the exception and sends IMAGEERROR,
    // which sets the grabber's ERROR bit.
    source.setOption("read-return-value", "SANE_STATUS_JAMMED");
    assertNotEquals(0, scan(source).getStatus() & ImageObserver.ERROR);
    source.setOption("read-return-value", "Default");
    // scan sends CANCEL in its finally block even after a failure, which leaves the device ready,
    // so this scan completes.
    assertEquals(ImageObserver.ALLBITS, scan(source).getStatus() & ImageObserver.ALLBITS);
  }

  @Test
  void morenaCloseClosesEveryOpenConnection() throws Exception {
    SaneConnection second = SaneConnection.connect(Saned.HOST);
    assertTrue(SaneBase.connections.contains(connection) && SaneBase.connections.contains(second));
    // The test expects Morena.close to close every SANE connection: the register empties and the
    // socket field is set to null.
    Morena.close();
    assertTrue(SaneBase.connections.isEmpty());
    assertNull(second.socket);
  }
}
