/*
 * Stand-in for the broadcast plugin's work (see BroadcastPlugin and README, "Stubs"). There is no
 * Douyin account service and no stream server: signing in makes a local token once the user (or
 * defaultAgree) agrees, and a room gets an id and a push URL on this machine. What it hears from
 * the host and answers goes through the host's callbacks, bridge and delegates.
 */
package com.zaltatro.broadcast.lite.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.dy.sdk.api.service.DSServiceManager;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

class BroadcastRoom {
    /** The plugin's code for a call that needs a signed-in user. */
    static final int USER_UNAUTHORIZED = 4019002;
    private static final long TOKEN_LIFE_MS = 15L * 24 * 3600 * 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DouyinBroadcastParams params;
    private BroadcastPlugin.HostDelegate interactionCommandDelegate;
    private BroadcastPlugin.HostDelegate broadcastDelegate;
    private BroadcastPlugin.HostDelegate authInfoDelegate;

    private JSONObject token;
    private JSONObject accountInfo;

    private BroadcastPlugin.HostBridge bridge;
    private String roomId;
    private String pushUrl;
    private boolean paused;

    // ---- IBroadcastApi ----

    /**
     * Takes the params and the host's hooks, then answers through "paramsInit".
     */
    synchronized Object init(Object params, Map<?, ?> callbackMap) {
        BroadcastPlugin.HostCallback paramsInit = host(BroadcastPlugin.HostCallback.class, callbackMap.get("paramsInit"));
        if (!(params instanceof DouyinBroadcastParams)) {
            reply(paramsInit, "onFailed", 1, "no params");
            return null;
        }
        this.params = (DouyinBroadcastParams) params;
        interactionCommandDelegate = host(BroadcastPlugin.HostDelegate.class, callbackMap.get("interactionCommandDelegate"));
        broadcastDelegate = host(BroadcastPlugin.HostDelegate.class, callbackMap.get("broadcastDelegate"));
        authInfoDelegate = host(BroadcastPlugin.HostDelegate.class, callbackMap.get("authInfoDelegate"));
        reply(paramsInit, "onUpdate", 1, "params of " + this.params.appId);
        reply(paramsInit, "onSuccess");
        return null;
    }

    /**
     * Shows the start dialog; a live room is continued instead. Start asks the host's hooks first.
     */
    Object start(final Activity activity, final boolean isGame, Map<?, ?> extra, final int angle, final int camType, Object hostBridge) {
        final BroadcastPlugin.HostBridge bridge = host(BroadcastPlugin.HostBridge.class, hostBridge);
        if (bridge == null) {
            return null;
        }
        if (!isAuthorized()) {
            error(bridge, USER_UNAUTHORIZED, "sign in before broadcasting");
            return null;
        }
        if (roomId != null) {
            bridge.call("handle", "on_continue_result", roomJson(null, extra).toString());
            return null;
        }
        final JSONObject extraParams = new JSONObject(extra != null ? extra : new HashMap<>());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(isGame ? "Start game broadcast" : "Start broadcast")
                .setMessage("angle " + angle + ", camera " + camType)
                .setPositiveButton("Start", (d, which) -> ask(isGame ? interactionCommandDelegate : null, bridge,
                        () -> ask(broadcastDelegate, bridge, () -> create(bridge, isGame, extraParams, angle, camType))))
                .setNegativeButton("Cancel", (d, which) -> bridge.call("handle", "on_cancel_click"))
                .setNeutralButton("More", null)
                .setOnCancelListener(d -> bridge.call("handle", "on_close_click"))
                .create();
        dialog.show();
        // "More" leaves the dialog open; the host may answer with params to add to the room.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> bridge.call("handle", "on_more_click", null,
                new BridgeCallback(result -> {
                    JSONObject added = BroadcastJsonUtil.jsonObject(result instanceof Map
                            ? new JSONObject((Map<?, ?>) result).toString() : String.valueOf(result));
                    for (Iterator<String> keys = added.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        BroadcastJsonUtil.put(extraParams, key, added.opt(key));
                    }
                })));
        return null;
    }

    private synchronized void create(BroadcastPlugin.HostBridge bridge, boolean isGame, JSONObject extraParams, int angle, int camType) {
        this.bridge = bridge;
        roomId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        pushUrl = "rtmp://127.0.0.1/live/" + roomId;
        paused = false;
        JSONObject resp = roomJson("rtmpPushUrl", null);
        BroadcastJsonUtil.put(resp, "extraParams", extraParams.toString());
        JSONObject output = new JSONObject();
        BroadcastJsonUtil.put(output, "angle", angle);
        BroadcastJsonUtil.put(output, "camType", camType);
        BroadcastJsonUtil.put(output, "isGame", isGame);
        BroadcastJsonUtil.put(resp, "output", output.toString());
        bridge.call("handle", "on_create_result", resp.toString());
    }

    private JSONObject roomJson(String urlKey, Map<?, ?> extra) {
        JSONObject resp = new JSONObject();
        BroadcastJsonUtil.put(resp, "statusCode", 0);
        BroadcastJsonUtil.put(resp, urlKey != null ? urlKey : "pushUrl", pushUrl);
        BroadcastJsonUtil.put(resp, "openRoomId", roomId);
        if (extra != null) {
            BroadcastJsonUtil.put(resp, "extraParams", new JSONObject(extra).toString());
        }
        return resp;
    }

    synchronized Object turnOff() {
        if (roomId != null) {
            roomId = null;
            pushUrl = null;
            final BroadcastPlugin.HostBridge closed = bridge;
            bridge = null;
            onMain(() -> closed.call("handle", "on_closed", 0));
        }
        return null;
    }

    synchronized Object pause() {
        paused = roomId != null;
        return null;
    }

    /**
     * A paused room reconnects and the host hears the room again.
     */
    synchronized Object resume() {
        if (paused && roomId != null) {
            paused = false;
            final String resp = roomJson(null, null).toString();
            final BroadcastPlugin.HostBridge live = bridge;
            onMain(() -> live.call("handle", "on_continue_result", resp));
        }
        return null;
    }

    // ---- IBroadcastAuth ----

    /**
     * Asks the host's authInfoDelegate, then the user (unless defaultAgree), then makes a token for
     * the scopes asked for.
     */
    Object login(final Activity activity, boolean requireDataScope, final boolean defaultAgree, boolean requireGameLinkScope, Object hostCallback) {
        final BroadcastPlugin.HostCallback callback = host(BroadcastPlugin.HostCallback.class, hostCallback);
        final StringBuilder scope = new StringBuilder("live.start");
        if (requireDataScope) {
            scope.append(",live.data");
        }
        if (requireGameLinkScope) {
            scope.append(",live.gamelink");
        }
        ask(authInfoDelegate, callback, () -> {
            if (defaultAgree) {
                authorize(scope.toString(), callback);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("Authorize " + (params != null ? params.appName : "") + " to broadcast")
                    .setMessage(scope)
                    .setPositiveButton("Agree", (d, which) -> authorize(scope.toString(), callback))
                    .setNegativeButton("Refuse", (d, which) -> reply(callback, "onFailed", USER_UNAUTHORIZED, "refused"))
                    .show();
        });
        return null;
    }

    private synchronized void authorize(String scope, BroadcastPlugin.HostCallback callback) {
        long now = System.currentTimeMillis();
        token = new JSONObject();
        BroadcastJsonUtil.put(token, "accessToken", UUID.randomUUID().toString());
        BroadcastJsonUtil.put(token, "expireAt", now + TOKEN_LIFE_MS);
        BroadcastJsonUtil.put(token, "refreshToken", UUID.randomUUID().toString());
        BroadcastJsonUtil.put(token, "refreshTokenExpireAt", now + 2 * TOKEN_LIFE_MS);
        BroadcastJsonUtil.put(token, "openId", UUID.nameUUIDFromBytes(((params != null ? params.appId : "") + now).getBytes()).toString());
        BroadcastJsonUtil.put(token, "scope", scope);
        accountInfo = null;
        reply(callback, "onSuccess");
    }

    synchronized Object getAccountInfo() {
        return accountInfo != null ? accountInfo.toString() : null;
    }

    synchronized Object fetchAccountInfo(Object hostCallback) {
        BroadcastPlugin.HostCallback callback = host(BroadcastPlugin.HostCallback.class, hostCallback);
        if (!isAuthorized()) {
            reply(callback, "onFailed", USER_UNAUTHORIZED, "not signed in");
            return null;
        }
        String openId = token.optString("openId");
        accountInfo = new JSONObject();
        BroadcastJsonUtil.put(accountInfo, "statusCode", 0);
        BroadcastJsonUtil.put(accountInfo, "nickName", "anchor " + openId.substring(0, 8));
        reply(callback, "onSuccess");
        return null;
    }

    synchronized Object quitLogin() {
        token = null;
        accountInfo = null;
        return null;
    }

    synchronized boolean isAuthorized() {
        return token != null && token.optLong("expireAt") > System.currentTimeMillis();
    }

    synchronized Object getAccessToken() {
        return token != null ? token.toString() : null;
    }

    synchronized Object refreshToken(Object hostCallback) {
        BroadcastPlugin.HostCallback callback = host(BroadcastPlugin.HostCallback.class, hostCallback);
        long now = System.currentTimeMillis();
        if (token == null || token.optLong("refreshTokenExpireAt") <= now) {
            reply(callback, "onFailed", USER_UNAUTHORIZED, "sign in again");
            return null;
        }
        BroadcastJsonUtil.put(token, "accessToken", UUID.randomUUID().toString());
        BroadcastJsonUtil.put(token, "expireAt", now + TOKEN_LIFE_MS);
        reply(callback, "onSuccess");
        return null;
    }

    // ---- the host's hooks ----

    /**
     * Runs next when the host's delegate answers success (or when there is none); a failure goes
     * to the bridge's on_error or the callback's onFailed.
     */
    private void ask(BroadcastPlugin.HostDelegate delegate, final BroadcastPlugin.Remote failTo, final Runnable next) {
        if (delegate == null) {
            next.run();
            return;
        }
        delegate.call("handle", new DelegateCallback((ok, code, result) -> onMain(() -> {
            if (ok) {
                next.run();
            } else if (failTo instanceof BroadcastPlugin.HostBridge) {
                error((BroadcastPlugin.HostBridge) failTo, code, result != null ? String.valueOf(result) : null);
            } else {
                reply((BroadcastPlugin.HostCallback) failTo, "onFailed", code, result != null ? String.valueOf(result) : null);
            }
        })));
    }

    private void error(BroadcastPlugin.HostBridge bridge, int code, String prompts) {
        JSONObject resp = new JSONObject();
        BroadcastJsonUtil.put(resp, "statusCode", code);
        BroadcastJsonUtil.put(resp, "prompts", prompts);
        bridge.call("handle", "on_error", resp.toString());
    }

    private void reply(final BroadcastPlugin.HostCallback callback, final String function, final Object... args) {
        if (callback != null) {
            onMain(() -> callback.call(function, args));
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private static <T> T host(Class<T> type, Object hostObject) {
        return hostObject != null ? DSServiceManager.get(BroadcastPlugin.PACKAGE_NAME, type, hostObject) : null;
    }

    /**
     * The plugin's answer slot that the host gets with a bridge event.
     */
    static class BridgeCallback implements DouyinBroadcastBridge.Callback {
        private final Consumer<Object> onResult;

        BridgeCallback(Consumer<Object> onResult) {
            this.onResult = onResult;
        }

        @Override
        public void onResult(Object param) {
            onResult.accept(param);
        }
    }

    /**
     * The plugin's answer slot that a host delegate gets; ok is false for a failure or for a
     * success whose result type is not SUCCESS (1).
     */
    static class DelegateCallback {
        interface Answer {
            void on(boolean ok, int code, Object result);
        }

        private final Answer answer;

        DelegateCallback(Answer answer) {
            this.answer = answer;
        }

        void onAnswer(boolean ok, int code, Object result) {
            answer.on(ok, code, result);
        }
    }
}
