/*
 * Lazily created singleton holding a list of IEnvSwitcher listeners that are told, in registration
 * order, when the environment mode changes.
 */
package com.norrerel.watlas.base.service.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Env切换管理器
 *
 */
public class EnvSwitchManager {
    private static EnvSwitchManager instance;
    private List<IEnvSwitcher> switchers;

    private EnvSwitchManager() {}

    public synchronized static EnvSwitchManager getInstance() {
        if (instance == null) {
            instance = new EnvSwitchManager();
        }
        return instance;
    }

    public synchronized void addSwitcher(IEnvSwitcher switcher) {
        if (switchers == null) {
            switchers = new ArrayList<>();
        }
        switchers.add(switcher);
    }

    public void notifyEnvChanged(EnvMode envMode) {
        List<IEnvSwitcher> list;
        synchronized (this) {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // clear switchers during the callback without affecting this pass.
            list = switchers == null ? null : new ArrayList<>(switchers);
        }
        if (list == null) {
            return;
        }
        for (IEnvSwitcher switcher : list) {
            if (switcher == null) {
                continue;
            }
            switcher.switchEnv(envMode);
        }
    }

    public synchronized void clearSwitchers() {
        List<IEnvSwitcher> list = switchers;
        if (list != null) {
            list.clear();
            // The list is dropped, so the next addSwitcher starts a new one.
            switchers = null;
        }
    }
}
