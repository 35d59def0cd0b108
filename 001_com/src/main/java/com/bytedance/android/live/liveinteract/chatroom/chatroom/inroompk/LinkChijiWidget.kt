package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchCallbacks
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager

/**
 * The in-room battle's gift PK with a random rival ("chiji"): started with a reply countdown
 * ([startChiji]), it looks for a rival through [AutoMatchManager] once the countdown runs out while
 * the room may start one ("data_pk_chiji_state"), and [matchListener] invites the rival found
 * ([LinkChijiPresenter.ChijiListener]). The stage shows on "data_pk_chiji_stage" (3 while the
 * countdown runs) and on the battle's PK panel.
 */
class LinkChijiWidget(contentView: View, containerView: ViewGroup) : LinkInRoomWidget.SubWidget(contentView, containerView),
    AutoMatchCallbacks.AutoMatchListener {

    interface Listener {
        fun onCancel()
        fun onAutoMatch(model: LinkAutoMatchModel)
    }

    val presenter = LinkChijiPresenter(this)
    var matchListener: Listener = LinkChijiPresenter.ChijiListener(presenter)
    var pkPanel: LinkInRoomWidget.PkPanel? = null
    var parentWidget: LinkInRoomWidget? = null

    val isReplyCountingDown: Boolean
        get() = presenter.isReplyCountingDown

    val isReplyTimeUp: Boolean
        get() = presenter.isReplyTimeUp

    fun setParent(parent: LinkInRoomWidget) {
        parentWidget = parent
    }

    /** The gift PK of [channelId] begins at [stage] with [remainingMillis] to answer. */
    fun startChiji(channelId: Long, playId: Long, stage: Int, remainingMillis: Long) {
        val holder = LinkCrossRoomDataHolder.inst()
        holder.channelId = channelId
        holder.battleId = playId
        holder.isChijiMode = true
        presenter.timer?.cancel()
        presenter.stage = stage
        presenter.remainingMillis = remainingMillis
        dataCenter?.put("data_pk_chiji_stage", 3)
        presenter.timer = presenter.ChijiCountDownTimer(stage, remainingMillis, 1000L).also { it.start() }
        pkPanel?.onStageChanged(stage)
    }

    /** Looks for a rival; [fromHost] when the countdown's end started it. */
    fun startMatch(fromHost: Boolean) {
        LinkCrossRoomDataHolder.inst().chijiMatching = true
        dataCenter?.put("cmd_chiji_match_status", 1)
        AutoMatchManager.getInstance().removeListener(this)
        AutoMatchManager.getInstance().addListener(this)
        AutoMatchManager.getInstance().startMatching(System.currentTimeMillis())
    }

    /** Ends the gift PK: the countdown stops, a match under way is cancelled. */
    fun stopBattle() {
        presenter.timer?.cancel()
        presenter.timer = null
        presenter.stage = 0
        presenter.remainingMillis = 0
        if (LinkCrossRoomDataHolder.inst().chijiMatching) {
            AutoMatchManager.getInstance().stopMatching()
            matchListener.onCancel()
        }
        LinkCrossRoomDataHolder.inst().isChijiMode = false
        dataCenter?.put("data_pk_chiji_stage", 0)
        pkPanel?.onStageChanged(0)
    }

    override fun onDestroy() {
        presenter.timer?.cancel()
        AutoMatchManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onMatchCancelled(): Boolean {
        matchListener.onCancel()
        return false
    }

    override fun onMatchError(apiException2: ApiException2?): Boolean {
        matchListener.onCancel()
        dataCenter?.put("cmd_chiji_match_status", 0)
        return false
    }

    override fun onMatchFailed(): Boolean {
        matchListener.onCancel()
        dataCenter?.put("cmd_chiji_match_status", 0)
        return false
    }

    override fun onMatchFound(linkAutoMatchModel: LinkAutoMatchModel, firstRequest: Boolean): Boolean = false

    override fun onMatchStart(): Boolean = false

    override fun onMatchSuccess(linkAutoMatchModel: LinkAutoMatchModel): Boolean {
        matchListener.onAutoMatch(linkAutoMatchModel)
        return false
    }
}
