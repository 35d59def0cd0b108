/*
 * Abstract widget that takes PkTask objects via onPkTask and reports whether it isRunning.
 */
package com.bytedance.android.live.liveinteract.api;

import com.bytedance.android.livesdk.chatroom.viewmodule.PkTask;
import com.bytedance.ies.sdk.widgets.LiveWidget;

public abstract class BasePkTaskWidget extends LiveWidget {
    public abstract boolean isRunning();

    public abstract void onPkTask(PkTask pkTask);
}
