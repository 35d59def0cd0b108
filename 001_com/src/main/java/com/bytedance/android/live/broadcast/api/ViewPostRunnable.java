package com.bytedance.android.live.broadcast.api;

import android.app.Activity;
import android.content.Context;

/**
 * Follows the app in and out of the foreground and its activities one by one: the float window
 * and the game's background broadcast move their views with them.
 */
public interface ViewPostRunnable {
    /** The app came to the foreground (its first activity started). */
    void onAppStart();

    /** The app went to the background (its last activity stopped). */
    void onAppStop(Context context);

    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
