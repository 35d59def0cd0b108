/*
 * The widget drives admin-side link actions in a live room. onCreate builds an AudienceLinkManager
 * from the data center and link info, starts invite observation and registers itself as the
 * listener; onDestroy undoes this, releases the manager and cancels pending timers. Kick, permit
 * and invite requests pass through checkPermission first. The manager reports outcomes back
 * through the callbacks, which show toasts, fill resultCallback and log to InteractEventTracker.
 */
package com.bytedance.android.live.liveinteract.plantform.widgt

import android.text.TextUtils

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.ErrorHelper
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.liveinteract.audience.AudienceInteractCallback
import com.bytedance.android.live.liveinteract.audience.AudienceLinkManager
import com.bytedance.android.live.liveinteract.plantform.base.Callback
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.linkpk.LinkPkInfo
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.chatroom.model.link.ApplyResult
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.LinkMessage
import com.bytedance.android.livesdk.message.model.InviteAction

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.TimeUnit

abstract class BaseAdminLinkWidget<T : LinkMicManager.Linkable>(private val data: LinkPkInfo) :
    BaseGuestLinkWidget<T>(data), AudienceInteractCallback {

    /**
     * Receives the ApplyResult in onApplySuccess; when null, a success is only toasted and logged.
     */
    var resultCallback: Callback<ApplyResult>? = null

    /**
     * Assigned in onCreate, so any use before then throws.
     */
    lateinit var adminManager: AudienceLinkManager

    var count = 0

    /**
     * Maps an applicant id to its timeout timer, and the timer removes its own entry when it
     * fires. A repeated onApplyStart for the same id replaces the entry, but the earlier timer is
     * still held in disposables and still fires.
     */
    val timeoutDisposables = HashMap<Long, Disposable>()

    /**
     * Holds every timeout timer so onDestroy can cancel those that have not fired.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lets only one kick request run at a time; onTerminate or onTerminateError clears it.
     */
    private var requesting = false

    final override fun getDataHolder(): LinkPkInfo {
        return data
    }

    override fun onCreate() {
        super.onCreate()
        adminManager = AudienceLinkManager(dataCenter, getDataHolder())
        adminManager.registerInviteObserver()
        adminManager.addLinkListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        adminManager.removeLinkListener(this)
        adminManager.release()

        disposables.dispose()
    }

    final override fun onMessageReceived(message: LinkMessage) {

    }

    final override fun onApplyStart(id: Long) {
        // With the setting off, no timer starts and the apply start is not logged either, because
        // the return comes before the log call.
        if (!LiveConfigSettingKeys.LINK_INTERACT_AUDIENCE_OPT_ENABLE.value) return
        // Once the configured timeout passes, drop the pending link with this user
        val disposable = Observable.timer(LiveConfigSettingKeys.LIVE_INTERACT_TIME_OUT.value.toLong(), TimeUnit.SECONDS)
            .`as`(autoDispose())
            .subscribe {
                // The user is looked up when the timer fires. For example, with a timeout of 30,
                // applicant 42 is kicked 30 seconds after onApplyStart. If the link manager no
                // longer knows 42, no kick is sent, but the map entry is still removed.
                val user = linkMicManager.getUser(id)
                if (user != null) {
                    adminManager.kickOutUser(user.id, user.secUid)
                }

                timeoutDisposables.remove(id)
            }

        timeoutDisposables[id] = disposable
        disposables.add(disposable)
        InteractEventTracker.logApplyStart(id)
    }

    final override fun onInviteReceived(message: LinkMessage) {
        // A toast appears only when the reply status equals Reject's ordinal. The server's prompt
        // text is shown when present, otherwise a built-in string.
        if (message.replyStatus == InviteAction.Reject.ordinal) {
            if (!TextUtils.isEmpty(message.promptText)) {
                ToastUtils.showToast(message.promptText)
            } else {
                ToastUtils.showToast(2131571296)
            }
        }
    }

    open fun sendAdminRequest(
        toUserId: Long,
        toSecId: String
    ) {
        if (!checkPermission()) return
        // A repeat call while a request is pending returns without any toast.
        if (requesting) return
        requesting = true
        adminManager.kickOutUser(toUserId, toSecId)
    }

    final override fun onTerminate(toUserId: Long) {
        requesting = false
        InteractEventTracker.logTerminate(toUserId)
    }

    fun addAdminUser(targetUser: User) {
        if (checkPermission()) {
            adminManager.permitUser(targetUser.id, targetUser.secUid)
        }
    }

    open fun addAdminWithPosition(pos: Long, targetUser: User, flag: Int) {
        if (checkPermission())
            adminManager.inviteUser(pos, targetUser, flag)
    }

    /**
     * Both checks read the current user from UserHostService. A non-admin gets one of two toasts,
     * depending on whether they are logged in.
     */
    private fun checkPermission(): Boolean {
        val isAdmin = ServiceManager.getService(UserHostService::class.java)
            .user()
            .isAdmin()
        if (!isAdmin) {
            if (ServiceManager.getService(UserHostService::class.java)
                    .user()
                    .isLogin()
            ) {
                ToastUtils.showToast(2131569796)
            } else {
                ToastUtils.showToast(2131570744)

            }
            return false
        }

        return true
    }

    final override fun onStatusChanged(message: LinkMessage) {
    }

    final override fun onApplySuccess(
        id: Long,
        result: ApplyResult
    ) {
        resultCallback?.onResult(result)
        ToastUtils.showToast(2131570914)
        InteractEventTracker.logApplySuccess(id)
    }

    final override fun onApplyError(id: Long, t: Throwable) {
        ErrorHelper.showErrorRes(this.context, t, 2131571355)
        InteractEventTracker.logApplyError(id, t)
    }

    final override fun onReplyError(
        linkType: Long,
        throwable: Throwable
    ) {
        // Only ApiException2 errors show their prompt; other errors are only logged.
        if (throwable is ApiException2) {
            ToastUtils.showToast(throwable.prompt)
        }
        InteractEventTracker.logReplyError(linkType, throwable)
    }

    final override fun onTerminateError(linkType: Long, throwable: Throwable) {
        // Clearing the flag here lets the admin retry after a failed kick.
        requesting = false
        ErrorHelper.showErrorRes(this.context, throwable, 2131571354)
        InteractEventTracker.logTerminateError(linkType, throwable)
    }
}
