/*
 * Extends the priority dispatcher with dialog tracking. Dialogs passed to addDialog are dismissed
 * and forgotten when the view model is cleared. onDialogDismissed advances the queue to the next
 * pending task.
 */
package com.bytedance.android.live.broadcast.viewmodel.dialog

import android.app.Dialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class BroadcastDialogDispatcher : PriorityTaskDispatcher() {
    /**
     * Entries are removed only by onCleared.
     */
    private val dialogs = arrayListOf<Dialog>()

    fun addDialog(dialog: Dialog) {
        if (PatchProxy.proxy(arrayOf(dialog), this, patchRedirect3, false, 4187).isSupported) {
            return
        }
        dialogs.add(dialog)
    }

    /** The dialog shown was closed: the next one queued shows. */
    fun onDialogDismissed() {
        // Does nothing when no task is current.
        cancelCurrent()
    }

    override fun onCleared() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect3, false, 4186).isSupported) {
            return
        }
        super.onCleared()
        dialogs.forEach { dialog ->
            if (PatchProxy.proxy(arrayOf(dialog), null, BroadcastDialogDispatcherPatch.patchRedirect, true, 4185).isSupported) {
                // A handled redirect skips only this dialog, and the loop goes on with the rest.
                return@forEach
            }
            dialog.dismiss()
        }
        dialogs.clear()
    }

    companion object {
        @JvmField
        var patchRedirect3: ChangeQuickRedirect? = null
    }
}
