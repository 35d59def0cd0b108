/*
 * Drives a rank list follow button with two looks, follow and followed, chosen from the bound
 * user's follow status. bind stores the user, room, data center and current-user service, then
 * picks the first look. A click reports the tap, passes several guards, then runs the follow
 * request from RankActionsHolder and writes the returned status back on success. While the view is
 * attached, follow changes from the current-user service go through FollowStatusConsumer.
 * Detaching clears every subscription held in disposables.
 */
package com.bytedance.android.livesdk.rank.rankv2.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.userinfo.UserInfoSecretManager
import com.bytedance.android.live.core.utils.ClickDebouncer
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.uikit.util.UiUtils
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.rank.rankv2.report.RankActionsHolder
import com.bytedance.android.livesdk.rank.rankv2.report.RankReporter
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class RankFollowView : AppCompatTextView {

    @JvmField
    var dataCenter: DataCenter? = null
    @JvmField
    var room: Room? = null
    @JvmField
    var user: User? = null
    var type = 0
    var rankIndex = 0
    @JvmField
    val disposables = CompositeDisposable()

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs, defStyle)
    }

    fun bind(
        user: User?, room: Room, dataCenter: DataCenter, userService: CurrentUser?,
        type: Int, rankIndex: Int
    ) {
        this.room = room
        this.user = user
        this.dataCenter = dataCenter
        this.userService = userService
        this.rankIndex = rankIndex
        this.type = type
        // tag mirrors the bound user, and a follow response writes its status into whichever User
        // tag holds when it arrives.
        tag = this.user
        if (isFollowed(user)) {
            showFollowedState()
        } else {
            showFollowState()
        }
    }

    /**
     * Starts in the follow look and installs the click handler. Because the report comes before
     * any guard, every tap is reported, even one that then does nothing.
     */
    private fun initView(attrs: AttributeSet? = null, defStyle: Int = 0) {
        showFollowState()
        setOnClickListener {
            report()
            //already followed, nothing more to do
            if (isFollowed(user)) {
                return@setOnClickListener
            }
            // While the UserInfoSecretManager callback reports enabled, the tap only shows a toast
            // and no request is made.
            if (UserInfoSecretManager.getCallback()?.isEnabled() == true) {
                ToastUtils.showToast(ResourceUtils.getAppResources().getString(R.string.ttlive_ranklist_special_user_not_followed))
                return@setOnClickListener
            }

            //Trigger anti-repeat operation
            if (!ClickDebouncer.isOutsideDebounceWindow()) {
                return@setOnClickListener
            }
            // The secret-user toast applies only to a logged-in host user whose followInfo is
            // present and whose secret equals 1.
            if (ServiceManager.getService(UserHostService::class.java).user().isLogin) {
                if (user?.followInfo != null && user?.secret == 1) {
                    ToastUtils.showToast(ResourceUtils.getAppResources().getString(R.string.ttlive_follow_secret_user_toast))
                    return@setOnClickListener
                }
            }
            // context is cast to Activity, so a click throws ClassCastException unless the view
            // was built with an Activity context. If null comes back, the click ends here.
            val single = RankActionsHolder.getFollowSingle(
                context as Activity, user?.id, room, dataCenter
            )
            single?.run {
                observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ActionResult> {
                    override fun onSubscribe(d: Disposable) {
                        // Adding the request here lets disposables.clear() on detach cancel a
                        // response that is still pending.
                        disposables.add(d)
                    }

                    override fun onNext(actionResult: ActionResult) {
                        // A status of 0 counts as no change. For example, status 1 is stored in
                        // followInfo and switches the view to the followed look.
                        if (actionResult.followStatus != 0 && tag is User) {
                            (tag as User).followInfo?.followStatus = actionResult.followStatus.toLong()
                            if (tag as User == user) {
                                showFollowedState()
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // Either toast leaves the view in its current look.
                        if (throwable is ApiException2) {
                            UiUtils.showToast(context, throwable.prompt)
                        } else {
                            ToastUtils.showToast(R.string.ttlive_network_exception)
                        }
                    }

                    override fun onComplete() {
                    }
                })
            }
        }
    }

    /**
     * Set only by bind. observeFollowChanges subscribes only if bind ran before the view was
     * attached, because otherwise this is still null.
     */
    private var userService: CurrentUser? = null

    fun observeFollowChanges() {
        userService?.followChanges()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(FollowStatusConsumer(this), ErrorLogConsumer)?.run {
                this@RankFollowView.disposables.add(this)
            }
    }

    /**
     * A missing room or user makes its ids report as 0.
     */
    fun report() {
        //report follow button click
        RankReporter.instance.reportFollowBtnClick(
            room?.ownerUserId ?: 0L,
            room?.id ?: 0L,
            user?.id ?: 0L,
            user?.liveRoomId ?: 0L,
            rankIndex,
            type
        )
    }

    fun showFollowedState() {
        // The followed look removes the background drawable, and showFollowState puts it back.
        setBackground(null)
        setTextColor(ContextCompat.getColor(context, R.color.ttlive_color_E6E6E6))
        text = context.getString(R.string.ttlive_ranklist_following)
    }

    fun showFollowState() {
        setBackground(ContextCompat.getDrawable(context, R.drawable.ttlive_bg_rank_follow))
        setTextColor(ContextCompat.getColor(context, R.color.ttlive_color_FF6685))
        text = context.getString(R.string.ttlive_ranklist_follow)
    }

    /**
     * Returns true only for status 1 or 2. Status 0, any other value, a null user or a null
     * followInfo gives false, which keeps the follow look.
     */
    fun isFollowed(user: User?): Boolean {
        return if (user == null || user!!.followInfo == null) {
            false
        } else {
            val followStatus = user!!.followInfo.followStatus
            // status 1 and 2 both count as followed
            if (1L == followStatus) {
                true
            } else 2L == followStatus
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes again on each attach, pairing with the clear on detach.
        observeFollowChanges()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear rather than dispose keeps the CompositeDisposable usable, so adds after a later
        // re-attach still work.
        disposables.clear()
    }
}
