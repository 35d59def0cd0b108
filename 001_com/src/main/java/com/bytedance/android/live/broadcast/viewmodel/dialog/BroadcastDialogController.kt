package com.bytedance.android.live.broadcast.viewmodel.dialog

import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager

/**
 * The registered IBroadcastDialogManager: a dialog dispatcher whose queued tasks move on when the
 * showing dialog is dismissed.
 */
class BroadcastDialogController : BroadcastDialogDispatcher(), IBroadcastDialogManager {
    override fun promoteTasks() {
        cancelCurrent()
    }
}
