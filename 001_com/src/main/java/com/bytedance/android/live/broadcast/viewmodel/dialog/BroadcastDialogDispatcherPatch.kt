package com.bytedance.android.live.broadcast.viewmodel.dialog

import com.meituan.robust.ChangeQuickRedirect

// Hotfix redirect for the per-dialog dismiss step in BroadcastDialogDispatcher.onCleared.
object BroadcastDialogDispatcherPatch {
    /**
     * Checked per dialog; a handled call skips only that dialog's dismiss.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
