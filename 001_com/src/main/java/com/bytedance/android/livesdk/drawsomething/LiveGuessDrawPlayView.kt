/*
 * A DrawingView that shows drawing data frames by handing its whole line list to setLines2.
 * updateDrawing ignores null data and sets the frame's lines when there are any. It clears the
 * canvas through clearLines only for an empty frame flagged full, so an empty partial frame leaves
 * the current drawing untouched.
 */
package com.bytedance.android.livesdk.drawsomething

import android.content.Context
import android.util.AttributeSet
import com.bytedance.android.livesdk.draw.DrawingView
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveGuessDrawPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : DrawingView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        const val TAG = "LiveGuessDrawPlayView"
    }

    fun clearLines() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27229).isSupported) {
            return
        }
        // Clears the canvas by handing over a new empty list in place of the current lines.
        setLines2(ArrayList())
    }

    fun updateDrawing(data: DrawingSEIData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 27230).isSupported) {
            return
        }
        if (data == null) {
            return
        }

        // An empty frame only clears the canvas when it is marked as full
        if (Lists.isEmpty(data.lines)) {
            if (data.isFull) {
                clearLines()
            }
        } else {
            setLines2(data.lines)
        }
    }
}
