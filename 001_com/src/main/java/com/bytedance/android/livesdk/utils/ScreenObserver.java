/*
 * Reports screen-off and unlock events to a single listener. startObserver stores the listener and
 * registers the inner receiver on the context for screen on, screen off and user present. On each
 * broadcast the receiver, an inner class, reads the outer listener field and calls onScreenOff or
 * onUserPresent. stopObserver unregisters the receiver and clears the listener, and it copes with
 * being called twice or before any start.
 */
package com.bytedance.android.livesdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听锁屏、解锁
 */
public final class ScreenObserver {

    public static ChangeQuickRedirect patchRedirect;

    public Context context;
    public ScreenListener listener;
    public ScreenBroadcastReceiver screenReceiver;

    public ScreenObserver(Context context) {
        this.context = context;
        screenReceiver = new ScreenBroadcastReceiver();
    }

    /** Tells the listener when the screen goes off and when the user unlocks it, until stopped. */
    public void startObserver(ScreenListener listener) {
        // The listener is set before registration so that the first delivered broadcast already
        // finds it.
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    public void stopObserver() {
        try {
            context.unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // never started, or stopped already
        }
        // The listener is cleared after unregistering, so any later onReceive returns early at its
        // null check.
        listener = null;
    }

    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * Holds only the most recent action. It is written before the listener check, so it
         * updates even while no listener is set.
         */
        private String action = null;

        private ScreenBroadcastReceiver() {
        }

        /**
         * parses the broadcast and invokes the appropriate listener method
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, patchRedirect, false, 38826).isSupported) {
                return;
            }
            action = intent.getAction();

            if (listener == null) {
                return;
            }

            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // nothing to do when the screen turns on
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }

    }


    /**
     * receives screen off and user present events
     */
    public interface ScreenListener {
        public void onScreenOff();

        public void onUserPresent();
    }


}
