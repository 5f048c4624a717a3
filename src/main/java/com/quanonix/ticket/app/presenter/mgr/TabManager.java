/*
 * Defines the calls a tab-bar controller must provide: wiring it to an activity and tab container,
 * building fragments, switching tabs by position, forwarding activity results, and applying skins.
 * getTabs, getTabClass and getFragTags must return arrays that line up by index.
 */
package com.quanonix.ticket.app.presenter.mgr;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.TabItemViewModel;
import com.quanonix.ticket.common.base.TicketBaseActivity;

public interface TabManager {
    void setActivity(TicketBaseActivity activity);

    void setTabContainer(LinearLayout tabContainer);

    void initFrags();

    TabItemViewModel[] getTabs();

    Class<? extends BaseFragment>[] getTabClass();

    String[] getFragTags();

    /**
     * The position is an index into the same arrays that getTabs, getTabClass and getFragTags
     * return.
     */
    void selectFragByPos(int position);

    void setHeaderView(View view, int height);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    TabItemViewModel[] getNowTags();

    void afterSettingChanged();

    void refreshSkin(Skin skin);
}
