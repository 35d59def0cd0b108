/*
 * Fills a rounded rectangle with a solid color behind the image content. onMeasure sizes
 * clipBounds to the measured view and rebuilds clipPath from cornerRadius, and onDraw clips to
 * that path, fills it, then lets the image draw inside it. Setting color or radius triggers a
 * redraw.
 */
package com.ss.android.ugc.aweme.discover.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.lancet.LancetHook

class RoundRectangleSolidImageView(context: Context) : AppCompatImageView(context) {

    /**
     * Used as both the x and y radius of every corner; 0 gives square corners.
     */
    private var cornerRadius = 0f
    /**
     * Filled with drawColor inside the clip; the default 0 is fully transparent, so nothing shows
     * behind the image.
     */
    internal var color: Int = 0
        set(value) {
            // When a patch handles the setter, the field keeps its old value and no redraw
            // happens.
            if (PatchProxy.proxy(arrayOf(value),this,patchRedirect,false,90536).isSupported)return
            field = value
            invalidate()
        }

    /**
     * Assigned in init, so it exists before the first measure or draw.
     */
    private lateinit var clipPath: Path
    private lateinit var clipBounds: RectF
    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas),this,patchRedirect,false,90538).isSupported)return
        // The clip must come first; drawColor without it would fill the whole view rectangle.
        canvas.clipPath(clipPath)
        canvas.drawColor(color)
        // The drawable is painted under the same clip, so its corners are rounded too.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec),this,patchRedirect,false,90534).isSupported)return
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A 200x100 measure with radius 16 gives bounds (0,0,200,100) and 16px curved corners.
        clipBounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        // rebuild the clip so it only holds the rounded rect of the current size
        clipPath.reset()
        clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(),this,patchRedirect,false,90539).isSupported)return
        // hooked detach: run the original detach, then notify the hook
        if (!PatchProxy.proxy(arrayOf(this),null,RoundRectangleSolidImageViewPatchHolder.patchRedirect,true,90531).isSupported) {
            if (!PatchProxy.proxy(arrayOf(),this,patchRedirect,false,90535).isSupported) {
                super.onDetachedFromWindow()
            }
            // Runs even when a patch replaces the inner super call; only the outer holder redirect
            // skips both.
            LancetHook.onViewDetached(this)
        }
    }

    internal var radius: Float
        get() = cornerRadius
        set(value) {
            if (PatchProxy.proxy(arrayOf(value),this,patchRedirect,false,90537).isSupported)return
            cornerRadius = value
            // This only redraws; clipPath keeps the old radius until the next onMeasure rebuilds
            // it.
            invalidate()
        }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        clipPath = Path()
        clipBounds = RectF()
    }
}
