/*
 * Builds a main-page logic object by reflection from a class name, with the default
 * implementation's name kept in a constant that callers can pass in.
 */
package com.quanonix.ticket.app.presenter.policy.factory;

import com.quanonix.ticket.app.presenter.policy.IMainPageLogic;
import com.quanonix.ticket.app.presenter.policy.impl.DefaultMainPageLogic;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ReflectHelper;

public class MainPageLogicFactory {
    public static final String mainPageLogicClassName = DefaultMainPageLogic.class.getName();

    /**
     * An empty name throws IllegalArgumentException rather than returning null.
     */
    public static IMainPageLogic createMainPageLogic(String logicClassName) {
        if (!AppUtils.getInstance().isEmpty(logicClassName)) {
            return (IMainPageLogic) ReflectHelper.getInstance().createInstance(logicClassName);
        }
        throw new IllegalArgumentException("逻辑类名不能为空！");
    }
}
