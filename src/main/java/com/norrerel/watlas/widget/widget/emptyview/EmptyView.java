/*
 * A vertical, centred column of image, text and button that stays hidden until setCurrType picks a
 * state other than HIDE. setEmptyInfo stores an EmptyInfo per state, and setCurrType reads the
 * entry for the chosen state to fill the three views, hiding the image or button when its resource
 * is missing. Every click reports the state shown at that moment to the listener.
 */
package com.norrerel.watlas.widget.widget.emptyview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Covers a page while it has nothing to show: no data, an error, loading or no network, each with
 * its own text, image and button.
 */
public class EmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;
    private final Button button;
    /**
     * Keyed by state; HIDE never gets an entry because it shows nothing.
     */
    private final Map<EmptyType, EmptyInfo> infos = new EnumMap<>(EmptyType.class);
    private EmptyType currType = EmptyType.HIDE;
    private IEmptyViewClickListener listener;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        button = new Button(context);
        addView(imageView);
        addView(textView);
        addView(button);
        // currType is read at click time, so the listener always learns which state was on screen
        // when tapped.
        imageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImgClicked(currType);
                }
            }
        });
        textView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTextClicked(currType);
                }
            }
        });
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(currType);
                }
            }
        });
        // Starts hidden, matching currType HIDE.
        setVisibility(GONE);
    }

    public void setEmptyInfo(EmptyInfo noData, EmptyInfo error, EmptyInfo loading, EmptyInfo noNet) {
        infos.put(EmptyType.NO_DATA, noData);
        infos.put(EmptyType.ERROR, error);
        infos.put(EmptyType.LOADING, loading);
        infos.put(EmptyType.NO_NET, noNet);
        // When visible, it is re-rendered so new texts and images appear at once; when hidden,
        // they wait for the next setCurrType.
        if (currType != EmptyType.HIDE) {
            setCurrType(currType);
        }
    }

    public void setEmptyViewListener(IEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public EmptyType getCurrType() {
        return currType;
    }

    public void setCurrType(EmptyType type) {
        // null is treated as HIDE.
        currType = type == null ? EmptyType.HIDE : type;
        if (currType == EmptyType.HIDE) {
            setVisibility(GONE);
            return;
        }
        EmptyInfo info = infos.get(currType);
        // Only positive ids count, so -1, 0 or a null entry leave the text empty rather than
        // failing a resource lookup.
        textView.setText(info != null && info.textRes > 0 ? getResources().getString(info.textRes) : "");
        if (info != null && info.imageRes > 0) {
            imageView.setImageResource(info.imageRes);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        if (info != null && info.buttonRes > 0) {
            // setText with an int id loads the string resource.
            button.setText(info.buttonRes);
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
        // Shown even when the state has no entry, in which case it is an empty column.
        setVisibility(VISIBLE);
    }
}
