/*
 * Gives a TextView opaque white text and wrap-content LinearLayout params centred horizontally, so
 * its parent should be a LinearLayout.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

object CenteredWhiteTextStyle : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.setTextColor(0xffffffff.toInt())
        view.layoutParams = LinearLayout.LayoutParams(-2, -2).apply { gravity = Gravity.CENTER_HORIZONTAL }
    }
}
