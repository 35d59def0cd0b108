/*
 * Click handler that closes the beauty filter dialog by calling the fragment's dismiss method
 * whenever the bound view is clicked.
 */
package com.bytedance.android.live.effect

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener internal constructor(private val fragment: LiveBeautyFilterDialogFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // A hot patch that handles the click prevents the dismissal.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 8642).isSupported) return
        fragment.dismiss()
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
