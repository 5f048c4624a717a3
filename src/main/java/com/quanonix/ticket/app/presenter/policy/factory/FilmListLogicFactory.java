/*
 * Builds a film-list logic object by reflection from a class name, with the default
 * implementation's name kept in a constant that callers can pass in.
 */
package com.quanonix.ticket.app.presenter.policy.factory;

import com.quanonix.ticket.app.presenter.policy.IFilmListLogic;
import com.quanonix.ticket.app.presenter.policy.impl.DefaultFilmListLogic;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ReflectHelper;

public class FilmListLogicFactory {
    public static final String filmListLogicClassName = DefaultFilmListLogic.class.getName();

    /**
     * An empty name throws IllegalArgumentException rather than returning null.
     */
    public static IFilmListLogic createFilmListLogic(String logicClassName) {
        if (!AppUtils.getInstance().isEmpty(logicClassName)) {
            return (IFilmListLogic) ReflectHelper.getInstance().createInstance(logicClassName);
        }
        throw new IllegalArgumentException("逻辑类名不能为空！");
    }
}
