package com.bytedance.android.livesdk.wgamex.gameinvite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

/**
 * The room's game invites (a widget without a view). In the anchor's room it gives the room its
 * invite manager (RoomContext.wgameXInviteManager: an AnchorInviteDataSource over the room's
 * AnchorInviteViewModel), asks the server for the room's invite state, and shows the anchor's invite
 * dialog when the toolbar's invite entry asks for it ("cmd_wgame_anchor_show_invite_dialog"). In a
 * viewer's room it hears the room's game invite messages: one to this viewer opens its invite dialog
 * (AudienceInviteDialogFragment over an AudienceInviteViewModel), later ones update it.
 */
class WGameInviteControlWidget : Widget(), Observer<KVData>, OnMessageListener {
    /** This viewer's invite in the room: [state] 1 while its dialog is open, else 0. */
    class InviteRepository {
        val state: NextLiveData<Int> = IntLiveDataProvider.invoke()
    }

    /** The viewer's invite while its dialog shows. */
    var viewModel: AudienceInviteViewModel? = null
    val inviteRepository = InviteRepository()
    var audienceDialog: AudienceInviteDialogFragment? = null

    /** The anchor's invite view model (null in a viewer's room). */
    var anchorViewModel: AnchorInviteViewModel? = null

    /** The invite dialog while it shows. */
    var anchorDialog: AnchorInviteDialogFragment? = null
    private val disposables = CompositeDisposable()

    override fun onLoad(vararg args: Any?) {
        val room = dataCenter.get<Room?>("data_room", null) ?: return
        if (!dataCenter.get("data_is_anchor", false)) {
            val manager = dataCenter.get<IMessageManager?>("data_message_manager", null) ?: return
            manager.addMessageListener(MessageType.WGAME_INVITE.intType, this)
            disposables.add(Disposables.fromAction(MessageListenerRemover(manager, this)))
            return
        }
        val roomContext = RoomContext.getOrCreate(dataCenter, room.id) ?: return
        roomContext.wgameXInviteManager.tryInitialize(AnchorInviteDataSource(AnchorInviteViewModel()))
        val viewModel = roomContext.wgameXInviteManager.value?.createViewModel() as? AnchorInviteViewModel ?: return
        viewModel.roomId = room.id
        viewModel.anchorId = room.ownerUserId
        anchorViewModel = viewModel
        // the dialog names the game of the room's invite switch
        disposables.add(viewModel.stateChanged().subscribe { state ->
            val switch = when (state) {
                is InviteState.SwitchState -> state.switchConfig
                is InviteState.CreatingState -> state.switchConfig
                is InviteState.InvitingState -> state.switchConfig
                else -> null
            }
            if (switch != null && viewModel.config?.gameId != switch.id) {
                viewModel.config = GameInviteConfig(switch.id, switch.itemInfo?.name)
            }
        })
        viewModel.pollStatus()
        dataCenter.observe("cmd_wgame_anchor_show_invite_dialog", this)
    }

    override fun onChanged(data: KVData?) {
        if (data?.key == "cmd_wgame_anchor_show_invite_dialog") {
            showAnchorDialog()
        }
    }

    /** Shows the anchor's invite dialog over the room (once at a time). */
    fun showAnchorDialog() {
        val viewModel = anchorViewModel ?: return
        val activity = context as? FragmentActivity ?: return
        if (anchorDialog != null) {
            return
        }
        val dialog = AnchorInviteDialogFragment()
        dialog.viewModel = viewModel
        dialog.dataCenter = dataCenter
        dialog.dismissListener = android.content.DialogInterface.OnDismissListener { anchorDialog = null }
        anchorDialog = dialog
        dialog.show(activity.supportFragmentManager, "wgame_anchor_invite")
    }

    /** An invite message: one to this viewer opens its dialog, later ones update it. */
    override fun onMessage(message: IMessage?) {
        val invite = message as? GameInviteMessage ?: return
        val me = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId ?: return
        if (invite.inviteInfo?.toUserId != me) return
        val current = viewModel
        if (current != null) {
            current.update(invite)
            return
        }
        val activity = context as? FragmentActivity ?: return
        val room = dataCenter.get<Room?>("data_room", null)
        val model = AudienceInviteViewModel(room?.id ?: 0L, room?.owner?.nickName)
        model.update(invite)
        viewModel = model
        inviteRepository.state.value = 1
        val dialog = AudienceInviteDialogFragment()
        dialog.viewModel = model
        dialog.dataCenter = dataCenter
        dialog.bottomSheet = true
        dialog.dismissListener = DismissListener(this)
        audienceDialog = dialog
        dialog.show(activity.supportFragmentManager, "wgame_audience_invite")
    }

    /** The viewer's invite dialog is gone: the next invite opens a new one. */
    fun resetInvite() {
        audienceDialog = null
    }

    override fun onUnload() {
        dataCenter.removeObserver(this)
        disposables.clear()
        anchorDialog?.dismissAllowingStateLoss()
        anchorDialog = null
        anchorViewModel = null
        audienceDialog?.dismissAllowingStateLoss()
    }
}
