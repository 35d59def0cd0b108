/*
 * Shrinks and fades the pages of a ViewPager as they move away from the centre, and starts a
 * page's animation once it sits exactly in the middle. Each page carries its adapter position as
 * an Int tag, set by PkRandomPagerAdapter. That tag is compared with the pager's current item to
 * choose the scale pivot.
 */
package com.bytedance.android.live.liveinteract.pk.ui

import com.bytedance.android.livesdk.R
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.core.widget.BezierInterpolator
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class PkRandomPageTransformer(viewPage: ViewPager) : ViewPager.PageTransformer {
    private var viewPager = viewPage

    /**
     * f is the page's offset from the centre, in pages. At f = 0.5 the alpha is 0.5, and the scale
     * is 1 minus the Bezier curve taken at 0.35.
     */
    override fun transformPage(page: View, f: Float) {
        if (PatchProxy.proxy(arrayOf(page, f), this, changeQuickRedirect, false, 13315).isSupported) {
            return
        }
        // A new interpolator is built on every call, so the curve has no state that carries
        // between pages.
        val bzIn = BezierInterpolator(0.32f, 0.94f, 0.6f, 1f)
        val pageLayout = page.findViewById<View>(R.id.iv_content)

        if (pageLayout != null) {
            var index = page.tag as? Int
            if (index != null) {
                // pages two positions away scale towards the edge facing the current page
                if (index - viewPager.currentItem == 2) {
                    pageLayout!!.setPivotX(0f)
                } else if (viewPager.currentItem - index == 2) {
                    pageLayout!!.setPivotX(pageLayout!!.getWidth().toFloat())
                } else {
                    pageLayout!!.setPivotX(pageLayout!!.getWidth().toFloat() / 2f)
                }
            }

            pageLayout!!.setPivotY(pageLayout!!.getHeight() / 2f)
            pageLayout!!.setScaleX(1f - bzIn.getInterpolation(abs(f * 0.7f)))
            pageLayout!!.setScaleY(1f - bzIn.getInterpolation(abs(f * 0.7f)))
            pageLayout!!.setAlpha(1f - abs(f))
        }

        // Only an exact offset of 0 starts the animation, so a page that comes to rest short of
        // the centre does not start it.
        if (f == 0f) {
            (page as? PkRandomItemView)?.startAnimation()
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
