package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_point_order_status, which holds the same views as activity_point_order_detail
 * (a finished points exchange), so it binds them as ActivityPointOrderDetailBinding does.
 */
public class ActivityPointOrderStatusBinding extends ActivityPointOrderDetailBinding {

    public ActivityPointOrderStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
