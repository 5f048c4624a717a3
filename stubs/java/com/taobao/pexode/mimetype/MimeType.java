// Stand-in for the Pexode decoder's com.taobao.pexode.mimetype.MimeType (outside code): an image
// format and its file extensions.
package com.taobao.pexode.mimetype;

public class MimeType {

    private final String name;
    private final String[] extensions;

    public MimeType(String name, String... extensions) {
        this.name = name;
        this.extensions = extensions;
    }

    public String getName() {
        return name;
    }

    public boolean matchesExtension(String ext) {
        for (String e : extensions) {
            if (e.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
