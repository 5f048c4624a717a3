/*
 * Creates a member-card-list logic object by reflection and hands a callback to its constructor.
 * When no class name is given, it uses the fallback implementation's name.
 */
package com.quanonix.ticket.app.presenter.policy.factory;

import com.quanonix.ticket.app.presenter.policy.MemberCardListLogic;
import com.quanonix.ticket.app.presenter.policy.callback.MemberCardListCallBack;
import com.quanonix.ticket.app.presenter.policy.impl.DefaultMemberCardListLogic;
import com.quanonix.ticket.app.presenter.policy.impl.FallbackMemberCardListLogic;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ReflectHelper;

public class MemberCardListLogicFactory {
    public static final String fallbackMemberCardListLogicClassName = FallbackMemberCardListLogic.class.getName();
    public static final String memberCardListLogicClassName = DefaultMemberCardListLogic.class.getName();

    public MemberCardListLogic createMemberCardListLogic(String logicClassName, MemberCardListCallBack memberCardListCallBack) {
        // An empty name is replaced by the fallback class name, which is never empty. After that,
        // the check below can only fail because the callback is null.
        if (AppUtils.getInstance().isEmpty(logicClassName)) {
            logicClassName = fallbackMemberCardListLogicClassName;
        }
        if (AppUtils.getInstance().isEmpty(logicClassName) || memberCardListCallBack == null) {
            return null;
        }
        // The Class array declares MemberCardListCallBack as the single constructor parameter
        // type. Any implementation named here therefore needs a constructor that takes that
        // callback.
        return (MemberCardListLogic) ReflectHelper.getInstance().createInstanceWithTypes(logicClassName, new Class[]{MemberCardListCallBack.class}, memberCardListCallBack);
    }
}
