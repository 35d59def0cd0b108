/*
 * A Runnable that caps the activity title's width so it leaves room for titleView's measured width
 * on both sides plus 60 dp. It then hides titleView and sets its text size to 17 dp.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MaxWidthRunnable(private val titleView: TextView, private val activity: MvChoosePhotoActivity) :
    Runnable {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 177358).isSupported) {
            return
        }
        // This reads 0 if titleView has not been measured yet, and the cap is then the screen
        // width minus 60 dp.
        val measuredWidth = titleView.measuredWidth
        val screenWidth =
            DisplayUtils.getScreenWidth(activity)
        val titleTextView = activity.titleTextView
        // Example: on a 1080 px screen at density 3, a 200 px titleView gives 1080 - 400 - 180 =
        // 500. No cap is set when the activity has no title view.
        titleTextView?.maxWidth =
            screenWidth - measuredWidth * 2 - UIUtils.dip2Px(activity, 60f).toInt()
        titleView.visibility = View.GONE
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
    }
}
