package com.bytedance.android.live.core.utils

import android.view.View

/** Shows and hides views; a null view is left alone. */
object UIUtils {
    @JvmStatic
    fun setVisibilityVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setVisibilityGone(view: View?) {
        view?.visibility = View.GONE
    }
}

fun visible(view: View?) = UIUtils.setVisibilityVisible(view)

fun gone(view: View?) = UIUtils.setVisibilityGone(view)
