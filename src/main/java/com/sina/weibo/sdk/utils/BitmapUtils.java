/*
 * Helpers that judge images before a full decode. A 5 MB budget at 2 bytes per pixel decides
 * whether a size fits and which sample scale to use. The isImage overloads read only header bounds
 * to tell whether bytes, a stream or a file hold a decodable image.
 */
package com.sina.weibo.sdk.utils;

import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap 工具类。
 * 
 */
public final class BitmapUtils {

  private static final int MAX_MEMORY_LIMIT = 5 * 1024 * 1024;

  public static boolean isWithinMemoryLimit(Rect size) {
    // For example, 1024×1024 gives 2,097,152 bytes, which is within the 5,242,880 limit.
    return size.width() * size.height() * 2 <= MAX_MEMORY_LIMIT;
  }

  public static int getMemorySampleScale(Rect size) {
    double quantCoeff = 2.0d;
    double scale =
        (double) size.width() * size.height() * quantCoeff / (double) MAX_MEMORY_LIMIT;
    if (scale >= 1) {
      // The fraction is truncated: 2048×2048 gives 8,388,608 / 5,242,880 = 1.6, which returns 1.
      return (int) scale;
    }

    return 1;
  }

  public static int computeSampleSize(int width, int height, int pixelWidth, int pixelHeight) {
    if (height == 0 || width == 0) {
      return 1;
    }

    final int sampleWh = Math.max(pixelWidth / width, pixelHeight / height);
    final int sampleHw = Math.max(pixelHeight / width, pixelWidth / height);
    // Each source side is compared against the target both as given and rotated, and the smaller
    // factor wins: 400×800 into 100×200 gives min(4, 8) = 4.
    return Math.min(sampleWh, sampleHw);
  }

  public static boolean isImage(byte[] bytes) {
    InputStream inputStream = new ByteArrayInputStream(bytes);
    return isImage(inputStream);
  }

  public static boolean isImage(InputStream is) {
    if (is == null)
      return false;

    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inJustDecodeBounds = true;

    InputStream buffIs;
    if (!(is instanceof BufferedInputStream)) {
      buffIs = new BufferedInputStream(is);
    } else {
      buffIs = is;
    }

    // With bounds-only decoding, outWidth and outHeight are positive only when the header parses.
    BitmapFactory.decodeStream(buffIs, null, opt);

    try {
      // This also closes the caller's stream, so it cannot be reused afterwards.
      buffIs.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (opt.outHeight > 0 && opt.outWidth > 0) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isImageFile(String path) {
    FileInputStream is;
    try {
      is = new FileInputStream(path);
      // A missing file returns false instead of throwing.
      return isImage(is);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return false;
  }
}
