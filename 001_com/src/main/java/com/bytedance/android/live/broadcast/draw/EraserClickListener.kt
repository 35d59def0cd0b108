/*
 * Click listener that writes 7 into the view model's score LiveData. PaintModeClickListener writes
 * 6 to the same field, so observers see whichever listener fired last.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EraserClickListener(private val model: DrawWordViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 1860).isSupported) {
            return
        }
        model.score.value = 7

    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
