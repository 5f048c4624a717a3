/*
 * Groups fixed integer resource ids into nested holder classes, one per resource kind (string,
 * drawable, layout), each closed to instantiation by a private constructor.
 */
package com.norrerel.resources;

@SuppressWarnings("unused")
public final class ResourceIds {
    private ResourceIds() {}

    public final static class StringIds {
        private StringIds() {}


        public static final int app_name = 2131689593;
    }

    public final static class DrawableIds {
        private DrawableIds() {}


        public static final int shape_bg_toast = 2131231297;
    }

    public final static class LayoutIds {
        private LayoutIds() {}


        public static final int movie_toast = 2131755722;
    }

}
