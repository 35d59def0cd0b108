/*
 * Shows toasts and dialogs for interactive-game invitations in a live broadcast. onInit builds an
 * InviteManager from the data center's message manager and the two subjects passed in, then
 * subscribes to two streams. The service-wide invite state stream is cached in inviteState and
 * turned into toasts, and the manager's be-invited stream opens or dismisses the incoming-invite
 * dialog. onInit must run before onUnload, which disposes the first subscription and releases the
 * lateinit manager; the second subscription is ended through autoDispose.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import android.app.Dialog
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.broadcast.api.game.interactgame.BroadcastInviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.CancelState
import com.bytedance.android.live.broadcast.api.game.interactgame.DeclinedInviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.ErrorState
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInteractUtils
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteInfoProvider
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.RejectState
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

class InteractGameInviteWidget(
    private val inviteStateSubject: Subject<InviteState>,
    private val beInviteStateSubject: Subject<InviteInfoProvider>
) : LiveRecyclableWidget(), InviteManager.InviteListener {

    /**
     * Assigned in onInit; reading it earlier, including from onUnload, throws because it is
     * lateinit.
     */
    lateinit var inviteManager: InviteManager
    /**
     * Latest state from the service stream, assigned before any toast decision, so it also holds
     * states that show no toast.
     */
    var inviteState: InviteState? = null
    /**
     * Replaced on each BroadcastInviteState and still set after the dialog is dismissed.
     */
    var beInviteDialog: Dialog? = null
    var inviteDialog: GameInviteDialog? = null
    private var stateDisposable: Disposable? = null

    /**
     * Answers the listener's eligibility check by delegating to GameInteractUtils with this
     * widget's data center.
     */
    override fun canInvite(interactId: Long): Boolean {
        return GameInteractUtils.canInvite(interactId, dataCenter)
    }

    override fun getLayoutId(): Int {
        return super.getLayoutId()
    }

    override fun onInit(args: Array<Any>?) {
        // The message manager must already be in the data center under this key; if it is absent,
        // the non-null assertion throws and initialization stops.
        val messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)!!
        inviteManager = InviteManager(messageManager, inviteStateSubject, beInviteStateSubject, this)
        stateDisposable = ServiceManager.getService(GameInviteApi::class.java).gameInviteStateChange()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                inviteState = state
                when (state) {
                    is DeclinedInviteState -> {
                        // A decline with needToast set falls out of the when to the generic toast;
                        // otherwise nothing is shown.
                        if (!state.needToast) {
                            return@subscribe
                        }
                    }
                    is ErrorState -> {
                        val throwable = state.error
                        // Any throwable other than ApiException2 gets the fixed message below
                        // instead.
                        if (throwable is ApiException2) {
                            // Error code 10012 has its own message, other server errors show the prompt
                            if (throwable.errorCode != 10012) {
                                // The server-supplied prompt is formatted into the string
                                // resource.
                                ToastUtils.show(context.getString(2131570661, throwable.prompt))
                                return@subscribe
                            }
                            ToastUtils.show(context.getString(2131570665))
                            return@subscribe
                        }
                        ToastUtils.show(context.getString(2131570666))
                        return@subscribe
                    }
                    is RejectState -> {
                        val reason = state.rejectReason
                        // Reasons 3 and 4 each have their own message; any other reason, for
                        // example 5, falls out of the when and shows the generic toast.
                        if (reason == 3) {
                            ToastUtils.show(context.getString(2131570645))
                            return@subscribe
                        }
                        if (reason == 4) {
                            ToastUtils.show(context.getString(2131570646))
                            return@subscribe
                        }
                    }
                    else -> return@subscribe
                }
                // Reached only by a DeclinedInviteState with needToast true or a RejectState whose
                // reason is neither 3 nor 4.
                ToastUtils.show(context.getString(2131570647))
            }
        inviteManager.beInviteStateObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose<InviteInfoProvider>())
            .subscribe { state ->
                if (state is BroadcastInviteState) {
                    // Kept so a later CancelState can close this dialog.
                    beInviteDialog = GameBeInviteDialog.show(context, state.inviteInfo, dataCenter)
                    return@subscribe
                }
                if (state is CancelState) {
                    val dialog = beInviteDialog
                    // A cancel toasts and dismisses only while the dialog is on screen; with no
                    // dialog, or one already closed, it does nothing.
                    if (dialog != null && dialog.isShowing) {
                        ToastUtils.show(2131570644)
                        beInviteDialog?.dismiss()
                    }
                }
            }
    }

    override fun onLoad(args: Array<Any>?) {
    }

    override fun onUnload() {
        stateDisposable?.dispose()
        inviteManager.release()
    }
}
