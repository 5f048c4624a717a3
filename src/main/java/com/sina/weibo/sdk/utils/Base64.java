package com.sina.weibo.sdk.utils;

public final class Base64 {

  private static char[] ALPHABET;

  private static byte[] DECODE_TABLE = new byte[256];

  static {
    // Index 64 is '=', which the encoders use as the padding character.
    ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
        .toCharArray();

    // fill with -1 by default
    for (int ii = 0; ii < 256; ii++)
      DECODE_TABLE[ii] = -1;

    for (int ii = 'A'; ii <= 'Z'; ii++)
      DECODE_TABLE[ii] = (byte) (ii - 'A');

    for (int ii = 'a'; ii <= 'z'; ii++)
      DECODE_TABLE[ii] = (byte) (ii + 26 - 'a');

    for (int ii = '0'; ii <= '9'; ii++)
      DECODE_TABLE[ii] = (byte) (ii + 52 - '0');

    // '=' stays at -1, so decode skips padding, line breaks and any other non-alphabet byte.
    DECODE_TABLE['+'] = 62;
    DECODE_TABLE['/'] = 63;
  }

  public static byte[] decode(byte[] data) {
    // The length counts every input byte, so skipped bytes or missing padding leave index short
    // and throw below. Example: 8 bytes ending in "==" give 6 − 2 = 4.
    int len = ((data.length + 3) / 4) * 3;

    if (data.length > 0 && data[data.length - 1] == '=')
      --len;

    if (data.length > 1 && data[data.length - 2] == '=')
      --len;

    byte[] out = new byte[len];

    int shift = 0; // # of excess bits stored in accum
    int accum = 0; // excess bits

    int index = 0;

    for (int ix = 0; ix < data.length; ix++) {
      int value = DECODE_TABLE[data[ix] & 0xFF];

      if (value >= 0) { // skip over non-code
        accum <<= 6; // bits shift up by 6 each time thru
        shift += 6; // loop, with new bits being put in
        accum |= value; // at the bottom.

        // accum is never cleared; old bits overflow off the top, but only the low shift + 8 bits
        // are read.
        if (shift >= 8) { // whenever there are 8 or more shifted in,
          shift -= 8; // write them out (from the top, leaving any
          out[index++] = (byte) // excess at the bottom for next iteration.
              ((accum >> shift) & 0xff);
        }
      }
    }

    // if the data entirely decoded, we've exactly filled the output array
    // and the following exception should not be thrown.

    if (index != out.length)
      throw new RuntimeException("miscalculated data length!");

    return out;
  }

  public static char[] encodeToChars(byte[] data) {
    // Four chars per started 3-byte group: 4 bytes give 8 chars, and empty input gives an empty
    // array.
    char output[] = new char[((data.length + 2) / 3) * 4];

    // 3 bytes encode to 4 chars. Output is always an even
    // multiple of 4 characters.

    for (int i = 0, index = 0; i < data.length; i += 3, index += 4) {
      boolean quad = false;
      boolean trip = false;

      int val = (0xFF & (int) data[i]);
      val <<= 8;

      if ((i + 1) < data.length) {
        val |= (0xFF & (int) data[i + 1]);
        trip = true;
      }

      val <<= 8;

      if ((i + 2) < data.length) {
        val |= (0xFF & (int) data[i + 2]);
        quad = true;
      }

      // A last group of one byte gets two '=' and a group of two bytes gets one.
      output[index + 3] = ALPHABET[(quad ? (val & 0x3F) : 64)];
      val >>= 6;
      output[index + 2] = ALPHABET[(trip ? (val & 0x3F) : 64)];
      val >>= 6;
      output[index + 1] = ALPHABET[val & 0x3F];
      val >>= 6;
      output[index + 0] = ALPHABET[val & 0x3F];
    }
    return output;
  }

  /**
   * All alphabet chars are ASCII, so the byte cast keeps them.
   */
  public static byte[] encodeToBytes(byte[] data) {
    byte output[] = new byte[((data.length + 2) / 3) * 4];

    // 3 bytes encode to 4 chars. Output is always an even
    // multiple of 4 characters.

    for (int i = 0, index = 0; i < data.length; i += 3, index += 4) {
      boolean quad = false;
      boolean trip = false;

      int val = (0xFF & (int) data[i]);
      val <<= 8;

      if ((i + 1) < data.length) {
        val |= (0xFF & (int) data[i + 1]);
        trip = true;
      }

      val <<= 8;

      if ((i + 2) < data.length) {
        val |= (0xFF & (int) data[i + 2]);
        quad = true;
      }

      output[index + 3] = (byte) ALPHABET[(quad ? (val & 0x3F) : 64)];
      val >>= 6;
      output[index + 2] = (byte) ALPHABET[(trip ? (val & 0x3F) : 64)];
      val >>= 6;
      output[index + 1] = (byte) ALPHABET[val & 0x3F];
      val >>= 6;
      output[index + 0] = (byte) ALPHABET[val & 0x3F];
    }
    return output;
  }
}
