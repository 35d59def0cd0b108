/*
 * Forwards phone call state changes to one CallStateListener held only through a weak reference,
 * so this observer never keeps it alive. Once the listener is collected, changes are dropped. Only
 * the state is forwarded, not the phone number.
 */
package com.bytedance.android.livesdk.utils;

import android.telephony.PhoneStateListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class PhoneStateObserver extends PhoneStateListener {

    public static ChangeQuickRedirect patchRedirect;
    private WeakReference<CallStateListener> listener;

    public PhoneStateObserver(CallStateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{state, phoneNumber}, this, patchRedirect, false, 38741).isSupported) {
            return;
        }
        // The base handling runs before the listener is told.
        super.onCallStateChanged(state, phoneNumber);
        CallStateListener current = listener != null ? listener.get() : null;
        if (current != null) {
            current.onCallState(state);
        }
    }

    public interface CallStateListener {
        void onCallState(int state);
    }
}
