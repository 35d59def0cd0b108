/*
 * Dismiss listener that ignores every dismissal, including a null dialog.
 */
package com.bytedance.android.live.effect.view

import android.content.DialogInterface

internal object EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
