/*
 * Holds the view-model class and request that VmRequestIntentBuilder passes through intent extras;
 * vmClz defaults to ModifyPasswordViewModel.class and req starts null.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.Required;
import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.viewhelper.ModifyPasswordViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PasswordViewModel;
import com.quanonix.ticket.common.shawshank.BaseRequest;

@SmartIntent
public class VmRequestParams {

    @Required
    public Class<? extends PasswordViewModel> vmClz = ModifyPasswordViewModel.class;

    @Required
    public BaseRequest req;

}
