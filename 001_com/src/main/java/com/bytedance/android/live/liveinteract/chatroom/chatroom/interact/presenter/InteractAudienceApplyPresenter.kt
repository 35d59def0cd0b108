/*
 * Fetches a room's user list for the attached view, and sends a permit request for one chosen
 * user, both through LinkApi. loadAudienceApplyList filters the fetched users before handing them
 * to the view. applyForLink reports success to the view and otherwise only shows a toast. Both
 * requests pass through bindLifecycle() before subscribing, and all view updates go through
 * attachedView?, so they are skipped when no view is attached.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter

import com.bytedance.android.livesdk.R
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractAudienceApplyContract
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPkInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class InteractAudienceApplyPresenter(view: InteractAudienceApplyContract.View) :
    InteractAudienceApplyContract.Presenter(view) {

    @JvmField
    var view: InteractAudienceApplyContract.View = view

    override fun loadAudienceApplyList(roomId: Long, anchorId: Long) {
        // When PatchProxy reports the call as supported, the body is skipped entirely. The same
        // guard opens both callbacks below.
        if (PatchProxy.proxy(arrayOf(roomId, anchorId), this, changeQuickRedirect, false, 11871).isSupported) {
            return
        }

        ApiServiceProvider.getInstance()
            .getService(LinkApi::class.java)
            .getList(roomId, anchorId, 4, 0)
            .`as`(this.bindLifecycle())
            .subscribe(Consumer<ApiResponse2<UserListResponse>> {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 11869).isSupported) {
                    return@Consumer
                }

                // A null response, or one without data.users, ends the callback silently: neither
                // the list nor the failed state is shown.
                if (it == null) {
                    return@Consumer
                }
                val userWithMicStatusList = it.data?.users ?: return@Consumer
                // Keeps entries that have a user and whose roleType is not 1, then keeps only
                // those with linkStatus 1. For example, of three entries (one with a null user,
                // one with roleType 1, one with a user and linkStatus 1 under another role), only
                // the third reaches the view.
                attachedView?.showAudienceApplyList(userWithMicStatusList.filter {
                    it.user != null && 1 != it.roleType
                }.filter {
                    it.linkStatus == 1
                })
            }, Consumer<Throwable> {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 11870).isSupported) {
                    return@Consumer
                }

                // Any stream error both shows the network toast and switches the view to its
                // failed state.
                ToastUtils.showToast(R.string.ttlive_interact_pk_network_error)
                attachedView?.showLoadFailed()
            })
    }

    /** Lets a viewer who applied into the link; let in, the page hears it, refused, the reason shows. */
    override fun applyForLink(roomId: Long, userId: Long) {
        ApiServiceProvider.getInstance()
            .getService(LinkApi::class.java)
            .permit(roomId, userId, null)
            .`as`(this.bindLifecycle<ApiResponse2<LinkMicPkInfo>>())
            .subscribe(Consumer<ApiResponse2<LinkMicPkInfo>> {
                // Only statusCode 0 counts as success. Any other code shows the prompt carried in
                // the response and leaves the view untouched, and a network error only toasts.
                if (it.statusCode == 0) {
                    attachedView?.onApplySuccess()
                } else {
                    ToastUtils.showToast(it.error?.prompt ?: "")
                }
            }, Consumer<Throwable> {
                ToastUtils.showToast(R.string.ttlive_interact_pk_network_error)
            })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
