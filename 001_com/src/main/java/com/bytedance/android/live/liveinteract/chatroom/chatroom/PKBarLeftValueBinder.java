/*
 * Data callback, shared through the single instance, that writes a new Integer into the left value
 * of a PKProgressBar. The write is skipped when the bar already shows that value.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.bytedance.android.live.liveinteract.widget.widget.PKProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKBarLeftValueBinder implements ObserverView.ViewDataCallback {
    public static ChangeQuickRedirect redirect;
    static final ObserverView.ViewDataCallback instance = new PKBarLeftValueBinder();

    private PKBarLeftValueBinder() {
    }

    @Override
    public final void onDataChanged(View view, Object obj) {
        if (!PatchProxy.proxy(new Object[]{view, obj}, this, redirect, false, 10687).isSupported) {
            PKProgressBar bar = (PKProgressBar) view;
            Integer value = (Integer) obj;
            // intValue() unboxes the value, so a null obj throws NullPointerException here. An
            // equal value leaves the bar untouched, so repeated emissions of the same number cause
            // no extra set.
            if (!PatchProxy.proxy(new Object[]{bar, value}, null, LinkPKWidget.redirect, true, 10713).isSupported
                    && bar.getLeftValue() != value.intValue()) {
                bar.setLeftValue(value);
            }
        }
    }
}
