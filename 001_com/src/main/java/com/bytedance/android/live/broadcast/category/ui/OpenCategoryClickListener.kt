/*
 * Reports a click to the fragment's category view model by posting 1 to its openEvent.
 */
package com.bytedance.android.live.broadcast.category.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @param fragment PreviewCategorySelectFragment
 *
 */
class OpenCategoryClickListener(private val fragment: PreviewCategorySelectFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 1271).isSupported) {
            return
        }
        // postValue hands the value to the main thread, so observers see it after this call
        // returns; if several posts happen before then, only the last one is delivered.
        fragment.mCategoryViewModel.openEvent.postValue(1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
