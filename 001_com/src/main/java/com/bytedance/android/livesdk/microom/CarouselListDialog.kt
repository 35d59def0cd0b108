/*
 * Shows a bottom-anchored, full-width dialog for a room's official channel. It has a header with
 * the channel name, avatar, optional enterprise badge and follow button, above a RecyclerView of
 * shows that ends in one marker row. onCreate sets up the window and content layout;
 * onAttachedToWindow then binds views, creates a MicRoomPresenter with this dialog as its view,
 * and asks it for the show list. The presenter reports back through onShowListLoaded,
 * onShowInfoLoaded, onFollowed and onUnfollowed. A one-shot 60-second timer and an event-bus
 * dismissal share one CompositeDisposable, which onDetachedFromWindow clears along with the
 * presenter's values.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.setting.LoginGuideUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ViewUtils
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.rxbus.EventBus
import com.bytedance.android.livesdk.adapter.LiveMultiTypeAdapter
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.microom.api.model.ShowInfo
import com.bytedance.android.livesdk.microom.api.model.ShowListItem
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdk.widget.LiveDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.BundleParams
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Implements MicRoomContract.MicRoomView so the presenter can push results back; the DataCenter
 * supplies the room here and the entry source that AvatarClickListener reads later.
 */
class CarouselListDialog(context: Context, val dataCenter: DataCenter) : Dialog(context, R.style.Theme_Light_Dialog), MicRoomContract.MicRoomView {

    /**
     * One adapter serves the dialog's whole life; onShowListLoaded replaces its items wholesale,
     * and the registered binders pick a row layout by item class.
     */
    private var adapter = LiveMultiTypeAdapter()

    /**
     * Stays null until onAttachedToWindow creates it, so every call goes through ?. and a click or
     * timer tick before attach does nothing.
     */
    var presenter : MicRoomPresenter? = null

    /**
     * Read once at construction under the key "data_room"; when absent, the header stays unfilled
     * and the channel id used for loading falls back to 0.
     */
    val room: Room? = dataCenter.get("data_room", null)

    /**
     * Holds the refresh timer and event-bus subscriptions; clear() in onDetachedFromWindow
     * disposes both but leaves the container usable for a later attach.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * These lateinit views are assigned only in onAttachedToWindow, so presenter callbacks that
     * touch them must not arrive before the dialog is attached.
     */
    private lateinit var ivBackground: HSImageView
    private lateinit var ivAvatar: HSImageView
    private lateinit var ivOfficialIcon: HSImageView
    private lateinit var tvOfficialName: TextView
    private lateinit var tvChannelDescription: TextView
    private lateinit var btnFollow: View
    private lateinit var rvShowList: RecyclerView
    private lateinit var ivFollow: View
    private lateinit var tvFollow: TextView

    /**
     * Runs after onCreate has set the content view, so findViewById can reach the layout's views
     * here. Each block has its own PatchProxy check: when isSupported is true that block is
     * skipped, and if the first check passes the whole method returns at once.
     */
    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35460).isSupported) {
            return
        }
        super.onAttachedToWindow()
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35458).isSupported) {
            // bindViews
            ivBackground = findViewById(R.id.fullscreen_background_image)
            ivAvatar = findViewById(R.id.avatar)
            ivOfficialIcon = findViewById(R.id.iv_official_icon)
            tvOfficialName = findViewById(R.id.official_name)
            tvChannelDescription = findViewById(R.id.channel_description)
            btnFollow = findViewById(R.id.follow)
            rvShowList = findViewById(R.id.rv_show_list)
            ivFollow = findViewById(R.id.iv_ic_follow)
            tvFollow = findViewById(R.id.tv_follow)

            // The layout manager and adapter are set before the presenter exists, so a list it
            // delivers has somewhere to go.
            rvShowList.layoutManager = LinearLayoutManager(context)
            rvShowList.adapter = adapter
            // A new presenter is created on each attach, pointed at the same room.
            presenter = MicRoomPresenter(context, room)
            presenter?.attachView(this)

            // bind viewBinders for adapter
            adapter.register(ShowListItem::class.java, ShowListViewBinder(dataCenter))
            adapter.register(MicRoomMarker::class.java, BottomViewBinder())

            // The ?. skips the listener if the layout has no iv_close view.
            findViewById<View>(R.id.iv_close)?.setOnClickListener(CloseClickListener(this))

            // apply round corners for top background image
            ivBackground.apply {
                (hierarchy as GenericDraweeHierarchy).roundingParams = RoundingParams.fromCornersRadii(dpToPx(8).toFloat(),
                    dpToPx(8).toFloat(), 0f, 0f)
            }
        }

        if(!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35467).isSupported) {
            // set avatar and fill official name
            room?.officialChannelInfo?.apply {
                tvOfficialName.text = channelName
                ImageLoader.loadImage(ivAvatar, this.user.avatarThumb, R.drawable.br_transparent_avatar_img, ResourceUtils.getColor(2131626327), dpToPx(
                    2
                ), null)
            }

            // judge if user is enterprise user & if is followed by current user
            room?.officialChannelInfo?.user?.apply {
                // The badge view is shown only for enterprise-verified users, loading
                // authenticationBadge from mAuthenticationInfo, which may be null.
                if (isEnterpriseVerify) {
                    ivOfficialIcon.visibility = View.VISIBLE
                    ImageLoader.loadImage(ivOfficialIcon, mAuthenticationInfo?.authenticationBadge)
                } else {
                    ivOfficialIcon.visibility = View.GONE
                }

                // Only the already-following case is set here, with the same three changes
                // onFollowed makes; otherwise the button keeps the layout's default look.
                if (isFollowing) {
                    btnFollow.setBackgroundResource(R.drawable.livesdk_follow_btn_followed_bg)
                    ivFollow.visibility = View.GONE
                    tvFollow.setText(R.string.pm_following)
                }

                // Both listeners capture this User object, so the follow button reads its
                // isFollowing flag at click time rather than the state drawn now.
                btnFollow.setOnClickListener(FollowClickListener(this, this@CarouselListDialog))
                ivAvatar.setOnClickListener(AvatarClickListener(this, this@CarouselListDialog))
            }

            // Falls back to 0 when the room, channel info or user is missing, so the presenter is
            // still called with an id.
            val channelId = room?.officialChannelInfo?.user?.id ?: 0L
            // load show list at first
            presenter?.loadShowList(channelId)

            // Observable.timer emits once, so the list is refreshed a single time 60 seconds after
            // attach, not every 60 seconds; observeOn moves the callback to the main thread before
            // RefreshTimerConsumer uses the presenter.
            disposables.add(

            // refresh data once after 60s
                Observable.timer(60, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RefreshTimerConsumer(this), TimerErrorConsumer)
            )
        }

        // Any BundleParams posted on the event bus closes the dialog, whatever its contents;
        // errors go to DismissErrorConsumer.
        disposables.add(
            EventBus.getInstance().observe(BundleParams::class.java).subscribe(object : Consumer<BundleParams> {
                override fun accept(t: BundleParams?) {
                    if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 35454).isSupported) {
                        return
                    }
                    dismiss()
                }
            }, DismissErrorConsumer)
        )

        // One show event is tracked per attach, unless its PatchProxy check reports isSupported.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35457).isSupported) {
            EventTracker.getInstance().track("livesdk_carousel_list_show", ReportBuilder::class.java, Room::class.java)
        }
    }

    /**
     * Sets up the window before setContentView: pinned to the bottom, full width, height wrapping
     * its content, a transparent background and no dimming behind it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 35462).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
        }

        setContentView(R.layout.livesdk_carousel_list_view)
    }

    /**
     * Clears presenter state and disposes the timer and event-bus subscriptions before the window
     * goes away, so neither calls back into a detached dialog.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35466).isSupported) {
            return
        }
        presenter?.clearValue()
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Called by the presenter to show the followed state: followed background, follow icon hidden,
     * "following" text.
     */
    override fun onFollowed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35465).isSupported) {
            return
        }
        btnFollow.setBackgroundResource(R.drawable.livesdk_follow_btn_followed_bg)
        ivFollow.visibility = View.GONE
        tvFollow.setText(R.string.pm_following)
    }

    /**
     * Reverses onFollowed: switches the background drawable and restores the follow icon and text.
     */
    override fun onUnfollowed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35463).isSupported) {
            return
        }
        btnFollow.setBackgroundResource(R.drawable.livesdk_location_marker_bg)
        ivFollow.visibility = View.VISIBLE
        tvFollow.setText(R.string.livesdk_hotsoon_profile_follow)
    }

    /**
     * Copies the list into a MutableList<Any> so a MicRoomMarker can follow the shows; for
     * example, 3 shows give 4 rows, and an empty list still shows the marker row alone.
     * notifyDataSetChanged redraws every row because the whole list is replaced.
     */
    override fun onShowListLoaded(showList: List<ShowListItem>) {
        if (PatchProxy.proxy(arrayOf(showList), this, changeQuickRedirect, false, 35459).isSupported) {
            return
        }
        val items = showList.toMutableList<Any>()
        // append the bottom item
        items.add(MicRoomMarker())

        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * The description row is hidden when the description is null or empty; the background is
     * loaded only when one is given, so a null keeps the image already shown.
     */
    override fun onShowInfoLoaded(showList: ShowInfo) {
        if (PatchProxy.proxy(arrayOf(showList), this, changeQuickRedirect, false, 35468).isSupported) {
            return
        }
        if (!TextUtils.isEmpty(showList.description)) {
            tvChannelDescription.text = showList.description
            tvChannelDescription.visibility = View.VISIBLE
        } else {
            tvChannelDescription.visibility = View.GONE
        }
        if (showList.background != null) {
            ImageLoader.loadImage(ivBackground, showList.background)
        }
    }

    /**
     * Given as the error consumer of the event-bus subscription; it does nothing, so an error just
     * ends that subscription and the dialog is no longer dismissed by events.
     */
    object DismissErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    /**
     * Positive button of the unfollow confirmation. The onClick parameter is the confirmation
     * dialog, while this.dialog is the CarouselListDialog whose presenter performs the unfollow;
     * the confirmation is dismissed first.
     */
    class UnfollowConfirmListener(val dialog: CarouselListDialog, val user: User) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 35455).isSupported) {
                return
            }
            dialog?.dismiss()
            this.dialog.presenter?.unfollowUser(user)
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Cancel button of the same confirmation; it only dismisses it. Because it is an object, one
     * instance is shared by every confirmation shown.
     */
    object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 35456).isSupported) {
                return
            }
            dialog?.dismiss()
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Wired to iv_close; dismissing removes the window, which leads to onDetachedFromWindow and
     * the clearing of subscriptions.
     */
    class CloseClickListener(val dialog: CarouselListDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 35453).isSupported) {
                return
            }
            dialog.dismiss()
        }
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Re-reads the channel id when the timer fires, with the same 0 fallback as the first load,
     * and does nothing if the presenter is null.
     */
    class RefreshTimerConsumer(val dialog: CarouselListDialog) : Consumer<Long> {
        override fun accept(timer: Long?) {
            if (PatchProxy.proxy(arrayOf(timer), this, changeQuickRedirect, false, 35452).isSupported) {
                return
            }
            dialog.presenter?.let {
                val channelId = dialog.room?.officialChannelInfo?.user?.id ?: 0L
                it.loadShowList(channelId)
            }
        }
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error consumer for the refresh timer; a timer error is dropped and no refresh happens.
     */
    object TimerErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // just ignore
        }
    }

    /**
     * Handles three cases at click time. A logged-out viewer gets the login dialog and nothing is
     * followed. A logged-in viewer who does not follow the user follows through the presenter, and
     * a livesdk_follow event is reported. One who already follows must confirm in a LiveDialog
     * before the unfollow runs.
     */
    class FollowClickListener(val user: User, val dialog: CarouselListDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 35450).isSupported) {
                return
            }
            if (!ServiceManager.getService(UserHostService::class.java).user().isLogin) {
                val args = Bundle()
                args.putString("enter_from", "live_detail")
                args.putString("action_type", "follow")
                args.putString("source", "live")
                args.putString("v1_source", "follow")
                // The login request is subscribed with a BaseObserver; the follow itself is not
                // issued from this branch.
                ServiceManager.getService(UserHostService::class.java).user()
                    .login(ViewUtils.getActivity(dialog.context),
                        LoginDialogBuilder.builder()
                            .setTitle(LoginGuideUtils.getFromFollowText())
                            .setImageUrl(LoginGuideUtils.getImageUrlFromFollow())
                            .setEnterFrom("live_detail")
                            .setActionType("follow")
                            .setSource("live")
                            .setFromType(1)
                            .build()
                    ).subscribe(BaseObserver())
            } else if (!user.isFollowing) {
                dialog.presenter?.followUser(user)
                dialog.reportFollowEvent(user.idStr)
            } else {
                // confirm before unfollowing
                if (!PatchProxy.proxy(arrayOf(user), dialog, CarouselListDialog.changeQuickRedirect, false, 35461).isSupported) {
                    val builder = LiveDialog.builder().context(dialog.context)
                    builder.setTitle(R.string.pm_sure_to_unfollow_diy)
                    // Button 0 runs the unfollow and button 1 only cancels.
                    builder.addButton(0, R.string.pm_unfollow, UnfollowConfirmListener(dialog, user))
                        .addButton(1, R.string.pm_cancel, CancelClickListener)
                        .show()
                }
            }
        }
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Builds the livesdk_follow payload. request_page is fixed, to_user_id may be null, live_type
     * comes from the room's stream type, and is_gaming is "1" while the broadcast service reports
     * a game in play, else "0". The room's interact params are added last, so any matching keys
     * overwrite the values set above.
     */
    private fun reportFollowEvent(idStr: String?) {
        if (PatchProxy.proxy(arrayOf(idStr), this, changeQuickRedirect, false, 35464).isSupported) {
            return
        }
        val map = HashMap<String, String?>()
        map["request_page"] = "carousel_list"
        map["to_user_id"] = idStr
        map["live_type"] = LiveRoomUtils.getRoomTypeName(room?.getStreamType())

        val isPlayingGame = ServiceManager.getService(IBroadcastService::class.java).isPlayingGame
        map["is_gaming"] = if (isPlayingGame) "1" else "0"
        map.putAll(LiveRoomUtils.getInteractParams(room))

        EventTracker.getInstance().track("livesdk_follow", map, ReportBuilder::class.java, Room::class.java)
    }

    /**
     * Opens the user's profile through the app's schema handler. It passes the entry source from
     * the DataCenter (an empty string when unset) and the user's secUid as extras.
     */
    class AvatarClickListener(val user: User, val dialog: CarouselListDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 35451).isSupported) {
                return
            }
            val extra: MutableMap<String, String?> = HashMap(1)
            val enterSource = dialog.dataCenter.get<String>("log_enter_live_source") ?: ""
            extra["log_enter_live_source"] = enterSource
            extra["sec_user_id"] = user.secUid
            AppDependenciesImpl.getInstance().schemaHandler.showUserProfile(
                user.id, null, extra)

        }
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Hook field read by the PatchProxy checks in the dialog's own methods, including the
     * confirmation check that FollowClickListener makes.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
