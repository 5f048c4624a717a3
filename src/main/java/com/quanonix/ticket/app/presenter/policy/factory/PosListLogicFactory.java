/*
 * Creates the goods-list logic object by reflection from a class name. Constants name the default
 * and no-sell implementations that a caller can pass in.
 */
package com.quanonix.ticket.app.presenter.policy.factory;

import com.quanonix.ticket.app.presenter.policy.IPosListLogic;
import com.quanonix.ticket.app.presenter.policy.impl.DefaultPosListLogic;
import com.quanonix.ticket.app.presenter.policy.impl.NoSellPosListLogic;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ReflectHelper;

public class PosListLogicFactory {
    public static final String defaultPosListLogicClassName = DefaultPosListLogic.class.getName();
    public static final String noSellPosListLogicClassName = NoSellPosListLogic.class.getName();

    /**
     * An empty name returns null rather than throwing, so the caller must check for null.
     */
    public IPosListLogic createPosListLogic(String logicClassName) {
        if (!AppUtils.getInstance().isEmpty(logicClassName)) {
            return (IPosListLogic) ReflectHelper.getInstance().createInstance(logicClassName);
        }
        return null;
    }
}
