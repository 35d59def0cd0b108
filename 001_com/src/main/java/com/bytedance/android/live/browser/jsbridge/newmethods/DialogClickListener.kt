package com.bytedance.android.live.browser.jsbridge.newmethods

import android.content.DialogInterface

/**
 * Dialog's button click callback.
 *
 * @param callback called with the dialog and the clicked button.
 */
class DialogClickListener(private val callback: (DialogInterface, Int) -> Unit) :
    DialogInterface.OnClickListener {
    /**
     * Passes the dialog and the clicked button or item index straight to callback.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        callback(di, i)
    }
}
