/*
 * Serves the host's live ad requests. The two card methods build a URL from the host's ad domain,
 * call ILiveAdApi and pass the result through RxUtils.createSubject to a consumer pair that
 * reports it to the caller's callback. Failures go only to the error consumers, which never call
 * back, so the caller gets no signal on error. The returned Disposable lets the caller cancel a
 * pending request. getCurrentRoomInfo reads room data from the activity's LiveAdViewModel, and the
 * two open flags return true unless a subclass overrides them.
 */
package com.bytedance.android.livesdk.livead

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livehostapi.business.depend.livead.ResultCallback
import com.bytedance.android.livehostapi.business.depend.livead.model.AdCountRequest
import com.bytedance.android.livehostapi.business.depend.livead.model.AdCountResult
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveRequest
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveResult
import com.bytedance.android.livesdk.commerce.LiveAdViewModel

import io.reactivex.disposables.Disposable

import org.json.JSONException
import org.json.JSONObject

open class LiveAdServiceImpl : LiveAdService {
    override fun getCardCount(
            cardCountRequest: AdCountRequest,
            callback: ResultCallback<AdCountResult>
    ): Disposable {
        // If the host gives no ad service or domain, the URL is just the path, e.g.
        // "/aweme/v1/commerce/webcast/card/count/".
        val requestUrl = "${HostServiceProvider.getInstance().getHostLiveAd()?.hostDomain ?: ""}/aweme/v1/commerce/webcast/card/count/"
        return ApiServiceProvider.getInstance()
                .getService(ILiveAdApi::class.java)
                .getCardCount(requestUrl, cardCountRequest.secUid, cardCountRequest.roomId)
                .compose(RxUtils.createSubject())
                .subscribe(
                        CardCountConsumer(callback),
                        CardCountErrorConsumer(callback)
                )
    }

    override fun commitCardRemove(
            cardSwitchRequest: AdRemoveRequest,
            callback: ResultCallback<AdRemoveResult>
    ): Disposable {
        val requestUrl = "${HostServiceProvider.getInstance().getHostLiveAd()?.hostDomain ?: ""}/aweme/v1/commerce/webcast/card/remove/all/"
        return ApiServiceProvider.getInstance()
                .getService(ILiveAdApi::class.java)
                .commitCardSwitch(requestUrl, cardSwitchRequest.secUid, cardSwitchRequest.roomId)
                .compose(RxUtils.createSubject())
                .subscribe(
                        CardSwitchConsumer(callback),
                        CardSwitchErrorConsumer(callback)
                )
    }

    open fun canShowLiveAdLandingPageDialogFragment(): Boolean {
        return true
    }

    open fun canShowLiveAdCardWindow(): Boolean {
        return true
    }

    override fun getCurrentRoomInfo(activity: FragmentActivity?): JSONObject? {
        // A null activity returns null before any lookup. The ViewModel is scoped to the activity,
        // so this reads the same instance as other code using that activity.
        val liveAdViewModel = ViewModelProviders.of(activity ?: return null).get(LiveAdViewModel::class.java)
        val roomInfo = liveAdViewModel.getRoomInfo().value ?: return null
        // Room info is stored as a string, and text that is not valid JSON gives null instead of
        // an exception.
        return try { JSONObject(roomInfo) } catch (e: JSONException) { null }
    }
}
