/*
 * Presents a room's VIP seat to an IVipSeatView, from both a one-shot request and live messages.
 * Binding a view registers this presenter for VIP seat and VIP info messages; unbinding disposes
 * any pending request and removes the listener. queryVipSeat routes results through
 * VipSeatConsumer and VipSeatErrorConsumer, which look up the view only when the result arrives.
 */
package com.bytedance.android.livesdk.rank.presenter

import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.message.model.VIPInfoMessage
import com.bytedance.android.livesdk.message.model.VIPSeatMessage
import com.bytedance.android.livesdk.rank.IVipSeatView
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable

class VipSeatPresenter : BasePresenter<IVipSeatView>(), OnMessageListener {

    /**
     * The latest seat request; it is replaced on each query and disposed on unbind.
     */
    var disposable: Disposable? = null

    override fun onUnbind() {
        super.onUnbind()
        if(disposable != null && !disposable!!.isDisposed){
            disposable?.dispose()
        }
        messageManager?.removeMessageListener(this)
    }

    /** Asks for room [roomId]'s VIP seat; the answer or the error goes to the view. */
    fun queryVipSeat(roomId: Long) {
        // Disposing first keeps at most one request in flight, so an older answer cannot overwrite
        // a newer one.
        disposable?.dispose()
        disposable = ApiServiceProvider.getInstance().getService(RoomRetrofitApi::class.java).getVipSeat(roomId)
            .compose(RxUtils.createSubject())
            .subscribe(VipSeatConsumer(this), VipSeatErrorConsumer(this))
    }

    override fun onBindView(view: IVipSeatView) {
        super.onBindView(view)
        messageManager?.addMessageListener(MessageType.VIP_SEAT_MESSAGE.intType,this)
        messageManager?.addMessageListener(MessageType.VIP_INFO_MESSAGE.intType,this)
    }

    override fun onMessage(message: IMessage) {
        // Each message type goes to its own view method after both its class and int type match;
        // with no bound view the message is dropped.
        if (message is VIPSeatMessage && message.intType == MessageType.VIP_SEAT_MESSAGE.intType){
            val v = getView()
            v?.showVipSeat(message)
            return
        }
        if (message is VIPInfoMessage && message.intType == MessageType.VIP_INFO_MESSAGE.intType){
            val v = getView()
            v?.showVipInfo(message)
            return
        }
    }
}
