/*
 * Controls a toolbar entry that lets the anchor open a game invite dialog, and shows it only while
 * an invite is in progress. bindView stores the view and data center and hides the view. It then
 * finds the room context for that data center, gets a view model from the room's invite manager
 * and subscribes to its state changes. A click is refused with a toast during a draw-guess game or
 * KTV; otherwise it posts a command into the data center. bindView must run before onClick,
 * because dataCenter is lateinit, and unbindView drops the subscription.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.wgamex.gameinvite.AnchorInviteViewModel
import com.bytedance.android.livesdk.wgamex.gameinvite.InviteState
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.DataContexts
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AnchorInviteToolbarItem(val itemKey: Long?) : ToolbarListener.ToolbarViewListener {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var dataCenter: DataCenter
    private lateinit var toolbarView: View

    override fun onClick(view: View?) {
        if (ServiceManager.getService(IBroadcastService::class.java).isInDrawGuessGame()) {
            ToastUtils.showToast(R.string.ttlive_guess_picture_disable_toolbar)
            return
        }
        if (ServiceManager.getService(IBroadcastService::class.java).isInKtv()) {
            ToastUtils.showToast(R.string.ttlive_broadcast_ktv_disable_other_games)
            return
        }
        // Writes true under the command key; if bindView has not run yet, reading the lateinit
        // dataCenter throws.
        dataCenter.put("cmd_wgame_anchor_show_invite_dialog", true)
    }

    override fun bindView(view: View, dataCenter: DataCenter) {
        this.toolbarView = view
        this.dataCenter = dataCenter
        // The view starts hidden, so it stays gone whenever the context or view-model lookup below
        // returns early.
        view.setVisibilityGone()
        // The room context is found by the data center's hash code; if none is found, or it is not
        // a RoomContext, binding stops with the view hidden.
        val context: RoomContext = (DataContexts.findContext(dataCenter.hashCode()) as? RoomContext) ?: return
        val wgameXInviteManager2 = context.wgameXInviteManager
        val viewModel: AnchorInviteViewModel = wgameXInviteManager2.value?.createViewModel() as? AnchorInviteViewModel ?: run {
            view.setVisibilityGone()
            return
        }
        // Invite states arrive on the main thread because the handler changes view visibility.
        disposables.add(viewModel.stateChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is InviteState.InvitingState, is InviteState.CreatingState, is InviteState.SwitchState -> toolbarView?.setVisibilityVisible()
                        else -> toolbarView?.setVisibilityGone()
                    }
                }
        )
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        // Uses clear rather than dispose, so the same composite can take a new subscription on a
        // later bind.
        disposables.clear()
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {
        // 暂无
    }
}
