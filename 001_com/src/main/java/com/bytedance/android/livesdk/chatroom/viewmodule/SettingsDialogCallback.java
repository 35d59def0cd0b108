package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.barrage.BarrageSettingsDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.BarrageSwitchCommand;

/** The barrage settings dialog's switch, told to the landscape barrage button as a command. */
final class SettingsDialogCallback implements BarrageSettingsDialog.Callback {
    private final LandscapeDanmakuBarrageWidget.BarrageToolbarListener listener;

    SettingsDialogCallback(LandscapeDanmakuBarrageWidget.BarrageToolbarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBarrageSwitched(boolean enabled) {
        listener.onToolbarEvent(new BarrageSwitchCommand(enabled));
    }
}
