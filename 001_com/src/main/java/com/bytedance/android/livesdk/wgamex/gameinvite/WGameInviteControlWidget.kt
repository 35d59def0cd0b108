package com.bytedance.android.livesdk.wgamex.gameinvite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

/**
 * The room's game invites (a widget without a view). In the anchor's room it gives the room its
 * invite manager (RoomContext.wgameXInviteManager: an AnchorInviteDataSource over the room's
 * AnchorInviteViewModel), asks the server for the room's invite state, and shows the anchor's invite
 * dialog when the toolbar's invite entry asks for it ("cmd_wgame_anchor_show_invite_dialog"). In a
 * viewer's room it takes the room's game invite messages: one inviting this viewer opens the
 * viewer's invite dialog (its view model asks the server for the invite), later ones of the same
 * invite go to that view model.
 */
class WGameInviteControlWidget : Widget(), Observer<KVData>, OnMessageListener {
    /** The anchor's invite view model (null in a viewer's room). */
    var anchorViewModel: AnchorInviteViewModel? = null

    /** The invite dialog while it shows. */
    var anchorDialog: AnchorInviteDialogFragment? = null
    private val disposables = CompositeDisposable()

    /** The viewer's invite in the room, and the view model of the viewer's invite dialog while it shows. */
    val inviteRepository = AudienceInviteRepository()
    var viewModel: AudienceInviteViewModel? = null
    var audienceDialog: AudienceInviteDialogFragment? = null
    private var room: Room? = null

    override fun onLoad(vararg args: Any?) {
        val room = dataCenter.get<Room?>("data_room", null) ?: return
        this.room = room
        if (!dataCenter.get("data_is_anchor", false)) {
            val manager = dataCenter.get<IMessageManager?>("data_message_manager", null) ?: return
            manager.addMessageListener(MessageType.GAME_INVITE_MESSAGE.getIntType(), this)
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

    override fun onMessage(message: IMessage?) {
        val invite = (message as? GameInviteMessage)?.inviteInfo ?: return
        val open = viewModel
        if (open != null && audienceDialog != null) {
            open.onInviteMessage(message)
            return
        }
        val me = ServiceManager.getService(UserHostService::class.java)?.user()?.getId() ?: return
        if (invite.toUserId == me && invite.status != AudienceInviteViewModel.STATUS_WITHDRAWN) {
            open?.state?.removeObserver(stateRelay)
            showAudienceDialog(me)
        }
    }

    /**
     * Asks the server for this viewer's invite (a new view model); once it is open (state 1) the
     * viewer's invite dialog shows over the room. The room's invite state follows the view model.
     */
    fun showAudienceDialog(userId: Long) {
        val room = room ?: return
        val model = AudienceInviteViewModel()
        model.roomId = room.id
        model.userId = userId
        viewModel = model
        model.state.observeForever(stateRelay)
        model.load(room.owner?.nickName)
    }

    private val stateRelay = Observer<Int> { state ->
        inviteRepository.state.value = state
        val model = viewModel ?: return@Observer
        val activity = context as? FragmentActivity ?: return@Observer
        if (state != 1 || audienceDialog != null) {
            return@Observer
        }
        val dialog = AudienceInviteDialogFragment()
        dialog.viewModel = model
        dialog.dataCenter = dataCenter
        dialog.dismissListener = DismissListener(this)
        audienceDialog = dialog
        dialog.show(activity.supportFragmentManager, "wgame_audience_invite")
    }

    /** The viewer's invite dialog has closed ([DismissListener] has dropped its view model). */
    fun resetInvite() {
        audienceDialog?.viewModel?.state?.removeObserver(stateRelay)
        audienceDialog = null
    }

    override fun onUnload() {
        dataCenter.removeObserver(this)
        disposables.clear()
        viewModel?.state?.removeObserver(stateRelay)
        viewModel = null
        audienceDialog?.dismissAllowingStateLoss()
        audienceDialog = null
        anchorDialog?.dismissAllowingStateLoss()
        anchorDialog = null
        anchorViewModel = null
    }
}
