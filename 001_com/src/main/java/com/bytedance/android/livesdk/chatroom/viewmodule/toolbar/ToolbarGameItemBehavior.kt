/*
 * Wraps one interact item as a toolbar listener by choosing a concrete behavior from the item's
 * interactId, then forwards bindView, unbindView, onToolbarEvent and onClick to it. Comment, vote
 * and draw-and-guess ids reuse or fill the behavior cache of the fans toolbar manager, KTV and
 * lottery only read it, and the other ids build a fresh behavior. bindView must run before
 * onClick, which reads the data center stored there.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.content.Context
import android.view.View
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.broadcast.api.model.InteractType
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.CommentBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.EmojiTipsBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.InteractItemBehavior
import com.bytedance.android.livesdk.wminigame.GameClickTimeHelper
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class ToolbarGameItemBehavior(
    private val context: Context,
    private val gameItem: InteractItem
) : ToolbarListener.ToolbarViewListener {

    // 复用ToolbarManager中缓存的ToolbarItem
    private val manager = ToolbarManager.getFansToolbar() as? ToolbarBehaviorManager
    /**
     * Chosen once at construction. When the manager is null or has nothing cached, KTV and lottery
     * ids leave this null, and every forwarded call then does nothing.
     */
    private val behavior: ToolbarListener.ToolbarViewListener? =
        gameItem.run {
            if (interactId == InteractType.Comment.value) {
                // A cached comment behavior wins; otherwise a new one is made and stored, so later
                // items share it.
                manager?.getBehavior(ToolbarButton.COMMENT) ?: CommentBehavior().apply {
                    manager?.setBehavior(ToolbarButton.COMMENT, this)
                }
            } else if (interactId == InteractType.DrawSth.value) {
                // A cached behavior is reused only if its drawGuessItem is set; a miss or an empty
                // one is replaced by a new instance for this gameItem. The cast throws if the
                // cache holds another type under this key.
                val drawBehavior =
                    manager?.getBehavior(ToolbarButton.DRAW_AND_GUESS) as DrawGuessGameBehavior?
                //缓存的behavior没有游戏数据时重新创建
                if (drawBehavior?.drawGuessItem == null) {
                    DrawGuessGameBehavior(gameItem).apply {
                        manager?.setBehavior(ToolbarButton.DRAW_AND_GUESS, this)
                    }
                } else {
                    drawBehavior
                }
            } else if (interactId == InteractType.GiftVote.value) {
                manager?.getBehavior(ToolbarButton.VOTE) ?: GiftPollViewModule().apply {
                    manager?.setBehavior(ToolbarButton.VOTE, this)
                }
            } else if (interactId == InteractType.KTV.value) {
                manager?.getBehavior(ToolbarButton.KTV)
            } else if (interactId == InteractType.Lottery.value) {
                manager?.getBehavior(ToolbarButton.LOTTERY)
            } else if (interactId == InteractType.Blinked.value) {
                ToolbarLiveEffectGameBehavior(context, false, this)
            } else if (interactId == InteractType.EffectGame.value) {
                // 特效互动玩法
                ToolbarLiveEffectGameBehavior(context, true, this)
            } else if (interactId == InteractType.WMiniGame.value) {
                SmallGameToolbarItem(this)
            } else if (interactId == InteractType.DynamicItem.value) {
                // 动态入口
                InteractItemBehavior(context, this)
            } else if (interactId == InteractType.WGameX.value) {
                // The game id is null when gameExtra is absent.
                AnchorInviteToolbarItem(gameExtra?.game_id)
            } else if (interactId == InteractType.LinkMicEmojiItem.value) {
                EmojiTipsBehavior(context)
            } else {
                DefaultToolbarBehavior()
            }
        }
    /**
     * Assigned only in bindView, so onClick before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataCenter: DataCenter

    override fun bindView(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        behavior?.bindView(view, dataCenter)
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        behavior?.unbindView(view, dataCenter)
    }

    override fun onToolbarEvent(command: ToolbarCommand) {
        behavior?.onToolbarEvent(command)
    }

    override fun onClick(v: View) {
        //点击计数
        GameClickTimeHelper.updateClickTime(dataCenter, gameItem)
        //点击埋点
        gameItem.let { item ->
            val gameId = item.gameExtra?.game_id ?: 0L
            val curTime = System.currentTimeMillis()
            //是否有生效中的引导条
            val isShowGuideTips =
                curTime - LivePluginProperties.LIVE_PROMPT_GAME.value.second.toLong() < 5000
            val map = HashMap<String, String>().apply {
                // Whole seconds since page start, cut by integer division: 125900 ms gives "125".
                put(
                    "time_from_start",
                    ((System.currentTimeMillis() - LivePluginProperties.LIVE_BROADCAST_PAGE_START_TIME.value) / 1000).toString()
                )
                put("game_id", gameId.toString())
                put("game_name", item.name)
                put("guide_type", if (isShowGuideTips) "yes" else "no")
            }
            EventTracker.getInstance()
                .logEvent("livesdk_live_game_click", map, Room::class.java)
        }
        // Tracking runs first, so clicks are counted and logged even when behavior is null.
        behavior?.onClick(v)
    }

    /**
     * Fallback for ids that match no branch: binding and events do nothing, and a click only shows
     * a toast.
     */
    class DefaultToolbarBehavior : ToolbarListener.ToolbarViewListener {
        override fun bindView(view: View, dataCenter: DataCenter) {
        }

        override fun unbindView(view: View, center: DataCenter) {
        }

        override fun onClick(view: View) {
            ToastUtils.showToast(2131570676)
        }

        override fun onToolbarEvent(command: ToolbarCommand) {
        }
    }
}
