// Stand-in for the UIKit library's com.taobao.uikit.feature.view.TImageView (outside code): an image
// view that carries features; layout callbacks of its features are told around each layout.
package com.taobao.uikit.feature.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taobao.uikit.feature.callback.LayoutCallback;
import com.taobao.uikit.feature.features.AbsFeature;

import java.util.ArrayList;
import java.util.List;

public class TImageView extends AppCompatImageView {

    private final List<AbsFeature<? super TImageView>> features = new ArrayList<AbsFeature<? super TImageView>>();

    public TImageView(Context context) {
        super(context);
    }

    public TImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean addFeature(AbsFeature<? super TImageView> feature) {
        if (feature == null || findFeature(feature.getClass()) != null) {
            return false;
        }
        feature.setHost(this);
        features.add(feature);
        return true;
    }

    public AbsFeature<? super TImageView> findFeature(Class<?> type) {
        for (AbsFeature<? super TImageView> feature : features) {
            if (feature.getClass() == type) {
                return feature;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (AbsFeature<? super TImageView> feature : features) {
            if (feature instanceof LayoutCallback) {
                ((LayoutCallback) feature).beforeOnLayout(changed, left, top, right, bottom);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
        for (AbsFeature<? super TImageView> feature : features) {
            if (feature instanceof LayoutCallback) {
                ((LayoutCallback) feature).afterOnLayout(changed, left, top, right, bottom);
            }
        }
    }
}
