package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * The gift row of the card pay and recharge pages: an activity option (its tag in name, shown while
 * flag is set) and a recharge gift (its tag in title, shown while visible is set). The pages write
 * the activity fields under their own names, which are the same observables.
 */
public class SelectGiftViewModel {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableBoolean flag = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean(false);

    /** The card's activity (recharge page) or apply activity (pay page). */
    public final ObservableField<String> activityTag = name;
    public final ObservableField<String> activeTag = name;
    public final ObservableBoolean hasActivity = flag;
    public final ObservableBoolean hasActiveActivity = flag;

    /** The recharge activity of the pay page. */
    public final ObservableField<String> rechargeTag = title;
    public final ObservableBoolean hasRechargeActivity = visible;
}
