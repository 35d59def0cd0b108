/*
 * Click listener that writes 6 into the view model's score LiveData. EraserClickListener writes 7
 * to the same field, so the latest click determines what observers see.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PaintModeClickListener(private val model: DrawWordViewModel) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 1859).isSupported) {
            return
        }
        model.score.value = 6
    }

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }
}
