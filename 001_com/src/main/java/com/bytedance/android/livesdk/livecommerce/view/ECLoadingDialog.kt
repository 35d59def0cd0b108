/*
 * Full-width, undimmed loading dialog whose container background and icon size depend on which
 * host ResourceStrings reports. All setup happens in init, and setMessage only replaces the label
 * text.
 */
package com.bytedance.android.livesdk.livecommerce.view

import com.bytedance.android.livesdk.R
import android.content.Context
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings

class ECLoadingDialog private constructor(context: Context, theme: Int = 0) : AppCompatDialog(context, theme) {

    /**
     * This is the only public entry point, so callers always get theme 0.
     */
    constructor(context: Context) : this(context, 0)

    init {
        setContentView(R.layout.ec_loading_dialog_layout)
        if (ResourceStrings.isDouyin()) {
            findViewById<RelativeLayout>(R.id.loading_layout)!!.setBackgroundResource(R.drawable.ec_loading_douyin_container)
        } else {
            findViewById<RelativeLayout>(R.id.loading_layout)!!.setBackgroundResource(R.drawable.ec_loading_container)
        }
        if (ResourceStrings.isXg()) {
            // Params are read, set to 40dp and reassigned so the icon is laid out again at the new
            // size.
            val params = findViewById<ECLoadingView>(R.id.ec_loading_icon)!!.layoutParams
            params.width = ResourceStrings.dip2Px(context, 40f)
            params.height = ResourceStrings.dip2Px(context, 40f)
            findViewById<ECLoadingView>(R.id.ec_loading_icon)!!.layoutParams = params
        }
        val window = window
        // The window stretches horizontally and wraps vertically, with no decor padding, no
        // dimming and a transparent background, so only the layout's own background shows.
        window?.apply {
            val params = attributes
            attributes = params.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            decorView.setPadding(0, 0, 0, 0)
            setDimAmount(0f)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun setMessage(msg: String) {
        // An empty message is ignored, leaving the text from the layout or from a previous call.
        msg.takeIf { it.isNotEmpty() }?.also {
            findViewById<TextView>(R.id.ec_loading_msg)!!.text = it
        }
    }
}
