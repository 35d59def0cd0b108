/*
 * Drives the chat room's short-term lottery indicator by following the lottery view model's state
 * stream. While the state is LotteryWaiting, it shows an entry icon and an animated badge, and
 * runs a countdown that returns to LotteryIdle at the draw time. A tap, either on the indicator or
 * through a LotteryClickEvent on the bus, first requires login. It then resolves a VCD
 * authorization decision as a Single<Boolean> and opens the lottery web dialog only when that is
 * true. A dialog opened while waiting is held weakly in FragmentDisposable, so a later request
 * dismisses the previous one first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.AuthorizeSource
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.helper.LotteryDialogHelper
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.AnimatedIndicator
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.BadgeViewContract
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.ShortTermIndicatorController
import com.bytedance.android.livesdk.chatroom.viewmodule.LotteryClickEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.LotteryTipHelper
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.AbstractSchemeHandler
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdk.viewmodel.ILotteryState
import com.bytedance.android.livesdk.viewmodel.LotteryIdle
import com.bytedance.android.livesdk.viewmodel.LotteryViewModel
import com.bytedance.android.livesdk.viewmodel.LotteryWaiting
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements
import com.bytedance.android.livesdkapi.model.AuthToastConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import java.lang.ref.WeakReference

/**
 * Starts in LotteryIdle and registers under the Lottery lucky-box type id.
 */
class LotteryShortTermIndicator : ShortTermIndicatorController<ILotteryState>(
    LotteryIdle(), InteractElements.LuckyBoxType.Lottery.typeId
) {

    companion object {
        /**
         * Lets only true values through, so a false authorization ends the click flow without
         * emitting anything.
         */
        @JvmField
        val TruthPredicate = Predicate<Boolean> { t -> t }
    }

    override fun onStateChanged(
        oldState: ILotteryState?,
        newState: ILotteryState,
        contract: BadgeViewContract?
    ) {
        if (newState is LotteryWaiting) {
            // localDrawTime is in seconds and is turned into milliseconds before the current time
            // is subtracted. A draw 90 s from now gives about 90000 ms; a draw time already past
            // gives a negative value.
            val duration = newState.localDrawTime * 1000L - System.currentTimeMillis()
            startCountdown(duration, LotteryIdle())
            LotteryTipHelper.trackWaitingShown()
        }
    }

    // 入口图标
    override fun createEntryView(state: ILotteryState, lastState: ILotteryState?): View? {
        // Only the waiting state gets an entry icon; every other state returns null.
        if (state is LotteryWaiting) {
            return createIcon(
                R.drawable.ttlive_icon_lottery_entry, 88f, 96f
            )
        }
        return null
    }

    // 快捷倒计时
    override fun createStateView(newState: ILotteryState): BadgeViewContract? {
        return when (newState) {
            is LotteryWaiting -> AnimatedIndicator(this.context).also {
                it.contentView = createIcon(
                    R.drawable.ttlive_animated_icon_lottery_indicator, 35f, 40f
                )
                // The margins are converted from dp, so the badge offset stays the same across
                // screen densities.
                it.contentRightMargin = 6.dpToPxInt()
                it.contentTopMargin = 5.dpToPxInt()
            }

            else -> null
        }
    }

    /**
     * Set after the first skip-authorization toast, so that toast appears at most once per
     * indicator instance.
     */
    private var authorizeTipShown = false

    /**
     * Looked up from ServiceManager on every access rather than cached.
     */
    private val userService: UserHostService
        get() = ServiceManager.getService(UserHostService::class.java)

    override fun onIndicatorClicked() {
        val ctx = this.context
        // 立即检测登录态
        if (!userService.user().isLogin()) {
            // The login result is not used to continue, so after logging in the user must tap
            // again to open the dialog.
            userService.user().login(ctx, LoginDialogBuilder.create().build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseObserver<Any?>())
            return
        }
        // vcd授权
        val authSingle = when {
            // 主播跳过
            dataContext.isAnchor.value -> Single.just(true)
            // 授权配置开启且房主已授权时跳过
            canSkipVcdAuthorize() -> Single.just(true)
            // Non-anchors who can't skip are asked to authorize. Outside a FragmentActivity the
            // decision is false and the flow stops.
            ctx is FragmentActivity -> userService.ensureVcdAuthorized(ctx, AuthorizeSource.LOTTERY_PARTICIPATE)
            else -> Single.just(false)
        }

        // Only a true decision reaches the dialog code. The subscription is added to the
        // indicator's own subscriptions.
        val disposable = authSingle
            .filter(TruthPredicate)
            .subscribe {
                // The state is read when authorization completes, not at tap time, so a change
                // during authorization changes which dialog opens.
                val type = state
                val lotteryId: String?
                when (type) {
                    is LotteryWaiting -> {
                        LotteryTipHelper.trackWaitingClicked()
                        val config = LiveConfigSettingKeys.LOTTERY_CONFIG?.value
                        // Anchors get the result entry and audience members the home entry from
                        // LOTTERY_CONFIG. A missing config gives null, which is passed on as an
                        // empty string.
                        lotteryId = if (dataContext.isAnchor.value)
                            config?.anchorResult
                        else
                            config?.audienceHome
                    }
                    else -> lotteryId = null
                }
                val dialog = LotteryDialogHelper.createLotteryDialog(lotteryId ?: "", type)
                // 监听弹层等待态结束
                if (dialog != null && type is LotteryWaiting) {
                    fragmentDisposable.fragmentRequested(dialog)
                    fragmentDisposable.bindState()
                }
                try {
                    AbstractSchemeHandler.showFragment(ctx, dialog)
                } catch (e: Throwable) {
                    RoomJsonProvider.getInstance().error("ttlive_lottery", e)
                }
            }
        this.addSubscription(disposable)
    }

    // 配置开启且房主已授权时跳过vcd校验，当前用户未授权时仅提示一次
    private fun canSkipVcdAuthorize(): Boolean {
        // Needs both the config switch and the room owner's authorization; otherwise the normal
        // authorization path is used.
        if (!isLotteryAuthConfigEnabled() || !isCurrentRoomOwnerVcdAuthorized()) {
            return false
        }
        val currentUser = ServiceManager.getService(UserHostService::class.java)!!.user().currentUser
        // The current user may still be unauthorized. They are told only once, and the skip
        // applies either way.
        if (!currentUser.isVcdAdversaryContentAuthorized && !authorizeTipShown) {
            ToastUtils.showCenterToast(
                getLotteryAuthConfig().lotteryToast,
                Gravity.CENTER
            )
            authorizeTipShown = true
        }
        return true
    }

    private fun isLotteryAuthConfigEnabled(): Boolean {
        // A null setting counts as disabled.
        return LiveSettingKeys.LIVE_OPEN_AUTHORIZE_CONFIG.value !=
                null && LiveSettingKeys.LIVE_OPEN_AUTHORIZE_CONFIG.value.lotteryOpenAuth
    }

    private fun isCurrentRoomOwnerVcdAuthorized(): Boolean {
        val roomService =
            ServiceManager.getService(RoomService2::class.java)!!
        val currentRoom = roomService.currentRoom
        // A missing room or owner counts as not authorized.
        return currentRoom != null &&
                currentRoom.owner != null &&
                currentRoom.owner.isVcdAdversaryContentAuthorized
    }

    private fun getLotteryAuthConfig(): AuthToastConfig {
        // Called only after isLotteryAuthConfigEnabled returned true, so the value is non-null
        // here.
        return LiveSettingKeys.LIVE_OPEN_AUTHORIZE_CONFIG.value
    }

    override fun onAttach() {
        // Only a LotteryViewModel holder with a state source feeds updateState; any other holder
        // adds no state subscription here.
        val holder = dataContext.lotteryHolder().value
        if (holder is LotteryViewModel) {
            holder.stateSource?.stateChanges()?.let {
                addSubscription(it.subscribe { newState -> updateState(newState) })
            }
        }

        // 点击事件触发入口点击
        addSubscription(
            EventBus.getInstance().register(LotteryClickEvent::class.java)
                .subscribe({ onIndicatorClicked() })
        )
    }

    /**
     * Holds the currently tracked lottery dialog across clicks.
     */
    private val fragmentDisposable = FragmentDisposable()

    /**
     * Treats a weakly held dialog as a Disposable: disposing dismisses it. It counts as disposed
     * once the reference is cleared or the fragment has been collected.
     */
    private class FragmentDisposable : Disposable {

        private var fragmentRef = LotteryTipHelper.emptyFragmentRef()

        fun fragmentRequested(fragment: BaseWebDialogFragment) {
            // Dismisses a previous dialog that is still referenced before tracking the new one, so
            // at most one tracked dialog stays open.
            if (!isDisposed) dispose()
            fragmentRef = WeakReference(fragment)
        }

        override fun dispose() {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                // dismissAllowingStateLoss dismisses without throwing even after the host's state
                // has been saved.
                fragment.dismissAllowingStateLoss()
            }
            // Resetting to the empty reference makes isDisposed report true afterwards.
            fragmentRef = LotteryTipHelper.emptyFragmentRef()
        }

        override fun isDisposed(): Boolean =
            fragmentRef.get() == null

    }

}
