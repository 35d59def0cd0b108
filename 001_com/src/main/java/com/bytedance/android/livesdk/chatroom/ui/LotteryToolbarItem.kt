/*
 * Provides the lottery button on the live room toolbar, taking its icon and title from the lottery
 * config setting. The icon URL is preloaded at construction and loaded as a bitmap on demand. A
 * click tracks an event and then settles authorization, either from the room owner and current
 * user flags or by asking the user host service. Only on a true result does it read the lottery
 * view model's state to toast, post a waiting event, or open the creation page.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.core.rxutils.maybe
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.AuthorizeSource
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.chatroom.helper.LotteryDialogHelper
import com.bytedance.android.livesdk.chatroom.viewmodule.LotteryWaitingEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.live.model.LotteryConfig
import com.bytedance.android.livesdk.schema.AbstractSchemeHandler
import com.bytedance.android.livesdk.utils.AssetLoader
import com.bytedance.android.livesdk.viewmodel.LotteryReviewPending
import com.bytedance.android.livesdk.viewmodel.LotteryViewModel
import com.bytedance.android.livesdk.viewmodel.LotteryWaiting
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Maybe
import io.reactivex.Single

class LotteryToolbarItem(private val context: Context, private val dataContext: RoomContext) : ToolbarListener.ToolbarButtonResources {

    /**
     * Both properties read here are computed getters, so this works even though they are declared
     * below this block.
     */
    init {
        lotteryConfigText?.run {
            AssetLoader.preload(this)
        }
    }

    override fun bindView(view: View?, dataCenter: DataCenter?) {
    }

    override fun onToolbarEvent(toolbarCommand: ToolbarCommand?) {

    }

    /**
     * A missing URL or a load error becomes an empty Maybe, so the toolbar gets no icon rather
     * than an error.
     */
    override fun getIcon(): Maybe<Drawable> {
        return lotteryConfigText?.let {
            AssetLoader.load<Bitmap>(it)
                    .map<Drawable> { bitmap -> BitmapDrawable(context.resources, bitmap) }
                    .toMaybe()
                    .onErrorComplete()
        } ?: Maybe.empty()
    }

    override fun getTitle(): Maybe<String> {
        return lotteryConfig.title.maybe
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
    }

    /**
     * Re-read from the setting on every access, so icon, title and click handling see the current
     * value rather than a snapshot.
     */
    private val lotteryConfig: LotteryConfig
        get() = LiveConfigSettingKeys.LOTTERY_CONFIG.value

    /**
     * Limits the authorization toast to once per toolbar item instance rather than once per click.
     */
    private var authorizeTipShown = false

    /**
     * Null or blank URLs become null, which makes init skip preloading and getIcon return empty.
     */
    private val lotteryConfigText: String?
        get() = lotteryConfig.toolbarIconUrl.takeUnless { it.isNullOrBlank() }

    override fun onClick(view: View?) {
        // Tracked before any authorization check, so it also counts clicks that end with no
        // action.
        EventTracker.getInstance().trackEvent("livesdk_anchor_lottery_click", null,
                Room::class.java,
                ReportBuilder().eventType("live_take_detail")
        )
        // True when the room owner has authorized; a hint is shown once if the current user has not
        val needSetUpVcd = LiveSettingKeys.LIVE_OPEN_AUTHORIZE_CONFIG.value.let {
            if (it == null) {
                return@let false
            }
            val authToastConfig = LiveSettingKeys.LIVE_OPEN_AUTHORIZE_CONFIG.value
            if (!authToastConfig.lotteryOpenAuth) {
                return@let false
            }

            val room = ServiceManager.getService(RoomService2::class.java).currentRoom
            val owner = room?.owner
            // With no current room or owner, the click falls back to requesting authorization.
            if (room == null || owner == null) {
                return@let false
            }
            if (!owner.isVcdAdversaryContentAuthorized) {
                return@let false
            }
            if (ServiceManager.getService(UserHostService::class.java).user().currentUser.isVcdAdversaryContentAuthorized) {
                return@let true
            }
            // The owner is authorized but the current user is not: the config's toast is shown on
            // the first such click only, and the click still proceeds.
            if (!authorizeTipShown) {
                ToastUtils.showCenterToast(LiveSettingKeys.LIVE_OPEN_AUTHORIZE_CONFIG.value.lotteryToast, Gravity.CENTER)
                authorizeTipShown = true
            }
            return@let true
        }

        (if (needSetUpVcd) {
            // A false result asks the user host service when the context is a FragmentActivity;
            // any other context yields false, which the filter turns into no action.
            Single.just(true)
        } else if (context is FragmentActivity) {
            ServiceManager.getService(UserHostService::class.java).ensureVcdAuthorized(context, AuthorizeSource.LOTTERY_CREATE)
        } else {
            Single.just(false)
        })
                .filter { it }
                .subscribe {
                    // A missing or differently typed view model, or a missing state holder, ends
                    // the click silently.
                    val lotteryViewModel = dataContext.lotteryViewModel.value
                            ?.let { it as? LotteryViewModel }
                            ?: return@subscribe
                    val holder = lotteryViewModel.stateHolder ?: return@subscribe
                    val state = holder.state
                    // Reviewing shows the configured toast and waiting posts LotteryWaitingEvent.
                    // Every other state, null included, falls through to opening the creation page
                    // with that state.
                    when (state) {
                        is LotteryReviewPending -> {
                            ToastUtils.showToast(lotteryConfig.reviewingToast.orEmpty())
                            return@subscribe
                        }
                        is LotteryWaiting -> {
                            EventBus.getInstance().post(LotteryWaitingEvent())
                            return@subscribe
                        }
                    }
                    val createPage = lotteryConfig.anchorCreatePage.orEmpty()
                    try {
                        // Any failure while building or opening the dialog scheme goes to
                        // RoomJsonProvider's error call under "ttlive_lottery" instead of escaping
                        // the subscriber.
                        AbstractSchemeHandler.open(context, LotteryDialogHelper.createDialog(createPage, state, null))
                    } catch (e: Throwable) {
                        RoomJsonProvider.getInstance().error("ttlive_lottery", e)
                    }
                }
    }
}
