package com.norrerel.watlas.widget.framework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrerel.watlas.widget.widget.emptyview.EmptyView;

/**
 * An activity whose layout is just its content. Subclasses may add a title bar above the content
 * (createTitleBarView) and a view laid over it (createContentView, e.g. the empty view of
 * buildEmptyView); setContentView then wraps the content with them.
 */
public class BaseNotTitleNoEmptyActivity extends BaseActivity {

    protected View createTitleBarView() {
        return null;
    }

    protected View createContentView() {
        return null;
    }

    protected EmptyView buildEmptyView() {
        return null;
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null, false));
    }

    @Override
    public void setContentView(View view) {
        View titleBar = createTitleBarView();
        View overlay = createContentView();
        if (titleBar == null && overlay == null) {
            super.setContentView(view);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleBar != null) {
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout body = new FrameLayout(this);
        body.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlay != null) {
            body.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }
}
