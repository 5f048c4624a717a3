package com.quanonix.ticket.app.ui.widget.gallery;

import android.view.View;

/**
 * A cover-flow gallery as its listeners see it: the gallery that reports a selection or a tap.
 */
public interface EcoGalleryAdapterView<T> {

    interface OnItemSelectedListener {
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }

    interface OnItemClickListener {
        void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id);
    }
}
