/*
 * Click handler for the beauty tab of the beauty filter dialog: it selects the BEAUTY tab on the
 * fragment and then asks the fragment to refresh its tabs.
 */
package com.bytedance.android.live.effect

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BeautyTabClickListener internal constructor(private val fragment: LiveBeautyFilterDialogFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A hot patch that handles the click skips both the selection and the refresh.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 8639).isSupported) return
        fragment.selectTab(type = LiveBeautyFilterDialogFragment.TabType.BEAUTY)
        fragment.updateTabs()
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
