// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// the listeners that take the SDK's settings whenever they arrive.
package com.ss.optimizer.live.sdk.base;

import com.ss.optimizer.live.sdk.base.model.DnsResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigCallbacks {
    private static final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    public interface ConfigListener {
        void onSettings(DnsResponse dnsResponse);
    }

    private ConfigCallbacks() {
    }

    public static void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    static void onSettings(DnsResponse response) {
        for (ConfigListener listener : listeners) {
            listener.onSettings(response);
        }
    }
}
