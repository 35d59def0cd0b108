/*
 * Handler on the looper passed at construction. It reacts to a single message code for the
 * DnsOptimizer it holds, either starting local resolution directly or asking for settings,
 * depending on mEnableLocalDns.
 */
package com.ss.optimizer.live.sdk.dns;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ss.optimizer.live.sdk.base.LiveSDKManager;

final class DnsOptimizer$1 extends Handler {
    final DnsOptimizer optimizer;

    DnsOptimizer$1(DnsOptimizer optimizer, Looper looper) {
        super(looper);
        this.optimizer = optimizer;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Null messages and every code other than 1024 are dropped without effect.
        if (message == null || message.what != 1024) {
            return;
        }
        // The flag is read when the message is handled, not when it was sent.
        if (this.optimizer.mEnableLocalDns) {
            this.optimizer.startInternal();
        } else {
            LiveSDKManager.inst().settingsApi().requestSettings();
        }
    }
}
