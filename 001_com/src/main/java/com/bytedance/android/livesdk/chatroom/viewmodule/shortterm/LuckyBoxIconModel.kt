package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.network.response.ListResponse
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.AuthorizeResult
import com.bytedance.android.live.user.AuthorizeSource
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.BadgeViewContract
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.IconBadgeView
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.ShortTermIndicatorController
import com.bytedance.android.livesdk.chatroom.model.BannerList
import com.bytedance.android.livesdk.chatroom.presenter.LuckyBoxPresenter
import com.bytedance.android.livesdk.chatroom.ui.LuckyBoxDialog
import com.bytedance.android.livesdk.message.model.FollowMessage
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements
import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The room's lucky boxes as an icon of the short-term indicator bar (the lucky box entrance when the
 * setting sti_framework_lucky_box puts it in the STI framework). The model keeps the room's boxes, the
 * [LuckyBoxPresenter] of the room's lucky box widget ([iView]); [ViewImpl] is its icon: a lucky box
 * with the number of running boxes. A tap, once the viewer is signed in and has granted the lucky box
 * authorization, rushes the current box ([IView.onRushLuckyBox]) or, with none running, opens the send
 * dialog [LuckyBoxDialog] with the kinds of box that the server offers; its confirm, granted the send
 * authorization, sends the picked amount, and the room's box list is asked for again.
 */
class LuckyBoxIconModel(@JvmField val iView: IView, private val presenter: LuckyBoxPresenter, private val roomId: Long) {

    /** The room's lucky box view: it opens a box's rush dialog. */
    interface IView {
        fun onRushLuckyBox(box: FollowMessage?)
    }

    /** The room's running boxes, as the presenter keeps them. */
    class BoxData(private val presenter: LuckyBoxPresenter) {
        fun currentBox(): FollowMessage? = presenter.currentBox

        fun count(): Int = presenter.boxCount
    }

    /** The send requests: the kinds of box a viewer can send in a room, and the send. */
    interface SendApi {
        @GET("webcast/luckybox/send/config/")
        fun fetchBoxKinds(@Query("room_id") roomId: Long): Observable<ListResponse<BannerList>>

        @FormUrlEncoded
        @POST("webcast/luckybox/send/")
        fun send(@Field("room_id") roomId: Long, @Field("diamond_count") diamonds: Long,
                 @Field("delay") delayed: Boolean): Observable<ApiResponse2<Any>>
    }

    private val boxData = BoxData(presenter)

    companion object {
        private const val TAG = "LuckyBoxIconModel"

        @JvmStatic
        fun getBoxData(model: LuckyBoxIconModel): BoxData = model.boxData
    }

    /** The icon of the model in the bar; its state is the number of running boxes. */
    class ViewImpl(@JvmField val model: LuckyBoxIconModel) :
        ShortTermIndicatorController<Int>(0, InteractElements.LuckyBoxType.RegularLuckyBox.typeId) {

        private var badge: IconBadgeView? = null
        /** The send dialog while it shows. */
        var sendDialog: LuckyBoxDialog? = null
            private set

        /** The room's boxes changed: the icon shows their number. */
        fun refresh() {
            setState(getBoxData(model).count())
        }

        override fun createStateView(state: Int): BadgeViewContract? {
            return badge ?: IconBadgeView(getContext()).also {
                it.contentContainer.addView(createIcon(R.drawable.ttlive_official_lucky_box_open, 36f, 36f))
                badge = it
            }
        }

        override fun createEntryView(newState: Int, oldState: Int?): View? = null

        override fun onStateChanged(oldState: Int?, newState: Int, stateView: BadgeViewContract?) {
            (stateView as? IconBadgeView)?.superscript = if (newState > 0) newState.toString() else null
        }

        /** A running box is rushed; with none, the send dialog opens. A guest signs in first. */
        override fun onIndicatorClicked() {
            val users = ServiceManager.getService(UserHostService::class.java)
            if (!users.user().isLogin) {
                users.user().login(getContext(), LoginDialogBuilder.create().build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BaseObserver<Any?>())
                return
            }
            if (getBoxData(model).currentBox() != null) {
                authorize(AuthorizeSource.LUCKY_BOX_RUSH)
            } else {
                showSendDialog()
            }
        }

        /** Asks the viewer's grant for the source; the answer goes to [AuthResultHandler]. */
        private fun authorize(source: AuthorizeSource) {
            val activity = getContext() as? FragmentActivity ?: return
            val handler = AuthResultHandler(this)
            ServiceManager.getService(UserHostService::class.java).ensureVcdAuthorized(activity, source)
                .map { AuthorizeResult(source, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handler(it) }, { LiveLogger.logThrowable(TAG, it) })
                .bind()
        }

        /** Opens the send dialog with the kinds of box the server offers (none: nothing opens). */
        fun showSendDialog() {
            if (sendDialog != null) return
            ApiServiceProvider.getInstance().getService(SendApi::class.java).fetchBoxKinds(model.roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val kinds = response.data
                    if (!kinds.isNullOrEmpty() && sendDialog == null) {
                        val dialog = LuckyBoxDialog(getContext(), kinds,
                            { authorize(AuthorizeSource.LUCKY_BOX_SEND) }, { sendDialog?.dismiss() })
                        dialog.setOnDismissListener { sendDialog = null }
                        sendDialog = dialog
                        dialog.show()
                    }
                }, { LiveLogger.logThrowable(TAG, it) })
                .bind()
        }

        /** The send was granted: the picked amount is sent, the dialog closes, the room's boxes are asked for again. */
        fun onSendLuckyBox() {
            val dialog = sendDialog ?: return
            val diamonds = dialog.selectedDiamonds
            val delayed = dialog.isDelayed
            dialog.dismiss()
            ApiServiceProvider.getInstance().getService(SendApi::class.java).send(model.roomId, diamonds, delayed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model.presenter.fetchBoxes(model.roomId) }, { LiveLogger.logThrowable(TAG, it) })
                .bind()
        }
    }
}
