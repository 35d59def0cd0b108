/*
 * A view that measures to 0 by 0 and draws nothing, so it can sit in a layout without taking
 * space. Measuring first asks PatchProxy whether a patch handles the call, and sets the zero size
 * only if none does.
 */
package com.bytedance.android.livesdk.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Placeholder view that takes up no space and draws nothing.
 */
class LiveViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        @JvmField var quickRedirect: ChangeQuickRedirect? = null
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val patch = quickRedirect
        if (!PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, patch, false, 26930).isSupported) {
            setMeasuredDimension(0, 0)
        }
    }

    /**
     * Both draw passes are empty, so neither this view nor any child ever paints.
     */
    override fun draw(canvas: Canvas) {}

    public override fun dispatchDraw(canvas: Canvas) {}
}
