package com.bytedance.android.live.user

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.module.UserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

/**
 * The user service that the live SDK's screens ask (UserHostService): the user that the host signed
 * in (UserService's), and the VCD grants, which the host's business shows. The SDK has no lynx
 * profile card nor portrait authorize guide of its own, so it shows neither.
 */
class UserHostServiceImpl : UserService(), UserHostService {

    /** True at once when the user has granted content already; else the host's content grant answers. */
    override fun ensureVcdAuthorized(activity: FragmentActivity, source: AuthorizeSource): Single<Boolean> {
        if (user()?.currentUser?.isVcdContentAuthorized == true) {
            return Single.just(true)
        }
        val result = SingleSubject.create<Boolean>()
        hostBusiness().showVcdContentGrant(activity, null, source.source, object : IHostBusiness.GrantListener {
            override fun onGranted() = result.onSuccess(true)
            override fun onRejected() = result.onSuccess(false)
            override fun onCancelled() = result.onSuccess(false)
        })
        return result
    }

    override fun showVcdContentGrant(activity: FragmentActivity, title: String?, content: String?,
                                     listener: IHostBusiness.GrantListener) {
        hostBusiness().showVcdContentGrant(activity, title, content, listener)
    }

    override fun showVcdRelationshipGrant(activity: FragmentActivity, title: String?, content: String?,
                                          listener: IHostBusiness.GrantListener) {
        hostBusiness().showVcdRelationshipGrant(activity, title, content, listener)
    }

    override fun showLynxProfileDialog(context: Context, room: Room, scene: String?, event: UserProfileEvent,
                                       feedSource: Int, dataCenter: DataCenter): DialogFragment? = null

    /** The authorize guide of the source waits for the screen in portrait (the live SDK's AuthorizeGuideService). */
    override fun showAuthorizeGuideDialogAfterSwitchToPortrait(activity: FragmentActivity,
                                                               source: AuthorizeSource): Boolean {
        com.bytedance.android.livesdk.authorize.AuthorizeGuideService.beginAuthorization(source)
        return true
    }

    /** Shows the waiting guide in the portrait screen; an error when none waits or the screen is not portrait. */
    override fun resumeShowAuthorizeGuideDialogAfterSwitchedToPortrait(activity: FragmentActivity): Single<AuthorizeResult> =
        com.bytedance.android.livesdk.authorize.AuthorizeGuideService.requestAuthorization(activity)
            ?: Single.error(IllegalStateException("no authorize guide is pending"))

    private fun hostBusiness(): IHostBusiness = TTLiveSDKContext.getHostService().hostBusiness()
}
