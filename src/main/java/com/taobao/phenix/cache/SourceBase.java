package com.taobao.phenix.cache;

/**
 * The encoded bytes of an image and where they came from (ImageSource.FLAG_*). Releasing drops the
 * bytes and marks the source unavailable.
 */
public class SourceBase {

    public boolean available;
    public byte[] content;
    public int length;
    public int fromType;

    public SourceBase(boolean available, byte[] content, int length, int fromType) {
        this.available = available;
        this.content = content;
        this.length = length;
        this.fromType = fromType;
    }

    protected SourceBase(SourceBase base) {
        this(base.available, base.content, base.length, base.fromType);
    }

    public void release() {
        releaseContent(true);
    }

    /**
     * @param released whether this comes from an explicit release rather than finalisation
     */
    public synchronized void releaseContent(boolean released) {
        content = null;
        length = 0;
        available = false;
    }
}
