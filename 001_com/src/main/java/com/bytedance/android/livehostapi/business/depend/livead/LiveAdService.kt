/*
 * Ad service contract. It reads current room info from an activity as JSON and requests card
 * counts and card removal. Each request delivers its typed model to a ResultCallback and returns a
 * Disposable, through which the caller can dispose of the pending work.
 */
package com.bytedance.android.livehostapi.business.depend.livead

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.base.LiveService
import com.bytedance.android.livehostapi.business.depend.livead.model.AdCountRequest
import com.bytedance.android.livehostapi.business.depend.livead.model.AdCountResult
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveRequest
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveResult
import io.reactivex.disposables.Disposable
import org.json.JSONObject

interface LiveAdService : LiveService {

    /**
     * Both the activity and the returned JSON may be null.
     */
    fun getCurrentRoomInfo(activity: FragmentActivity?): JSONObject?

    fun getCardCount(request: AdCountRequest, resultCallback: ResultCallback<AdCountResult>): Disposable

    fun commitCardRemove(request: AdRemoveRequest, resultCallback: ResultCallback<AdRemoveResult>): Disposable
}
