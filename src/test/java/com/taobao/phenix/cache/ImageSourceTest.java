/*
 * Builds a file-flagged image source over two bytes and checks three things: getMimeType reports
 * PNG for the given .png extension, findMimeTypeByPath gives null for a plain .png path, and
 * releasing a decoded image built on the source detaches it and turns on decode skipping.
 */
package com.taobao.phenix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.pexode.mimetype.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSourceTest {

    @Test
    public void fileSourceDecodesUntilReleasedAndKnowsItsType() {
        SourceBase base = new SourceBase(true, new byte[]{1, 2}, 2, ImageSource.FLAG_FILE);
        ImageSource source = new ImageSource(base, "file:///a.png", 1, false, ".png");

        assertEquals(MimeTypes.PNG, source.getMimeType());
        assertNull(ImageSource.findMimeTypeByPath("/sdcard/a.png"));
        assertFalse(source.shouldSkipDecode());

        DecodedImage image = new DecodedImage(source, null);
        // Release is what flips both checks below; before it, shouldSkipDecode was false.
        image.release();
        assertFalse(image.hasValidSource());
        assertTrue(source.shouldSkipDecode());
    }
}
