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

/** [UIUtils.setVisibilityVisible] under the name that the message panels call. */
fun setVisibilityVisible(view: View?) = UIUtils.setVisibilityVisible(view)

/** [UIUtils.setVisibilityGone] under the name that the message panels call. */
fun setVisibilityGone(view: View?) = UIUtils.setVisibilityGone(view)
