/*
 * Dialog button handler that dismisses whichever dialog was clicked, ignoring the button index.
 */
package com.bytedance.android.livesdk.gift.platform.core.event

import android.content.DialogInterface

internal object CloseListener : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss();
    }
}
