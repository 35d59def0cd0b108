/*
 * Bottom confirmation dialog with two buttons. One dismisses the dialog and then calls
 * confirmListener; the other dismisses it and then calls cancelListener. Each listener receives
 * the clicked view. The InteractGameView setOnClickListener override stores its argument as the
 * cancel listener, replacing any set before. Listeners are read when a click happens, so setting
 * them after show still takes effect.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.android.live.broadcast.api.game.interactgame.InteractGameView
import com.bytedance.android.livesdk.widget.CommonBottomDialog

public class GameExitConformDialog(context: Context) : CommonBottomDialog(context), InteractGameView {
    public var confirmListener: View.OnClickListener? = null
    public var cancelListener: View.OnClickListener? = null
    public override fun getLayoutId(): Int {
        return 2131692944
    }

    public override fun setOnClickListener(listener: View.OnClickListener?) {
        this.cancelListener = listener
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.findViewById<View>(2131171905)!!.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                // The dialog is dismissed before the listener runs, so the listener is called
                // while the dialog is already closing.
                this@GameExitConformDialog.dismiss()
                val listener: View.OnClickListener? = this@GameExitConformDialog.confirmListener
                if (listener != null) {
                    listener.onClick(v)
                }

            }
        })
        this.findViewById<View>(2131172821)!!.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                this@GameExitConformDialog.dismiss()
                val listener: View.OnClickListener? = this@GameExitConformDialog.cancelListener
                if (listener != null) {
                    listener.onClick(v)
                }

            }
        })
    }
}
