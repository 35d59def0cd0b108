package com.bytedance.android.livehostapi.foundation;

import com.bytedance.android.live.service.HostContext;
import com.bytedance.android.livehostapi.foundation.callback.BindMobileCallback;
import com.bytedance.android.livehostapi.foundation.listener.LiveLifeCycleListener;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/** What the host app shows and logs for the live SDK: toasts, host log events and its activity in front. */
public interface IHostApp {
    void systemToast(Context context, String message, int duration);

    void centerToast(Context context, String message, int duration);

    void centerToast(Context context, String message, int duration, boolean withIcon);

    void sendHostLogEvent(String event, Map<String, String> params);

    /** Opens the host's page where the user binds a phone number; the callback hears how it ended. */
    void startBindMobileFullFragment(Activity activity, String enterFrom, String source, BindMobileCallback callback);

    /** The host's phone binding as a dialog: the same page as {@link #startBindMobileFullFragment}. */
    /** A toast in the middle with the status icon of {@code params} ("status", "text"). */
    default void centerIconToast(Context context, Map<String, Object> params) {
        Object text = params == null ? null : params.get("text");
        centerToast(context, text == null ? "" : String.valueOf(text), 0, true);
    }

    default void startBindPhoneDialogFragment(Activity activity, String enterFrom, String source, BindMobileCallback callback) {
        startBindMobileFullFragment(activity, enterFrom, source, callback);
    }

    /** The host app's context (as the host handed it in, IHostContext); null before that. */
    default Context context() {
        return com.bytedance.android.livehostapi.HostServiceProvider.getContext();
    }

    /** The host's signed-in session id, which the wallet's pages send along; a host without one answers null. */
    default String getSessionId() {
        return null;
    }

    /** Opens the host's wallet page over the activity (a gift dialog's wallet button); a host without one does nothing. */
    default void openWallet(Activity activity) {
    }

    /** The host's activities that play a live room (the float window opens when the app leaves one); none by default. */
    default java.util.List<Class<?>> getAllLiveActivity() {
        return java.util.Collections.emptyList();
    }

    /** The host's activity in front, where the SDK shows a page over it; none when the host does not say. */
    default Activity getCurrentActivity() {
        return null;
    }

    /**
     * The class name of the host's accessibility service that keeps the game's audio while the
     * anchor streams in the background; none when the host has no such service.
     */
    default String getAudioAccessibilityServiceName() {
        return "";
    }

    /** The host's own web view for a live page (LiveHostBrowserFragment); a host without one answers null. */
    default com.bytedance.android.livehostapi.foundation.b.HostWebViewHolder createHostWebViewHolder(Activity activity) {
        return null;
    }

    /** Whether the host's own player is playing now (the live SDK's float window then stays muted). */
    default boolean isHostPlaying() {
        return false;
    }

    /** Lets the listener hear the host app's activities: by default as the application's callbacks. */
    default void registerLiveLifeCycleListener(LiveLifeCycleListener listener) {
        if (listener != null && HostContext.getApplication() != null) {
            HostContext.getApplication().registerActivityLifecycleCallbacks(listener);
        }
    }
}
