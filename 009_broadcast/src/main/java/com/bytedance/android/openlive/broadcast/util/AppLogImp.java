/*
 * Forwards each event name and Bundle unchanged to AppLog's static onEventV3. It keeps no state.
 */
package com.bytedance.android.openlive.broadcast.util;

import android.os.Bundle;

import com.bytedance.applog.AppLog;

/**
 * Sends the events to AppLog.
 */
public class AppLogImp implements IAppLog {
    @Override
    public void onEventV3(String event, Bundle params) {
        AppLog.onEventV3(event, params);
    }
}
