package com.bytedance.android.live.broadcast.ktv.view.main

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvMusicMainWidget {

    /**
     * One shared, stateless instance whose click dismisses the dialog it is given; a null dialog
     * throws.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 2844).isSupported) {
                return
            }
            dialog!!.dismiss()
        }
    }
}
