/*
 * Sends an anchorLeave request for a cross-room link, with linkId and linkMode, and relays the
 * result to the ErrorCallback entries in listeners: onComplete on success, onPublishError on
 * failure. Callers fill the public listeners list directly, and null entries are skipped. The
 * nested consumers pass an API response or an error to the same list as onStart and
 * onConnectError.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.base.ErrorCallback
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.HashMap

class CrossRoomLinkManager(var dataCenter: DataCenter, var linkMode: Int) {
    var disposables = CompositeDisposable()
    var listeners = ArrayList<ErrorCallback?>()
    var dataHolder = LinkCrossRoomDataHolder.getInstance()

    fun leaveCrossRoom(linkId: Long) {
        // The leave is logged with empty parameters before the request is sent.
        LiveInteractLogger.logEvent("server_leave_channel", HashMap<String, String>(), dataHolder)
        // The subscription is kept in disposables, so disposing it drops the pending callbacks.
        disposables.add(
            ApiServiceProvider.getInstance().getService(LinkApi::class.java).anchorLeave(linkId, linkMode)
            .compose(RxUtils.createSubject()).subscribe({
                listeners.forEach { it?.onComplete() }
            }, { throwable ->
                listeners.forEach { it?.onPublishError(throwable) }
            }))
    }

    class CrossRoomLeaveConsumer<T>(private var manager: CrossRoomLinkManager): Consumer<ApiResponse2<Void>> {
        override fun accept(t: ApiResponse2<Void>) {
            manager.listeners.forEach { it?.onStart() }
        }
    }

    class CrossRoomLeaveErrorConsumer<T>(private var manager: CrossRoomLinkManager): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            manager.listeners.forEach { it?.onConnectError(t) }
        }
    }
}
