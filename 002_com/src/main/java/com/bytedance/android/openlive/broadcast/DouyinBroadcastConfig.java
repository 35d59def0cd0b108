/*
 * Collects everything passed to init: the parameters, the application, an init callback and three
 * optional delegates. prepare copies the given callback and the current delegate fields into
 * callbackMap under fixed keys. Delegates assigned after prepare are missing from the map until
 * prepare runs again. sdkInitCallback is never placed in the map.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class DouyinBroadcastConfig {
    public final DouyinBroadcastParams params = new DouyinBroadcastParams();

    public Application application = null;
    public final Map<String, Object> callbackMap = new HashMap<>();

    public DouyinBroadcastCallback sdkInitCallback = null;

    public DouyinBroadcastDelegate interactionCommandDelegate = null;

    public DouyinBroadcastDelegate broadcastDelegate = null;

    /** 授权业务 */
    public DouyinBroadcastDelegate authInfoDelegate = null;

    public void prepare(DouyinBroadcastCallback paramsInitCallback) {
        callbackMap.put("paramsInit", paramsInitCallback);
        callbackMap.put("interactionCommandDelegate", interactionCommandDelegate);
        callbackMap.put("broadcastDelegate", broadcastDelegate);
        callbackMap.put("authInfoDelegate", authInfoDelegate);
    }
}
