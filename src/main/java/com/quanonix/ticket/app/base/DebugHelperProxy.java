/*
 * Reaches the debug settings helper by reflection, and names the helper class here only as a
 * string. One shared instance creates the helper on first use through ReflectHelper and keeps it
 * in a field. It forwards each getter and save call to the helper method of the given name,
 * passing the Application first in every call except getMap. Getters cast the returned Object to
 * String or Boolean. When no helper exists or the call yields null, String getters return null and
 * Boolean getters return false.
 */
package com.quanonix.ticket.app.base;

import android.app.Application;

import com.quanonix.ticket.common.util.ReflectHelper;

import java.util.HashMap;

public class DebugHelperProxy {

    /**
     * Created by name on first use and reused afterwards. It stays null if creation returns null,
     * so the next call tries again.
     */
    private Object helper;

    private DebugHelperProxy() {

    }

    /**
     * Holder idiom: SingletonHolder and its instance are initialised only when getInstance first
     * touches the nested class, and the JVM runs that initialisation once.
     */
    public static DebugHelperProxy getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static DebugHelperProxy instance = new DebugHelperProxy();
    }

    public String getTestUser(TicketApplication application) {
        Object object = invokeHelper("getu", application);
        if (object != null) {
            return (String) object;
        }
        return null;
    }

    public String getChannelCode(TicketApplication application) {
        Object object = invokeHelper("getc", application);
        if (object != null) {
            return (String) object;
        }
        return null;
    }

    public String getSettings(TicketApplication application) {
        Object object = invokeHelper("gets", application);
        if (object != null) {
            return (String) object;
        }
        return null;
    }

    public String getH5Url(TicketApplication application) {
        Object object = invokeHelper("geth", application);
        if (object != null) {
            return (String) object;
        }
        return null;
    }

    public String getVersion(TicketApplication application) {
        Object object = invokeHelper("getb", application);
        if (object != null) {
            return (String) object;
        }
        return null;
    }

    /**
     * Falls back to false rather than null when nothing is returned, so callers can unbox the
     * result directly.
     */
    public Boolean getCanUse(TicketApplication application) {
        Object object = invokeHelper("getcu", application);
        if (object != null) {
            return (Boolean) object;
        }
        return false;
    }

    public String getScmProject(TicketApplication application) {
        Object object = invokeHelper("getScm", application);
        if (object != null) {
            return (String) object;
        }
        return null;
    }

    public Boolean isUseScm(TicketApplication application) {
        Object object = invokeHelper("getUseScm", application);
        if (object != null) {
            return (Boolean) object;
        }
        return false;
    }

    public Boolean isUseH5Debug(TicketApplication application) {
        Object object = invokeHelper("getUseH5Debug", application);
        if (object != null) {
            return (Boolean) object;
        }
        return false;
    }

    public String getMtopEnv(TicketApplication application) {
        Object object = invokeHelper("getMtopEnv", application);
        if (object != null) {
            return (String) object;
        }
        return null;
    }

    /**
     * Shared path for the getters that take only the application. The parameter type array names
     * Application, the type the helper's methods declare, rather than the runtime
     * TicketApplication, so the lookup matches the declared signature.
     */
    private Object invokeHelper(String methodName, TicketApplication application) {
        if (helper == null) {
            helper = ReflectHelper.getInstance().createInstance("com.quanonix.ticket.app.base.TicketDebugHelper");
        }
        if (helper != null) {
            Class[] classes = new Class[1];
            classes[0] = Application.class;
            return ReflectHelper.getInstance().invokeMethodTyped(helper,
                    methodName, classes, application);
        }
        return null;
    }

    /**
     * Calls the helper's getMap with no arguments and casts the result unchecked to
     * HashMap<String, String[]>. With no helper it returns null.
     */
    public HashMap<String, String[]> getMap() {
        if (helper == null) {
            helper = ReflectHelper.getInstance().createInstance("com.quanonix.ticket.app.base.TicketDebugHelper");
        }
        if (helper != null) {
            Class[] classes = new Class[1];
            classes[0] = Application.class;
            return (HashMap<String, String[]>) ReflectHelper.getInstance().invokeMethod(helper,
                    "getMap");
        }
        return null;
    }

    /**
     * The type array must match the helper's save signature: Application, then four Strings in the
     * order channel code, scm project, H5 url and version.
     */
    public void save(TicketApplication application, String channelCode, String scmProject, String h5Url, String version) {
        if (helper == null) {
            helper = ReflectHelper.getInstance().createInstance("com.quanonix.ticket.app.base.TicketDebugHelper");
        }
        if (helper != null) {
            Class[] classes = new Class[5];
            classes[0] = Application.class;
            classes[1] = String.class;
            classes[2] = String.class;
            classes[3] = String.class;
            classes[4] = String.class;
            ReflectHelper.getInstance().invokeMethodTyped(helper, "save", classes,
                    application, channelCode, scmProject, h5Url, version);
        }
    }

    public void saveMtopEnv(TicketApplication application, String mtopEnv) {
        if (helper == null) {
            helper = ReflectHelper.getInstance().createInstance("com.quanonix.ticket.app.base.TicketDebugHelper");
        }
        if (helper != null) {
            Class[] classes = new Class[2];
            classes[0] = Application.class;
            classes[1] = String.class;
            ReflectHelper.getInstance().invokeMethodTyped(helper, "saveMtopEnv", classes,
                    application, mtopEnv);
        }
    }

    /**
     * Boolean.class matches the boxed Boolean parameter the helper declares. Naming boolean.class
     * would describe a different signature that the lookup would not match.
     */
    public void saveCheck(TicketApplication application, Boolean check) {
        if (helper == null) {
            helper = ReflectHelper.getInstance().createInstance("com.quanonix.ticket.app.base.TicketDebugHelper");
        }
        if (helper != null) {
            Class[] classes = new Class[2];
            classes[0] = Application.class;
            classes[1] = Boolean.class;
            ReflectHelper.getInstance().invokeMethodTyped(helper, "saveCheck", classes,
                    application, check);
        }
    }

    public void saveUseScm(TicketApplication application, Boolean useScm) {
        if (helper == null) {
            helper = ReflectHelper.getInstance().createInstance("com.quanonix.ticket.app.base.TicketDebugHelper");
        }
        if (helper != null) {
            Class[] classes = new Class[2];
            classes[0] = Application.class;
            classes[1] = Boolean.class;
            ReflectHelper.getInstance().invokeMethodTyped(helper, "saveUseScm", classes,
                    application, useScm);
        }
    }

    public void saveUseH5Debug(TicketApplication application, Boolean useH5Debug) {
        if (helper == null) {
            helper = ReflectHelper.getInstance().createInstance("com.quanonix.ticket.app.base.TicketDebugHelper");
        }
        if (helper != null) {
            Class[] classes = new Class[2];
            classes[0] = Application.class;
            classes[1] = Boolean.class;
            ReflectHelper.getInstance().invokeMethodTyped(helper, "saveUseH5Debug", classes,
                    application, useH5Debug);
        }
    }

    public void initLeakCanary(TicketApplication application) {

    }
}
