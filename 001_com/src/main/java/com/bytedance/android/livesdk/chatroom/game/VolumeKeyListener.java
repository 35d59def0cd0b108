/*
 * Dialog key listener, shared as INSTANCE, that posts volume key presses to the app EventBus as a
 * LiveKeyEvent and reports them as handled, so the dialog does not process them itself. Every
 * other key returns false and is left to the dialog's normal handling. Two patch checks run first;
 * the second belongs to a static fragment method inlined here, which is why it passes null as the
 * instance.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.event.LiveKeyEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VolumeKeyListener implements DialogInterface.OnKeyListener {
    static final DialogInterface.OnKeyListener INSTANCE = new VolumeKeyListener();

    private VolumeKeyListener() {
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, this, patchRedirect, false, 19186);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        final PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, null, GameLandscapeInteractionFragment.patchRedirect, true, 19202);
        if (fragmentResult.isSupported) {
            return (Boolean) fragmentResult.result;
        }
        // Volume down (25) and volume up (24) are forwarded to the event bus
        boolean b;
        // Worked example: keyCode 24 makes b true, so a LiveKeyEvent built from 0, 24 and the
        // event is posted and true is returned. keyCode 4 makes b false and nothing is posted.
        if (keyCode != 25 && keyCode != 24) {
            b = false;
        }
        else {
            b = true;
        }
        if (b) {
            // The event is posted for both key-down and key-up, since the action of the KeyEvent
            // is not checked.
            EventBus.getInstance().post(new LiveKeyEvent(0, keyCode, event));
            return true;
        }
        return false;
    }
}
