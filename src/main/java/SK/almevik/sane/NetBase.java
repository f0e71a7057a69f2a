/*
 * Encodes and decodes SANE network messages on shared socket streams. Words are 32-bit big-endian
 * integers, as DataOutputStream writes them. Strings are a length word followed by that many bytes
 * ending in NUL. A subclass must open the socket and assign in and out before any of these methods
 * is called.
 */
package SK.almevik.sane;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

class NetBase extends SaneBase {
  protected DataInputStream in;
  protected DataOutputStream out;
  protected Socket socket;

  protected void writeWord(int arg) throws IOException {
    out.writeInt(arg);
  }

  protected void writeByte(int arg) throws IOException {
    out.writeByte(arg);
  }

  /**
   * Null goes out as length 0; otherwise the length counts the trailing NUL, so "abc" becomes the
   * word 4 and then the bytes a, b, c, 0. writeBytes keeps only the low byte of each char.
   */
  protected void writeString(String arg) throws IOException {
    if (arg == null) {
      out.writeInt(0);
    } else {
      out.writeInt(arg.length() + 1);
      out.writeBytes(arg);
      out.writeByte(0);
    }
  }

  protected int readWord() throws IOException {
    return in.readInt();
  }

  protected int readByte() throws IOException {
    return in.readByte();
  }

  /**
   * Length 0 reads as null and a leading NUL as the empty string. Otherwise the text stops at the
   * first NUL, or takes every byte if there is none.
   */
  protected String readString() throws IOException {
    int len = in.readInt();

    if (len == 0) {
      return null;
    }

    if (len < 0) {
      throw new IOException("Invalid string length " + len);
    }

    byte[] buffer = readBytes(len);

    if (buffer[0] == '\0') {
      return "";
    }

    for (int i = 1; i < buffer.length; ++i) {
      if (buffer[i] == '\0') {
        return new String(buffer, 0, i);
      }
    }

    return new String(buffer);
  }

  /**
   * Loops because read may return fewer bytes than asked. It reuses one chunk of at most 4096
   * bytes, so a length of 10000 takes at least three reads. The end of the stream before len bytes
   * throws EOFException.
   */
  private byte[] readBytes(int len) throws IOException {
    byte[] chunk = new byte[Math.min(len, 4096)];
    ByteArrayOutputStream data = new ByteArrayOutputStream(chunk.length);
    int remaining = len;

    while (remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));

      if (n < 0) {
        throw new EOFException();
      }

      data.write(chunk, 0, n);
      remaining -= n;
    }

    return data.toByteArray();
  }
}
