package SK.almevik.sane;

import SK.almevik.morena.MorenaException;
import SK.almevik.morena.MorenaOptionsDescriptor.DoubleRange;
import SK.almevik.morena.MorenaOptionsDescriptor.IntRange;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.Socket;
import java.util.Vector;

/**
 * One device on a SANE host, worked over the stream of the connection that listed it.
 */
class RemoteSaneSource extends NetBase implements SaneSource {
  private SaneConnection connection;
  private String name;
  private String vendor;
  private String model;
  private String type;
  /**
   * -1 until the device is first needed and opened.
   */
  private int handle = -1;
  /**
   * Read once and read again when a set reports that the options changed.
   */
  private SaneOptionDescriptor[] descriptors;
  private boolean unsupportedMasked = false;
  private boolean badValueMasked = false;
  private Vector consumers = new Vector();

  /**
   * Reads the device record (name, vendor, model, type) that follows a non-null device pointer.
   */
  RemoteSaneSource(SaneConnection connection) throws IOException {
    // These streams belong to the connection. Every request and its reply go over them, so each
    // exchange holds the lock on connection to keep other sources from interleaving.
    this.connection = connection;
    in = connection.in;
    out = connection.out;
    // The read order follows the order of the fields in the device record.
    name = readString();
    vendor = readString();
    model = readString();
    type = readString();
  }

  public String getName() {
    return name;
  }

  public String getVendor() {
    return vendor;
  }

  public String getModel() {
    return model;
  }

  public String getType() {
    return type;
  }

  /**
   * The text the selection dialog shows for this device.
   */
  public String toString() {
    return vendor + " " + model + " (" + name + ")";
  }

  private void check(int status) throws SaneException {
    // Status 0 is success. Any other value throws.
    if (status != 0) {
      throw new SaneException(status);
    }
  }

  private int open() throws IOException, SaneException {
    if (handle == -1) {
      writeWord(2); // SANE_NET_OPEN
      writeString(name);
      // The whole reply is read before the status is checked. On failure handle stays -1, so the
      // next call tries to open the device again.
      int status = readWord();
      int h = readWord();
      readString(); // resource, set only when the daemon asks for authorisation
      check(status);
      handle = h;
    }
    return handle;
  }

  public SaneOptionDescriptor[] getOptionDescriptors() throws IOException, SaneException {
    synchronized (connection) {
      if (descriptors == null) {
        int h = open();
        writeWord(4); // SANE_NET_GET_OPTION_DESCRIPTORS
        writeWord(h);
        // Each element is preceded by a pointer word.
        SaneOptionDescriptor[] list = new SaneOptionDescriptor[readWord()];

        for (int i = 0; i < list.length; ++i) {
          // A non-zero pointer word marks a NULL descriptor.
          if (readWord() == 0) {
            // Entries for NULL descriptors stay null, and every lookup skips them.
            list[i] = readDescriptor();
          }
        }

        descriptors = list;
      }

      return descriptors;
    }
  }

  private SaneOptionDescriptor readDescriptor() throws IOException {
    SaneOptionDescriptor d = new SaneOptionDescriptor();
    d.name = readString();
    d.title = readString();
    d.description = readString();
    d.type = readWord();
    d.unit = readWord();
    d.size = readWord();
    d.cap = readWord();

    switch (readWord()) {
      case 1: // range
        // A non-zero pointer word means there is no range, and constraint stays null.
        if (readWord() == 0) {
          int min = readWord(), max = readWord(), quant = readWord();
          // FIXED (type 2) values carry 16 fraction bits, so 6553600 gives 100.0.
          d.constraint = d.type == 2 ? new DoubleRange(min / 65536.0, max / 65536.0, quant / 65536.0) : new IntRange(min, max, quant);
        }
        break;

      case 2: // word list, its first element counts the values that follow
        int[] words = new int[readWord()];

        for (int i = 0; i < words.length; ++i) {
          words[i] = readWord();
        }

        // For example, the words {3, 75, 150, 300} give {75, 150, 300}. An empty array gives no
        // values.
        int[] values = new int[words.length > 0 ? words[0] : 0];
        System.arraycopy(words, 1, values, 0, values.length);
        d.constraint = values;
        break;

      case 3: // string list, ended by a null string
        Vector strings = new Vector();

        // The count includes the terminating null string, which is dropped along with any other
        // null.
        for (int i = readWord(); i > 0; --i) {
          String s = readString();

          if (s != null) {
            strings.addElement(s);
          }
        }

        String[] list = new String[strings.size()];
        strings.copyInto(list);
        d.constraint = list;
        break;
    }

    return d;
  }

  public int getOptionsCount() throws IOException, SaneException {
    return getOptionDescriptors().length;
  }

  /**
   * @return The index of the named option, or -1 when the device has none.
   */
  public int getOptionIndex(String option) throws IOException, SaneException {
    SaneOptionDescriptor[] list = getOptionDescriptors();

    for (int i = 0; i < list.length; ++i) {
      // option must not be null. Null descriptors are skipped.
      if (list[i] != null && option.equals(list[i].name)) {
        return i;
      }
    }

    return -1;
  }

  public Object getOption(int index) throws IOException, SaneException {
    return controlOption(index, 0, null);
  }

  public Object getOption(String name) throws IOException, SaneException {
    // An unknown name gives -1, which controlOption treats as UNSUPPORTED.
    return getOption(getOptionIndex(name));
  }

  public Object setOption(int index, Object value) throws IOException, SaneException {
    return controlOption(index, 1, value);
  }

  public Object setOption(String name, Object value) throws IOException, SaneException {
    return setOption(getOptionIndex(name), value);
  }

  /**
   * Gets (action 0) or sets (action 1) an option and returns the value the device reports. A
   * missing option or UNSUPPORTED, and INVAL, give null while their mask is set.
   */
  private Object controlOption(int index, int action, Object value) throws IOException, SaneException {
    synchronized (connection) {
      SaneOptionDescriptor[] list = getOptionDescriptors();
      int status = 1; // UNSUPPORTED, for an option the device lacks
      Object result = null;

      if (index >= 0 && index < list.length && list[index] != null) {
        SaneOptionDescriptor d = list[index];
        writeWord(5); // SANE_NET_CONTROL_OPTION
        // handle is valid here, because getOptionDescriptors opened the device.
        writeWord(handle);
        writeWord(index);
        writeWord(action);
        writeWord(d.type);
        writeWord(d.size);
        writeValue(d, value);
        // Every field of the reply is read before the status is checked, so the stream stays in
        // step even when the call fails.
        status = readWord();
        int info = readWord();
        readWord(); // value type
        readWord(); // value size
        result = readValue(d.type);
        readString(); // resource

        // Bit 2: the options changed, so their descriptors are read again when next needed.
        if ((info & 2) != 0) {
          descriptors = null;
        }
      }

      // Only statuses 1 and 4 can be masked. Every other failure throws.
      if ((status == 1 && unsupportedMasked) || (status == 4 && badValueMasked)) {
        return null;
      }

      check(status);

      return result;
    }
  }

  /**
   * Writes the value array: a word count then words for BOOL, INT and FIXED, a byte count (the
   * option's size) then the NUL padded bytes for STRING, nothing for BUTTON and GROUP. An array
   * gives one word each, a single value is repeated. A get sends zeros of the same size.
   */
  private void writeValue(SaneOptionDescriptor d, Object value) throws IOException {
    if (d.type == 3) {
      // The byte count is always the option's size. At most size - 1 bytes are copied, so the last
      // byte stays NUL. For example, size 8 and "Color" gives C o l o r 0 0 0.
      byte[] text = new byte[d.size];

      if (value != null) {
        // getBytes uses the platform's default charset.
        byte[] b = value.toString().getBytes();
        System.arraycopy(b, 0, text, 0, Math.min(b.length, d.size - 1));
      }

      writeWord(text.length);
      out.write(text);
    } else if (d.type < 3) {
      // For example, size 4 gives one word and size 16 gives four. An array shorter than count
      // throws.
      int count = d.size / 4;
      writeWord(count);

      for (int i = 0; i < count; ++i) {
        Object v = value != null && value.getClass().isArray() ? Array.get(value, i) : value;
        writeWord(v == null ? 0 : toWord(d.type, v));
      }
    } else {
      writeWord(0);
    }
  }

  /**
   * Converts a value to the word of the option's type: BOOL 0 or 1, INT as is, FIXED times 65536.
   * Strings are parsed, "true" and "false" for BOOL.
   */
  private static int toWord(int type, Object value) {
    // For a BOOL option, text other than "true" (case ignored) gives 0.
    if (value instanceof Boolean || (type == 0 && value instanceof String)) {
      return Boolean.valueOf(value.toString()).booleanValue() ? 1 : 0;
    }

    // A String that is not a number throws NumberFormatException.
    double v = value instanceof Number ? ((Number)value).doubleValue() : Double.parseDouble(value.toString());

    if (type == 2) {
      // For example, 100.0 gives 6553600 and 0.5 gives 32768.
      return (int)Math.round(v * 65536);
    }

    // INT values are rounded, so 2.6 gives 3.
    return type == 0 ? (v != 0 ? 1 : 0) : (int)Math.round(v);
  }

  /**
   * Reads a value array: one word gives a Boolean, Integer or Double, more give a boolean[], int[]
   * or double[].
   */
  private Object readValue(int type) throws IOException {
    if (type == 3) {
      return readString(); // a string's bytes up to the first NUL
    }

    int count = readWord();
    // A count of 0 returns null. A count of 1 returns the single boxed value, not an array.
    Object result = count > 1 ? Array.newInstance(type == 0 ? boolean.class : type == 1 ? int.class : double.class, count) : null;

    for (int i = 0; i < count; ++i) {
      int word = readWord();
      Object v = type == 0 ? (Object)Boolean.valueOf(word != 0) : type == 1 ? (Object)Integer.valueOf(word) : Double.valueOf(word / 65536.0);

      if (count > 1) {
        Array.set(result, i, v);
      } else {
        result = v;
      }
    }

    return result;
  }

  // MorenaSource settings over the standard option names

  private Object set(String option, Object value) throws SaneException {
    try {
      return setOption(option, value);
    } catch (IOException ex) {
      // The IOException's text is kept, but its type is lost.
      throw new SaneException(ex.toString());
    }
  }

  /**
   * @return The option as a number, 0 when a mask hides its failure.
   */
  private double get(String option) throws SaneException {
    try {
      Object value = getOption(option);
      // A value that is not a Number, such as a string or an array, throws ClassCastException.
      return value == null ? 0 : ((Number)value).doubleValue();
    } catch (IOException ex) {
      throw new SaneException(ex.toString());
    }
  }

  public void setResolution(double resolution) throws SaneException {
    set("resolution", Double.valueOf(resolution));
  }

  public double getResolution() throws SaneException {
    return get("resolution");
  }

  public void setColorMode() throws SaneException {
    set("mode", "Color");
  }

  public void setGrayScaleMode() throws SaneException {
    set("mode", "Gray");
  }

  public void setBitDepth(int bitdepth) throws SaneException {
    set("depth", Integer.valueOf(bitdepth));
  }

  public int getBitDepth() throws SaneException {
    return (int)get("depth");
  }

  public void setContrast(double contrast) throws SaneException {
    set("contrast", Double.valueOf(contrast));
  }

  public double getContrast() throws SaneException {
    return get("contrast");
  }

  public void setBrightness(double brightness) throws SaneException {
    set("brightness", Double.valueOf(brightness));
  }

  public double getBrightness() throws SaneException {
    return get("brightness");
  }

  public void setFrame(double left, double top, double right, double bottom) throws SaneException {
    set("tl-x", Double.valueOf(left));
    set("tl-y", Double.valueOf(top));
    set("br-x", Double.valueOf(right));
    set("br-y", Double.valueOf(bottom));
  }

  public boolean maskUnsupportedCapabilityException(boolean value) {
    boolean previous = unsupportedMasked;
    unsupportedMasked = value;
    return previous;
  }

  public boolean maskBadValueException(boolean value) {
    boolean previous = badValueMasked;
    badValueMasked = value;
    return previous;
  }

  /**
   * A SANE device shows no user interface of its own, so this changes nothing.
   */
  public void setVisible(boolean flag) {}

  // ImageProducer

  public void addConsumer(ImageConsumer consumer) {
    // A consumer that is already registered is ignored.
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
   * Scans one image and hands it to every registered consumer; a failure reaches them as
   * IMAGEERROR. The consumer passed in is deregistered afterwards.
   */
  public void startProduction(ImageConsumer consumer) {
    addConsumer(consumer);
    // The snapshot fixes which consumers receive this scan.
    ImageConsumer[] list = new ImageConsumer[consumers.size()];
    consumers.copyInto(list);

    try {
      int[] size = new int[2];
      // The connection stays locked for the whole scan.
      int[] pixels = scan(size);

      for (int i = 0; i < list.length; ++i) {
        list[i].setDimensions(size[0], size[1]);
        list[i].setColorModel(ColorModel.getRGBdefault());
        list[i].setHints(ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES | ImageConsumer.SINGLEPASS | ImageConsumer.SINGLEFRAME);
        list[i].setPixels(0, 0, size[0], size[1], ColorModel.getRGBdefault(), pixels, 0, size[0]);
        list[i].imageComplete(ImageConsumer.STATICIMAGEDONE);
      }
    } catch (Exception ex) {
      if (debug) {
        ex.printStackTrace();
      }

      for (int i = 0; i < list.length; ++i) {
        list[i].imageComplete(ImageConsumer.IMAGEERROR);
      }
    } finally {
      // Only the consumer passed in is removed. Others stay registered and also receive the next
      // scan.
      removeConsumer(consumer);
    }
  }

  public void requestTopDownLeftRightResend(ImageConsumer consumer) {
    // the whole image is always sent top down, left to right
  }

  /**
   * Reads every frame of one scan into default RGB pixels; size receives width and height. The
   * scan is cancelled at the end, so the device is ready for the next one.
   */
  private int[] scan(int[] size) throws IOException, SaneException {
    synchronized (connection) {
      int[] pixels = null;
      open();

      try {
        int lastFrame = 0;

        // A gray or RGB scan is one frame. Separate red, green and blue frames arrive as three
        // passes, with the last one marking lastFrame.
        while (lastFrame == 0) {
          writeWord(7); // SANE_NET_START
          writeWord(handle);
          int status = readWord();
          int port = readWord();
          // 0x1234 means the daemon's byte order is little endian.
          boolean littleEndian = readWord() == 0x1234;
          readString(); // resource
          check(status);
          // The daemon answers nothing more until the data connection is open.
          Socket data = new Socket(connection.socket.getInetAddress(), port);
          int format, bytesPerLine, width, depth;
          byte[] frame;

          try {
            writeWord(6); // SANE_NET_GET_PARAMETERS
            writeWord(handle);
            status = readWord();
            format = readWord();
            lastFrame = readWord();
            bytesPerLine = readWord();
            width = readWord();
            readWord(); // lines, -1 when the height is not known in advance
            depth = readWord();
            check(status);
            frame = readFrame(new DataInputStream(data.getInputStream()));
          } finally {
            data.close();
          }

          // The height comes from the amount of data, because the line count may be -1. For
          // example, 8415000 bytes at 2550 bytes per line gives 3300 lines.
          int height = bytesPerLine > 0 ? frame.length / bytesPerLine : 0;

          // The first frame fixes the image size. Later frames are drawn into it and cut to its
          // height.
          if (pixels == null) {
            pixels = new int[width * height];
            size[0] = width;
            size[1] = height;
          }

          // gray fills all three channels, RGB interleaves them, red, green and blue frames fill one
          int shift = format == 2 ? 16 : format == 3 ? 8 : 0;

          for (int y = 0; y < size[1] && y < height; ++y) {
            for (int x = 0; x < size[0]; ++x) {
              int row = y * bytesPerLine, p = y * size[0] + x;

              if (format == 0) {
                // Multiplying by 0x010101 copies the gray byte into red, green and blue, so 0x80
                // gives 0xff808080.
                pixels[p] = 0xff000000 | sample(frame, row, x, depth, littleEndian) * 0x010101;
              } else if (format == 1) {
                pixels[p] = 0xff000000 | sample(frame, row, 3 * x, depth, littleEndian) << 16 | sample(frame, row, 3 * x + 1, depth, littleEndian) << 8 | sample(frame, row, 3 * x + 2, depth, littleEndian);
              } else {
                // OR merges the red, green and blue frames into the same pixel.
                pixels[p] |= 0xff000000 | sample(frame, row, x, depth, littleEndian) << shift;
              }
            }
          }
        }
      } finally {
        // Cancel is always sent, also after a failure, and its reply word is read to keep the
        // stream in step.
        writeWord(8); // SANE_NET_CANCEL
        writeWord(handle);
        readWord();
      }

      return pixels;
    }
  }

  /**
   * Sample number index of a row, scaled to 0..255: 1 bit samples are 8 a byte with the most
   * significant bit first and 1 black; 16 bit samples come in the byte order START gave.
   */
  private static int sample(byte[] data, int row, int index, int depth, boolean littleEndian) {
    if (depth == 1) {
      // For example, index 10 reads byte 1, bit 5.
      return (data[row + index / 8] >> (7 - index % 8) & 1) == 1 ? 0 : 255;
    }

    if (depth == 16) {
      // Only the high byte of each 16 bit sample is kept.
      return data[row + 2 * index + (littleEndian ? 1 : 0)] & 0xff;
    }

    // Any depth other than 1 or 16 is read as one byte per sample.
    return data[row + index] & 0xff;
  }

  /**
   * Reads the records of one frame from the data connection: a length word and that many bytes,
   * until the length 0xFFFFFFFF, which is followed by one status byte (EOF for a normal end).
   */
  private byte[] readFrame(DataInputStream stream) throws IOException, SaneException {
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    int length;

    // readInt reads big endian, so the length 0xFFFFFFFF arrives as -1.
    while ((length = stream.readInt()) != -1) {
      byte[] record = new byte[length];
      stream.readFully(record);
      frame.write(record);
    }

    int status = stream.readByte();

    // Status 5 ends normally. Any other non-zero status throws, while 0 passes.
    if (status != 5) {
      check(status);
    }

    return frame.toByteArray();
  }
}
