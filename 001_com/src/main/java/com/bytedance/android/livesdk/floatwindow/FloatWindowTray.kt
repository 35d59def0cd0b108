package com.bytedance.android.livesdk.floatwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.R

/**
 * The small window that stays over other apps while the anchor broadcasts a game from the
 * background: it tells that the broadcast goes on, and a tap brings the app back ([onTap]).
 */
class FloatWindowTray(private val context: Context) {
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.ttlive_float_window_tray, null)
    private val textView: TextView = contentView.findViewById(R.id.float_tray_text)
    var onTap: (() -> Unit)? = null

    init {
        contentView.setOnClickListener { onTap?.invoke() }
    }

    private val window: FloatWindow?
        get() = FloatWindowManager.getWindow(TAG)

    val isShowing: Boolean
        get() = window?.isShowing == true

    val offsetY: Int
        get() = window?.layout?.y ?: 0

    val text: CharSequence
        get() = textView.text

    /** Shows the tray with [text], below [offsetY] px from the top. */
    fun show(text: CharSequence, offsetY: Int) {
        textView.text = text
        if (window == null) {
            FloatWindowManager.builder(context).setView(contentView).setTag(TAG).setOffset(0, offsetY).show()
        }
        window?.show()
    }

    fun hide() {
        window?.hide()
    }

    fun setOffsetY(y: Int) {
        val window = window ?: return
        window.layout.updatePosition(window.layout.x, y)
        window.refresh()
    }

    /** The tray goes for good (the broadcast ended). */
    fun dismiss() {
        window?.dismiss()
    }

    companion object {
        const val TAG = "live_game_float_tray"
    }
}
