/*
 * Drives a bottom tab bar whose tabs, fragment classes and tags come from subclass overrides and
 * line up by index. After setActivity and setTabContainer, initFrags inflates one tab view per
 * model and adds or reuses one fragment per class in a single transaction. selectFragByPos then
 * shows one fragment, hides the others, applies its header, and records its tag as the current
 * page name for the page-tracking callback.
 */
package com.quanonix.ticket.app.presenter.mgr;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrerel.watlas.commonui.ext.watlasservice.ut.IUTFeature;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.UTServiceCallback;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.presenter.viewhelper.TabItemViewModel;
import com.quanonix.ticket.binding.TabItemBinding;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.ToolbarUtil;

import java.lang.reflect.Method;

public abstract class BaseTabManager implements IUTFeature,TabManager {
    /**
     * Index i of tabs, fragments and fragTags all refer to the same tab; selectFragByPos and
     * initFrags depend on that alignment.
     */
    int                                     fragmentContainerId = R.id.layout_fragment_main;
    TicketBaseActivity                      activity;
    TabItemViewModel[]                      tabs;
    BaseFragment[]                          fragments;
    String[]                                fragTags;
    LinearLayout                            tabContainer;
    private UTServiceCallback utCallback;

    private String                          currentPageName;

    /**
     * The tab models and tags come from subclass overrides that run here, during construction.
     */
    BaseTabManager(){
        tabs = getTabs();
        fragTags = getFragTags();
    }

    @Override
    public void setActivity(TicketBaseActivity activity) {
        this.activity = activity;
        // The tracker gets this manager as its feature, so getUTPageName and getUTPrePageSpm are
        // answered from this class.
        utCallback = new com.norrerel.watlas.commonui.ext.watlasservice.ut.UtSimplePageTracker(activity,this);
        utCallback.onResume();
    }

    @Override
    public boolean shouldSkipPage() {
        return true;
    }

    @Override
    public void setTabContainer(LinearLayout tabContainer) {
        this.tabContainer = tabContainer;
    }

    @Override
    public void afterSettingChanged(){

    }

    @Override
    public void initFrags() {
        // The tab views are only inflated when the container is empty, so calling initFrags again
        // does not add a second set.
        if (tabContainer != null && tabContainer.getChildCount() <= 0) {
            for (TabItemViewModel tab : tabs) {
                TabItemBinding binding = TabItemBinding.inflate(activity.getLayoutInflater());
                binding.setItem(tab);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                tabContainer.addView(binding.getRoot(), params);
            }
        }

        // When the activity is stopped, no fragments are added and the fragments array is left as
        // it was.
        if (!activity.isStop) {

            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // Pending transactions are run first, so findFragmentByTag can see fragments that were
            // committed earlier.
            supportFragmentManager.executePendingTransactions();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();

            Class<? extends BaseFragment>[] tabClasss = getTabClass();

            fragments = new BaseFragment[tabClasss.length];

            for (int i = 0; i < tabClasss.length; i++) {

                // A fragment already registered under the tab's tag is reused, and a new one is
                // created and added only when none is found.
                fragments[i] = (BaseFragment) (supportFragmentManager.findFragmentByTag(fragTags[i]));
                if (fragments[i] == null) {
                    try {
                        fragments[i] = tabClasss[i].newInstance();
                        ft.add(fragmentContainerId, fragments[i], fragTags[i]);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // The first fragment is marked selected, to match the first tab model.
            fragments[0].setSelected(true);
            ft.commit();
        }

    }

    @Override
    public void selectFragByPos(int pos) {
        if (activity.isFinishing()) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        supportFragmentManager.executePendingTransactions();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();

        // Loops over fragments.length and reads tabs[i], so tabs needs at least as many entries as
        // fragments. For example, pos 2 with four tabs shows fragment 2 and uses its header, and
        // hides fragments 0, 1 and 3.
        for (int i = 0; i < fragments.length; i++) {

            tabs[i].setSelected(i == pos);
            fragments[i].setSelected(false);
            if (tabs[i].isSelected()) {
                ft.show(fragments[i]);
                setHeaderView(fragments[i].getHeaderView(), fragments[i].getToolBarHeight());
            } else {
                ft.hide(fragments[i]);
            }

        }

        fragments[pos].setSelected(true);


        ft.commit();

        // 通知被选中的 fragment（若其声明了 onTabChoosed）
        try{
            // getDeclaredMethod only finds a method declared on the fragment's own class, not one
            // it inherits. If it is not found, or the call throws, the exception is ignored.
            Method method = fragments[pos].getClass().getDeclaredMethod("onTabChoosed");
            if(method!=null){
                method.invoke(fragments[pos]);
            }

        }catch (Exception e){

        }

        // The name is set before onPause, so the tracker's getUTPageName call already returns the
        // new tab's tag.
        currentPageName = fragTags[pos];
        utCallback.onPause();
    }

    @Override
    public void setHeaderView(View view, int height) {
        ToolbarUtil.applyHeaderOffset(activity, view, height, R.dimen.common_toolbar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment gets the result, not only the visible one; this needs initFrags to have
        // filled the array.
        for (BaseFragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public TabItemViewModel[] getNowTags() {
        return tabs;
    }

    @Override
    public String getUTPageName() {
        return currentPageName;
    }

    @Override
    public String getUTPrePageSpm() {
        return null;
    }

}
