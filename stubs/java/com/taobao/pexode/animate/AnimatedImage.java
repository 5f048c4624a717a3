// Stand-in for the Pexode decoder's com.taobao.pexode.animate.AnimatedImage (outside code): the
// frames of an animated image, freed by dispose.
package com.taobao.pexode.animate;

public class AnimatedImage {

    private boolean disposed;

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
