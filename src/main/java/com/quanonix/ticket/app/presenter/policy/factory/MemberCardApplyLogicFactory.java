/*
 * Creates a member-card-apply logic object by reflection from a class name. Constants hold the
 * names of the default and fallback implementations for a caller to choose between.
 */
package com.quanonix.ticket.app.presenter.policy.factory;

import com.quanonix.ticket.app.presenter.policy.IMemberCardApplyLogic;
import com.quanonix.ticket.app.presenter.policy.impl.DefaultMemberCardApplyLogic;
import com.quanonix.ticket.app.presenter.policy.impl.FallbackMemberCardApplyLogic;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ReflectHelper;

public class MemberCardApplyLogicFactory {
    public static final String fallbackMemberCardApplyLogicClassName = FallbackMemberCardApplyLogic.class.getName();
    public static final String memberCardApplyLogicClassName = DefaultMemberCardApplyLogic.class.getName();

    /**
     * This is an instance method, unlike the film-list factory, and it returns null instead of
     * throwing when the name is empty.
     */
    public IMemberCardApplyLogic createMemberCardApplyLogic(String logicClassName) {
        if (!AppUtils.getInstance().isEmpty(logicClassName)) {
            return (IMemberCardApplyLogic) ReflectHelper.getInstance().createInstance(logicClassName);
        }
        return null;
    }
}
