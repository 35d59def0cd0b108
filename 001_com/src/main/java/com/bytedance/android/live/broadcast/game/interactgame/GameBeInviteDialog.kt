/*
 * Bottom dialog shown to an anchor who has received a game invite, offering accept or reject with
 * a ten-second automatic reject. On create it looks up the invited game by id in the DataCenter
 * game list; with no match it replies with a reject and closes. Otherwise it fills the title,
 * subtitle, cover, name and description, then starts a ticker that rewrites the reject button's
 * label every tick and rejects once the count reaches zero. Both buttons are routed through
 * onClick, and the ticker subscription is disposed when the window detaches.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteInfo
import com.bytedance.android.live.broadcast.api.model.InteractGameExtra
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.utils.rx.IntervalTicker
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

public class GameBeInviteDialog(context: Context, gameInviteInfo: GameInviteInfo, dataCenter: DataCenter) : CommonBottomDialog(context), View.OnClickListener {
    private final val inviteInfo: GameInviteInfo
    private final val dataCenter: DataCenter
    /**
     * The game matching inviteInfo.gameId, set once in onCreate; null means the invited game is
     * not in the list.
     */
    private final var selectedItem: InteractItem? = null
    /**
     * Assigned only in onCreate, so onTick must not run before that point.
     */
    private final lateinit var rejectBtn: TextView
    /**
     * Ticker subscription, held so that onDetachedFromWindow can stop it.
     */
    private final var countdownDisposable: Disposable? = null
    public override fun getLayoutId(): Int {
        return 2131693240
    }

    public override fun onClick(v: View) {
        val id: Int = v.getId()
        // Reject button: replies with code 2, the same reply sent on timeout and when the game is
        // missing.
        if (id == 2131171905) {
            ServiceManager.getService(GameInviteApi::class.java).replyInviteGame(2, this.inviteInfo)
            this.dismiss()
        } else if (id == 2131172821) {
            val broadcastService: IBroadcastService? = ServiceManager.getService(IBroadcastService::class.java)
            if (broadcastService != null) {
                // Only the first effect in the sticker panel's category is checked; an empty
                // category skips this check.
                val sticker: StickerModel? = broadcastService.composerManager().getEffectsByCategory(
                        LiveEffectManager.instance.getPanelTitles().getStickerPanelTitle()
                      )
                      .firstOrNull()
                if (sticker != null) {
                    val isGame: Boolean = sticker.game
                    if (isGame) {
                        ToastUtils.showToast(2131571220)
                        return
                    }
                }
            }

            if (ServiceManager.getService(IBroadcastService::class.java).isInDrawGuessGame()) {
                ToastUtils.showToast(2131570632)
            } else if (ServiceManager.getService(IBroadcastService::class.java).isInKtv()) {
                ToastUtils.showToast(2131570669)
            } else {
                ServiceManager.getService(GameInviteApi::class.java).replyInviteGame(1, this.inviteInfo)
                this.dismiss()
            }
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup runs before any view is filled, so a missing game skips all of the setup
        // below.
        this.selectedItem = findGame(this.inviteInfo.gameId)
        if (this.selectedItem == null) {
            LiveLogger.error("GameBeInviteDialog", "找不到被邀请的游戏，gameId=" + this.inviteInfo.gameId, null)
            ServiceManager.getService(GameInviteApi::class.java).replyInviteGame(2, this.inviteInfo)
            this.dismiss()
            return
        } else {
            var textView: TextView? = this.findViewById<TextView>(2131169402)
            if (textView != null) {
                // Kind 5 selects a different title string, and the same test below picks a
                // different subtitle.
                if (this.inviteInfo.kind == 5) {
                    textView.setText(2131570654)
                } else {
                    textView.setText(2131570655)
                }
            }

            textView = this.findViewById<TextView>(2131177762)
            if (textView != null) {
                if (this.inviteInfo.kind == 5) {
                    textView.setText(2131570653)
                } else {
                    textView.setText(2131570659)
                }
            }

            // The reject button must be present in the layout, because the countdown label is
            // written to it.
            this.rejectBtn = this.findViewById<TextView>(2131171905)!!
            this.rejectBtn.setOnClickListener(this)

            this.findViewById<TextView>(2131172821)?.setOnClickListener(this)
            val coverView: HSImageView? = this.findViewById<HSImageView>(2131168579)
            if (coverView != null) {
                val item: InteractItem? = this.selectedItem
                // A missing item or game extra leaves the cover with a null URI.
                val coverUrl: String?
                if (item != null) {
                    val gameExtra: InteractGameExtra? = item.getGameExtra()
                    if (gameExtra != null) {
                        coverUrl = gameExtra.getBigCoverUrl()
                    } else {
                        coverUrl = null
                    }
                } else {
                    coverUrl = null
                }

                coverView.setImageURI(coverUrl)
            }

            textView = this.findViewById<TextView>(2131168584)
            if (textView != null) {
                val item: InteractItem? = this.selectedItem
                var name: String? = null
                if (item != null) {
                    name = item.getName()
                }

                textView.setText(name)
            }

            textView = this.findViewById<TextView>(2131168581)
            if (textView != null) {
                val item: InteractItem? = this.selectedItem
                var description: String? = null
                if (item != null) {
                    val gameExtra: InteractGameExtra? = item.getGameExtra()
                    if (gameExtra != null) {
                        description = gameExtra.getGame_description_snippet()
                    }
                }

                textView.setText(description)
            }

            this.findViewById<View>(2131166702)?.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View) {
                    this@GameBeInviteDialog.dismiss()
                }
            })
            // Writes the starting value of 10 right away, so the label is already filled before
            // the first tick arrives.
            this.rejectBtn.setText(this.getContext().getString(2131570656, 10L))
            this.countdownDisposable = IntervalTicker.intervalRange(1L, 10L, 1200L, 1000L, TimeUnit.MILLISECONDS).compose(RxUtils.createSubject<Long>()).subscribe(object : Consumer<Long> {
                public override fun accept(time: Long) {
                    // Example: a tick value of 3 shows 7, and a value of 10 gives 0, which sends
                    // the automatic reject and closes the dialog.
                    val secondsLeft: Long = 10L - time
                    this@GameBeInviteDialog.onTick(secondsLeft)
                    // A timeout sends the reject reply and dismisses the dialog.
                    if (secondsLeft <= 0L) {
                        LiveLogger.error("GameBeInviteDialog", "超时时间内，没有应答，主动拒绝邀请")
                        ServiceManager.getService(GameInviteApi::class.java).replyInviteGame(2, this@GameBeInviteDialog.inviteInfo)
                        this@GameBeInviteDialog.dismiss()
                    }

                }
            })
            return
        }
    }

    private final fun findGame(gameId: Long): InteractItem? {
        // Reads the list stored under data_broadcast_game_list and returns null if it is null or
        // empty. Items without a game extra are skipped, and the first item whose extra's id
        // equals gameId is returned.
        val gameList: List<InteractItem>? = this.dataCenter.get<List<InteractItem>?>("data_broadcast_game_list", null)
        if (!gameList.isNullOrEmpty()) {
            for (item in gameList) {
                val gameExtra: InteractGameExtra? = item.getGameExtra()
                if (gameExtra != null && gameExtra.getGame_id() == gameId) {
                    return item
                }
            }
        }
        return null
    }

    private final fun onTick(secondsLeft: Long) {
        // Example: with 7 seconds left, the format string receives 7L; the same string id holds
        // the initial 10.
        this.rejectBtn.setText(this.getContext().getString(2131570656, secondsLeft))
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown, so no later tick can send a reply or call dismiss after the dialog
        // has left the window.
        this.countdownDisposable?.dispose()

    }

    companion object {
        /** Shows the received invite [info] with the game it names from [dataCenter]'s game list. */
        @JvmStatic
        fun show(context: Context, info: GameInviteInfo, dataCenter: DataCenter): GameBeInviteDialog {
            // Builds the dialog and shows it at once; the caller gets the instance back to keep or
            // dismiss.
            return GameBeInviteDialog(context, info, dataCenter).also { it.show() }
        }
    }

    init {
        this.inviteInfo = gameInviteInfo
        this.dataCenter = dataCenter
    }
}
