package com.bytedance.android.livesdk.chatroom.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * A game's introduction before it starts: its name and description, and a button that starts it
 * (the confirm listener runs, then the dialog closes). With onlyIntro the button only closes the
 * introduction ("got it") instead of starting the game.
 */
class GameIntroductionDialog(
    context: Context,
    private val gameItem: InteractItem,
    private val dataCenter: DataCenter?,
    private val confirmListener: View.OnClickListener?,
    private val onlyIntro: Boolean
) : Dialog(context, R.style.ttlive_dialog_no_bg_close_on_touch_outside) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ttlive_dialog_game_introduction)
        findViewById<TextView>(R.id.game_intro_title).text = gameItem.name
        findViewById<TextView>(R.id.game_intro_description).text = gameItem.gameExtra?.game_description_snippet
        val confirm = findViewById<TextView>(R.id.game_intro_confirm)
        confirm.setText(if (onlyIntro) R.string.ttlive_game_intro_got_it else R.string.ttlive_game_intro_start)
        confirm.setOnClickListener { view ->
            confirmListener?.onClick(view)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(context: Context, gameItem: InteractItem, dataCenter: DataCenter?,
                 confirmListener: View.OnClickListener?, onlyIntro: Boolean = false): GameIntroductionDialog {
            val dialog = GameIntroductionDialog(context, gameItem, dataCenter, confirmListener, onlyIntro)
            dialog.show()
            return dialog
        }
    }
}
