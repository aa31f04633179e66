package com.ibm.RemoteConnect.Utility;

import java.io.PrintStream;

/**
 * Helpers for the fixed-layout byte records exchanged with the SAS host:
 * NUL-padded strings and integers stored least significant byte first.
 */
public class Net {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Utility/Net.java, Utility, 2.0 SID 1.1";

  private static final char[] HEX = "0123456789abcdef".toCharArray();

  /**
   * Class invariant.
   */
  private boolean _invariant() {
    return true;
  }

  /**
   * Returns exactly <code>len</code> bytes: the bytes of <code>s</code>, cut
   * to <code>len</code>, then NULs.  A null string gives all NULs.
   */
  public static byte[] stringToBytesNullPad(String s, int len) {
    byte[] bytes = new byte[len];
    if( s != null ) {
      byte[] sBytes = s.getBytes();
      System.arraycopy(sBytes, 0, bytes, 0, Math.min(sBytes.length, len));
    }
    return bytes;
  }

  /**
   * Returns the text of <code>bytes</code> up to the first NUL.
   */
  public static String bytesNullPadToString(byte[] bytes) {
    int n = 0;
    while( n < bytes.length && bytes[n] != 0 )
      n++;
    return new String(bytes, 0, n);
  }

  /**
   * Returns <code>value</code> in <code>len</code> bytes, least significant
   * byte first.
   */
  public static byte[] intToBytesLSB(int value, int len) {
    byte[] bytes = new byte[len];
    for( int i = 0; i < len; i++ ) {
      bytes[i] = (byte)value;
      value >>= 8;
    }
    return bytes;
  }

  /**
   * Returns the integer stored in <code>bytes</code>, least significant byte
   * first.
   */
  public static int bytesLSBtoInt(byte[] bytes) {
    int value = 0;
    for( int i = bytes.length - 1; i >= 0; i-- )
      value = (value << 8) | (bytes[i] & 0xff);
    return value;
  }

  /**
   * Returns a copy of <code>bytes[from..to)</code>.
   */
  public static byte[] slice(byte[] bytes, int from, int to) {
    byte[] part = new byte[to - from];
    System.arraycopy(bytes, from, part, 0, to - from);
    return part;
  }

  /**
   * Prints <code>bytes</code> sixteen to a line: the offset, the bytes in
   * hex, then the printable characters ('.' for the others).
   */
  public static void dumpBytes(PrintStream pstr, byte[] bytes) {
    for( int off = 0; off < bytes.length; off += 16 ) {
      StringBuffer hex = new StringBuffer();
      StringBuffer text = new StringBuffer();
      for( int i = off; i < off + 16; i++ ) {
        if( i < bytes.length ) {
          int b = bytes[i] & 0xff;
          hex.append(HEX[b >> 4]).append(HEX[b & 0xf]).append(' ');
          text.append(b >= 0x20 && b < 0x7f ? (char)b : '.');
        } else {
          hex.append("   ");
        }
      }
      String offset = Integer.toHexString(off);
      pstr.println("00000000".substring(offset.length()) + offset + "  " + hex + " " + text);
    }
  }
}
