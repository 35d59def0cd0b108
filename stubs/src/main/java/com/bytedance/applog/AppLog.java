/*
 * Replacement for the analytics SDK: it makes the device, install and session ids once per app id
 * and keeps them in SharedPreferences, tells the observers when they are loaded, and records the
 * events in the log (tag "AppLog"). There is no upload.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final SecureRandom random = new SecureRandom();
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static String did = "";
    private static String iid = "";
    private static String ssid = "";

    public static synchronized void init(Context context, InitConfig config) {
        SharedPreferences sp = context.getSharedPreferences("applog_" + config.getAid(), Context.MODE_PRIVATE);
        did = idOf(sp, "did");
        iid = idOf(sp, "iid");
        ssid = idOf(sp, "ssid");
        for (IDataObserver observer : observers) {
            observer.onIdLoaded(did, iid, ssid);
        }
    }

    private static String idOf(SharedPreferences sp, String name) {
        String id = sp.getString(name, null);
        if (id == null) {
            id = String.valueOf(1_000_000_000_000_000L + (random.nextLong() & Long.MAX_VALUE) % 8_000_000_000_000_000L);
            sp.edit().putString(name, id).apply();
        }
        return id;
    }

    /** An observer added after init hears the ids at once. */
    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
        if (!did.isEmpty()) {
            observer.onIdLoaded(did, iid, ssid);
        }
    }

    /** The device id; empty before init. */
    public static String getDid() {
        return did;
    }

    /** The install id; empty before init. */
    public static String getIid() {
        return iid;
    }

    /** The session id; empty before init. */
    public static String getSsid() {
        return ssid;
    }

    public static void onEventV3(String event, Bundle params) {
        StringBuilder line = new StringBuilder(event);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("AppLog", line.toString());
    }
}
