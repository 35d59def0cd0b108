/*
 * Dialog key listener that forwards volume key events to LiveBus as LiveKeyEvent and consumes
 * them. Every other key is left for the dialog to handle, and one shared instance is used because
 * the listener keeps no state.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bytedance.android.livesdk.bus.LiveBus;
import com.bytedance.android.livesdk.event.LiveKeyEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VolumeKeyListener implements DialogInterface.OnKeyListener {
    public static ChangeQuickRedirect changeRedirect;
    static final DialogInterface.OnKeyListener INSTANCE = new VolumeKeyListener();

    private VolumeKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i), keyEvent}, this, changeRedirect, false, 20130);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A second, static redirect keyed to OfficialLandscapeInteractionFragment is consulted
        // before the default logic, so either redirect can decide the result.
        PatchProxyResult staticProxy = PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i), keyEvent}, null, OfficialLandscapeInteractionFragment.changeRedirect, true, 20163);
        if (staticProxy.isSupported) {
            return ((Boolean) staticProxy.result).booleanValue();
        }
        // Volume down (25) and volume up (24) are posted to the bus and consumed here.
        if (i == 25 || i == 24) {
            LiveBus.getInstance().post(new LiveKeyEvent(0, i, keyEvent));
            // Returning true marks the key as handled so the dialog skips it; the key action is
            // not checked, so both key-down and key-up are posted.
            return true;
        }
        return false;
    }
}
