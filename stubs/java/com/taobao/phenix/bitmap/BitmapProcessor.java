// Stand-in for the Phenix image loader's com.taobao.phenix.bitmap.BitmapProcessor (outside code): a
// step applied to a decoded bitmap, told apart by its id.
package com.taobao.phenix.bitmap;

public interface BitmapProcessor {
    String getId();
}
