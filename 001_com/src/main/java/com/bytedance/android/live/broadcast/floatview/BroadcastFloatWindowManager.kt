package com.bytedance.android.live.broadcast.floatview

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager

/**
 * Puts the anchor's float window (BroadcastFloatWindowWidget) over other apps while the broadcast
 * goes on outside the app, and takes it away; it shows the messages of the room it is attached to.
 */
class BroadcastFloatWindowManager {
    private var messageManager: IMessageManager? = null
    var widget: BroadcastFloatWindowWidget? = null
        private set

    /** The room whose messages the window shows (the broadcast screen's). */
    fun attach(messageManager: IMessageManager?) {
        this.messageManager = messageManager
    }

    fun show(context: Context?) {
        if (context == null || widget != null) {
            return
        }
        val shown = BroadcastFloatWindowWidget(context.applicationContext, messageManager)
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        windowManager(context).addView(shown.view, params)
        shown.show(messageManager)
        widget = shown
    }

    fun dismiss(context: Context?) {
        val shown = widget ?: return
        widget = null
        shown.dismiss()
        if (context != null && shown.view.parent != null) {
            windowManager(context).removeView(shown.view)
        }
    }

    private fun windowManager(context: Context) =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    companion object {
        @JvmStatic
        val instance = BroadcastFloatWindowManager()
    }
}
