/*
 * Adapts an Android Gallery to the EcoGalleryAdapterView listener types. Each setter wraps the
 * given listener in a platform listener that forwards every call with this gallery as the parent.
 * Position, view and id pass through unchanged.
 */
package com.quanonix.ticket.app.ui.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * The films' poster gallery: a horizontal gallery that keeps the selected poster centred and hands
 * its selections and taps to the gallery listeners.
 */
public class CoverGallery extends Gallery implements EcoGalleryAdapterView<SpinnerAdapter> {

    public CoverGallery(Context context) {
        super(context);
    }

    public CoverGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads rather than overrides the platform setter, since the parameter type differs.
     * The listener must be non-null, because the wrapper calls it without a check.
     */
    public void setOnItemSelectedListener(final EcoGalleryAdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reports this gallery, not the platform parent, so listeners see the
                // EcoGalleryAdapterView type.
                listener.onItemSelected(CoverGallery.this, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(CoverGallery.this);
            }
        });
    }

    public void setOnItemClickListener(final EcoGalleryAdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are forwarded the same way, with this gallery as the parent.
                listener.onItemClick(CoverGallery.this, view, position, id);
            }
        });
    }
}
