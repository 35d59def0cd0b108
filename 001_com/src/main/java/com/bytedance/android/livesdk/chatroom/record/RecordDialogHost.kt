package com.bytedance.android.livesdk.chatroom.record

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

interface RecordDialogHost {

    fun isShowing(): Boolean

    /** [isShowing] under the name the image share's host gives it. */
    fun isDialogShowing(): Boolean = isShowing()

    fun dismissAllowingStateLoss()

    fun setOnDismissListener(dialog: DialogInterface.OnDismissListener)

    fun show(fragmentManager: FragmentManager, tag: String)
}
