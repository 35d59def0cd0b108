/*
 * Passes the barrage settings dialog's on/off switch to a danmaku toggle listener, wrapping each
 * change in a BarrageToggle command that carries the new enabled state.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.barrage.BarrageSettingsDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.BarrageToggle;

/** The settings dialog's switch reaches the danmaku button as a toggle command. */
final class SettingsListener implements BarrageSettingsDialog.Callback {
    /**
     * Final and set once by the constructor, so every switch reaches the same listener.
     */
    private final OBSDanmakuBarrageWidget.BarrageToggleListener toggle;

    SettingsListener(OBSDanmakuBarrageWidget.BarrageToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onBarrageSwitched(boolean enabled) {
        toggle.onToolbarEvent(new BarrageToggle(enabled));
    }
}
