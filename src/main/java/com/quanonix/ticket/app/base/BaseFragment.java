package com.quanonix.ticket.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * The tabs of the main screen: a data-bound fragment built in steps (binding, view model, logic,
 * setup) that keeps the application's skin and tells its tab manager about its header.
 */
public class BaseFragment<VDB extends ViewDataBinding> extends Fragment {

    public VDB binding;
    public Skin skin;
    /** The tab's header (its toolbar), which the fragment finds in its view. */
    public View layout;
    private boolean selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skin = (Skin) TicketApplication.getInstance().skin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initBinding();
        initVM();
        initLogic();
        setup();
        reBindSkin();
        return binding == null ? null : binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Object current = TicketApplication.getInstance().skin;
        if (current != null && current != skin) {
            skin = (Skin) current;
            reBindSkin();
        }
    }

    protected void initBinding() {
    }

    protected void initVM() {
    }

    protected void initLogic() {
    }

    protected void setup() {
    }

    /** Binds the skin to the layout's skin variable. */
    public void reBindSkin() {
        if (binding != null) {
            binding.setVariable(210, skin);
        }
    }

    public boolean shouldSkipPage() {
        return false;
    }

    /** The view that the tab manager shows above the tab: the header, or null. */
    public View getHeaderView() {
        return layout;
    }

    public int getToolBarHeight() {
        return 0;
    }

    public int getToolBarId() {
        return 0;
    }

    public String getFragmentName() {
        return getClass().getName();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
