/*
 * Binds show-list rows for a multitype RecyclerView adapter: each row shows a time range with a
 * playing, finished or upcoming state, a background and cover image, a title, a description, a
 * follow button and a clickable card. The binder creates one ShowListViewHolder per row, and on
 * each bind it clears the holder's disposables before calling bind, so callbacks from an earlier
 * item stop touching the reused views. The holder keeps the bound user in followStateUser and
 * subscribes to the host's follow-change stream, clearing and resubscribing on attach and detach.
 * Follow and unfollow requests go through the user host service and redraw the button on success.
 * A card tap either opens a profile or launches another live room.
 */
package com.bytedance.android.livesdk.microom

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.setting.LoginGuideUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ViewUtils
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.game2.GameRoomLauncher
import com.bytedance.android.livesdk.microom.api.model.ShowListItem
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.FollowRequest
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdk.user.UnfollowRequest
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil
import com.bytedance.android.livesdk.widget.LiveDialog
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.BundleParams
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import me.drakeet.multitype.ItemViewBinder

/**
 * Holds the DataCenter that each holder reads the current room and the log source from.
 */
class ShowListViewBinder(val dataCenter: DataCenter) : ItemViewBinder<ShowListItem, ShowListViewBinder.ShowListViewHolder>() {

    companion object

    /**
     * Reads the current room once, at construction; it is null when the DataCenter has no
     * "data_room" entry.
     */
    private val room: Room? = dataCenter.get("data_room", null)

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup
    ): ShowListViewHolder {
        val view = inflater.inflate(R.layout.ttlive_item_show_list, parent, false)
        return ShowListViewHolder(view, dataCenter)
    }

    override fun onBindViewHolder(
        holder: ShowListViewHolder, item: ShowListItem
    ) {
        // Drops the previous item's follow stream and pending requests before the views are
        // refilled, so a late result for the old user cannot overwrite this row's follow button.
        holder.disposables.clear()
        holder.bind(item)
    }

    /**
     * Keeps view references found once per inflated row, plus the subscriptions and the user that
     * the row's follow button tracks.
     */
    class ShowListViewHolder constructor(itemView: View,
                                         val dataCenter: DataCenter
    ) : RecyclerView.ViewHolder(itemView) {
        companion object

        private val timeView = itemView.findViewById<TextView>(R.id.tv_time)
        private val timeDivider = itemView.findViewById<View>(R.id.time_divider)
        private val playAnimation = itemView.findViewById<SimpleDraweeView>(R.id.play_animation)
        private val cardAnimation = itemView.findViewById<SimpleDraweeView>(R.id.card_animation)
        private val playingLabel = itemView.findViewById<TextView>(R.id.tv_playing)
        private val cardBackground = itemView.findViewById<HSImageView>(R.id.iv_card_background)
        private val cardCover = itemView.findViewById<HSImageView>(R.id.iv_card_cover)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val descView = itemView.findViewById<TextView>(R.id.tv_desc)
        private val followButton = itemView.findViewById<View>(R.id.follow)
        private val followIcon = itemView.findViewById<View>(R.id.iv_ic_follow)
        private val followText = itemView.findViewById<TextView>(R.id.tv_follow)
        private val cardLayout = itemView.findViewById<View>(R.id.card_layout)
        /**
         * The holder's own room, used in follow request parameters and logs, and to tell whether a
         * tapped user is in the room being watched.
         */
        private val room: Room? = dataCenter.get("data_room", null)
        /**
         * Owns every subscription the holder starts; it is cleared on rebind, attach and detach,
         * so only subscriptions made since the last clear stay live.
         */
        val disposables = CompositeDisposable()
        /**
         * User whose follow changes are watched; it is set by addAnchorFollow on each bind and
         * read again when the view is reattached.
         */
        private var followStateUser: User? = null

        init {
            // Attach clears and then resubscribes, so a bind followed by an attach leaves one
            // followChanges subscription rather than two; detach clears without resubscribing.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    disposables.clear()
                    watchFollowState()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    disposables.clear()
                }
            })
        }

        /**
         * Sets every state-dependent view on each call, because holders are reused and any view
         * left alone would keep the previous item's look.
         */
        fun bind(item: ShowListItem) {
            timeView.text = buildTimeRange(item.startTime, item.endTime)
            // There are three states by server time in seconds. Inside [start, end] the row is
            // playing, with the animated icon. Past the end it is finished, in grey with no icon.
            // Before the start the divider, icon and label are hidden. Example: with start 100 and
            // end 200, time 200 is still playing and time 201 is finished.
            if (isShowing(item.startTime, item.endTime)) {
                timeDivider.visibility = View.VISIBLE
                playAnimation.visibility = View.VISIBLE
                playingLabel.visibility = View.VISIBLE
                playingLabel.setText(R.string.ttlive_playing)
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri("asset://com.ss.android.ies.live.sdk/ttlive_live_icon_webp.webp")
                    .setAutoPlayAnimations(true)
                    .build()
                playAnimation.controller = controller
                playingLabel.setTextColor(ResourceUtils.getColor(R.color.ttlive_white))
                timeView.setTextColor(ResourceUtils.getColor(R.color.ttlive_white))
            } else {
                if (isStarted(item.endTime)) {
                    timeDivider.visibility = View.VISIBLE
                    playAnimation.visibility = View.GONE
                    playingLabel.visibility = View.VISIBLE
                    playingLabel.setText(R.string.ttlive_play_finished)
                    playingLabel.setTextColor(ResourceUtils.getColor(R.color.ttlive_808080))
                    timeView.setTextColor(ResourceUtils.getColor(R.color.ttlive_808080))
                } else {
                    timeDivider.visibility = View.GONE
                    playAnimation.visibility = View.GONE
                    playingLabel.visibility = View.GONE
                    timeView.setTextColor(ResourceUtils.getColor(R.color.ttlive_white))
                }
            }
            // The background shows only when it has a non-empty uri and a non-empty url list;
            // every other case hides it.
            if (item.background == null || TextUtils.isEmpty(item.background!!.uri)) {
                cardBackground.visibility = View.GONE
            } else {
                if (!CollectionUtils.isEmpty(item.background!!.urls)) {
                    cardBackground.visibility = View.VISIBLE
                    ImageLoader.loadImage(cardBackground, item.background)
                } else {
                    cardBackground.visibility = View.GONE
                }
            }
            val roomId = item.user?.liveRoomId

            // The looping cover animation shows when the item's user has a live room id other than
            // 0; a null user or an id of 0 hides it.
            if (roomId != null && (item.user == null || item.user!!.liveRoomId != 0L)) {
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri("asset://com.ss.android.ies.live.sdk/ttlive_cover_live_loop.webp")
                    .setAutoPlayAnimations(true)
                    .build()
                cardAnimation.controller = controller
                cardAnimation.setVisibilityVisible()
            } else {
                cardAnimation.setVisibilityGone()
            }

            // Fresco takes the radii in the order top-left, top-right, bottom-right, bottom-left.
            val roundingParams =
                RoundingParams.fromCornersRadii(
                    dpToPx(2), 0f, 0f, dpToPx(2)
                )
            // round only the left corners
            (cardCover.hierarchy as GenericDraweeHierarchy).roundingParams =
                roundingParams
            ImageLoader.loadImage(cardCover, item.user?.avatarLarge)

            titleView.text = item.user?.nickName
            descView.text = item.description

            // addAnchorFollow also stores the user and starts the follow-change subscription for
            // this row.
            addAnchorFollow(item.user)
            addProfile(item.user)
        }

        private fun openProfile() {
            // Logs entry to a personal page from the carousel list; it runs right after the
            // profile page is requested.
            val hashMap = mapOf("request_page" to "carousel_list")
            EventTracker.inst().sendLog("livesdk_enter_personal_detail", hashMap, ReportBuilder::class.java, Room::class.java)
        }

        /**
         * Sends a follow request for the user and logs it; on success it marks the user as
         * followed and redraws the button in the followed style. The user must be non-null. The
         * click listener calls this only when the viewer is logged in and not yet following.
         * Errors are ignored, so the button stays unchanged.
         */
        private fun followUser(user: User?) {

            // Room fields fall back to null, or to 0 for the room id, when the holder has no room.
            val params =
                FollowRequest.Builder().setUserId(user!!.id).setRequestId(room?.requestId).setEnterFrom("live_detail").setSource("live").setRoomId(room?.id ?: 0L)
                    .setLabels(room?.labels).setActivity(ViewUtils.getActivity(itemView.context)).setPageName("live_detail")
                    .setActionType("follow").build()

            // send follow log
            user.let {
                val hashMap = HashMap<String, Any>()
                hashMap["request_page"] = "carousel_list"
                hashMap["to_user_id"] = it.idStr
                hashMap["live_type"] = LiveRoomUtils.getRoomTypeName(room?.getStreamType())
                // is_gaming is logged as "1" or "0" from the broadcast service's current game
                // state.
                val isGaming =
                    (ServiceManager.getService(IBroadcastService::class.java) as IBroadcastService).isPlayingGame()
                hashMap["is_gaming"] = if (isGaming) "1" else "0"

                // The room's interaction parameters are merged last, so any key they share with
                // the entries above replaces that entry.
                hashMap.putAll(LiveRoomUtils.getInteractParams(room))
                EventTracker.inst().sendLog(
                    "livesdk_follow",
                    hashMap,
                    ReportBuilder::class.java,
                    Room::class.java
                )
            }

            // Bound to itemView through AutoDispose, so the result is dropped once the view is
            // detached, and held in disposables, so a rebind drops it too.
            ServiceManager.getService(UserHostService::class.java).user().follow(params)
                .observeOn(AndroidSchedulers.mainThread()).`as`(
                    AutoDispose.bind(itemView)
                )
                .subscribe(object : Observer<ActionResult> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                    override fun onNext(pair: ActionResult) {
                        // The returned followStatus is written into the user, so later isFollowing
                        // checks, such as on the next click, see the new state.
                        if (user != null && user.followInfo != null) {
                            user.followInfo.followStatus = pair.followStatus.toLong()
                        }
                        followButton.setBackgroundResource(R.drawable.ttlive_follow_bg_follow)
                        followIcon.visibility = View.GONE
                        followText.setText(R.string.ttlive_followed)
                        followText.alpha = 0.5f
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        }

        /**
         * Mirrors followUser for unfollowing, without a log, and is reached only after the viewer
         * confirms in the dialog. Its subscription is held only in disposables, so a rebind,
         * attach or detach drops the result.
         */
        private fun unfollowUser(user: User?) {

            // Needs the same non-null user as followUser.
            ServiceManager.getService(UserHostService::class.java).user().unfollow(
                UnfollowRequest.Builder().setUserId(user!!.id).setRequestId("live")
                    .setRoomId(room?.id ?: 0L).setActivity(ViewUtils.getActivity(itemView.context)).setEnterFrom("live_detail")
                    .setSource("unfollow").build()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<ActionResult> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                override fun onNext(pair: ActionResult) {
                    if (user != null && user.followInfo != null) {
                        user.followInfo.followStatus = pair.followStatus.toLong()
                    }
                    // On success the button returns to the unfollowed style, with the icon shown
                    // at full opacity.
                    followButton.setBackgroundResource(R.drawable.ttlive_follow_bg)
                    followIcon.visibility = View.VISIBLE
                    followText.setText(R.string.ttlive_follow)
                    followText.alpha = 1f
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
        }

        /**
         * Draws the button from the user's current isFollowing and installs a click listener tied
         * to this user, so a click acts on the user from the latest bind.
         */
        private fun addAnchorFollow(user: User?) {
            followStateUser = user
            if (user == null) {
                return
            }
            if (user.isFollowing) {
                // 已关注
                followButton.setBackgroundResource(R.drawable.ttlive_follow_bg_follow)
                followIcon.visibility = View.GONE
                followText.setText(R.string.ttlive_followed)
                followText.alpha = 0.5f
            } else {
                // 未关注
                followButton.setBackgroundResource(R.drawable.ttlive_follow_bg)
                followIcon.visibility = View.VISIBLE
                followText.setText(R.string.ttlive_follow)
                followText.alpha = 1f
            }
            followButton.setOnClickListener(FollowClickListener(user))

            // Subscribes here as well as on attach, so a holder bound while already attached still
            // receives follow changes.
            watchFollowState()
        }

        private fun watchFollowState() {
            // Without a user there is no id to match results against, so no subscription is made.
            val user = followStateUser ?: return
            // Follow changes made anywhere in the host arrive here, including those from this
            // row's own requests; errors go to an empty consumer.
            disposables.add(
                TTLiveSDKContext.getHostService().user().followChanges()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    FollowStatusConsumer(user),
                    Consumer<Throwable> { }
                )
            )
        }

        private fun addProfile(user: User?) {
            cardLayout.setOnClickListener(ProfileClickListener(user))
        }

        /**
         * Both arguments are seconds since the epoch and are compared with the server time,
         * converted from milliseconds; both ends count as showing.
         */
        fun isShowing(start: Long, end: Long): Boolean {
            val time = LiveNtpUtil.getServerTime() / 1000
            return !(start > time || end < time)
        }

        /**
         * Upcoming and running shows get just HH:mm～HH:mm. Finished shows get a prefix from
         * comparing the day of the month of today and of the start. Equal days give the today
         * string, a smaller start day gives the yesterday string, and a larger one gives no text.
         * Example: today is the 15th and the start is on the 14th, so the prefix is yesterday. If
         * today is the 1st and the start is on the 31st, the prefix is empty, followed by a space.
         */
        fun buildTimeRange(start: Long, end: Long): String {
            val startDate = Date(start * 1000L)
            val today = Date()
            val datePrefix =
                if (today.date == startDate.date) ResourceUtils.getString(R.string.ttlive_today) else (if (today.date > startDate.date) ResourceUtils.getString(
                    R.string.ttlive_yesterday
                ) else "")
            return if (!isStarted(end)) {
                "${formatTime(start)}～${formatTime(end)}"
            } else {
                "$datePrefix ${formatTime(start)}～${formatTime(end)}"
            }
        }

        /**
         * Callers pass end times, so true means the show's end has been reached.
         */
        private fun isStarted(time: Long): Boolean {
            return LiveNtpUtil.getServerTime() / 1000 >= time
        }

        /**
         * Turns seconds into milliseconds and formats HH:mm in the device's default time zone. For
         * example, 3600 becomes 3,600,000 milliseconds before formatting. Any exception during the
         * format and parse returns null.
         */
        fun formatTime(time: Long): String? {

            val SDF_HHMM = SimpleDateFormat("HH:mm", Locale.CHINA)
            var formateDate: String? = null
            return try {

                formateDate = SDF_HHMM.format(SDF_HHMM.parse(SDF_HHMM.format(time * 1000L)))
                formateDate

            } catch (e: Exception) {
                null
            }
        }

        /**
         * Sends a click to login, to follow, or to an unfollow confirmation, depending on login
         * state and the user's isFollowing.
         */
        inner class FollowClickListener constructor(val user: User?) : View.OnClickListener {

            override fun onClick(view: View) {

                // Logged-out viewers get a login dialog with follow-themed text and image; this
                // branch sends no follow request.
                if (!ServiceManager.getService(UserHostService::class.java).user().isLogin()) {
                    val bundle = Bundle()

                    bundle.putString("enter_from", "live_detail")
                    bundle.putString("action_type", "follow")
                    bundle.putString("source", "live")
                    bundle.putString("v1_source", "follow")
                    ServiceManager.getService(UserHostService::class.java).user().login(
                        ViewUtils.getActivity(
                            itemView.context
                        ), LoginDialogBuilder.create()
                            .setMsg(LoginGuideUtils.getFromFollowText())
                            .setImageUrl(LoginGuideUtils.getImageUrlFromFollow()).setEnterFrom("live_detail")
                            .setActionType("follow").setSource("live").setFromType(1)
                            .build()
                    ).subscribe(BaseObserver())
                } else {
                    // isFollowing is read at click time, so it reflects followStatus updates
                    // written by the request callbacks and by FollowStatusConsumer.
                    if (!user!!.isFollowing) {
                        followUser(user)
                    } else {
                        val builder = LiveDialog.AlertDialogBuilder(ViewUtils.getActivity(itemView.context))
                        builder.setMessage(R.string.ttlive_unfollow_alert)
                        // Button 0 dismisses the dialog and then starts the unfollow; button 1
                        // only dismisses.
                        builder.setButton(
                            0, R.string.ttlive_confirm,
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                unfollowUser(user)
                            }
                        ).setButton(
                            1, R.string.ttlive_cancel,
                            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
                        ).show()
                    }
                }
            }
        }

        /**
         * Opens a profile or switches live rooms when the card is tapped; a null user makes the
         * tap do nothing.
         */
        inner class ProfileClickListener constructor(val user: User?) : View.OnClickListener {

            override fun onClick(view: View) {
                if (user == null) {
                    return
                }
                // A user in the room being watched, or one with no live room (id 0), gets a
                // profile page; any other user's room is launched instead.
                if ((room != null && room.id == user.liveRoomId) || user.liveRoomId == 0L) {
                    // The host's schema handler receives the user id, sec_user_id and the log
                    // source, which defaults to an empty string.
                    val params = HashMap<String, String?>(1)
                    params["log_enter_live_source"] =
                        dataCenter.get("log_enter_live_source") ?: ""
                    params["sec_user_id"] = user.secUid

                    AppDependenciesImpl.getInstance().getSchemaHandler().showUserProfile(
                        user.id, null, params
                    )

                    openProfile()
                } else {
                    // The bundle tags the entry as coming from the carousel in live detail, with
                    // anchor_id set to the user. The same bundle goes to GameRoomLauncher and,
                    // together with the user's live room id, onto the event bus.
                    val bundle = Bundle()
                    bundle.putInt("back_source", 7)
                    bundle.putString(
                        "enter_from_merge",
                        "live_detail"
                    )
                    bundle.putString(
                        "enter_method",
                        "carousel"
                    )
                    bundle.putLong("anchor_id", user?.id!!)
                    GameRoomLauncher.launch(
                        ViewUtils.getActivity(itemView.context),
                        dataCenter,
                        bundle
                    )
                    val liveDetailParams = BundleParams(
                        user.liveRoomId,
                        "live_detail",
                        bundle
                    )
                    EventBus.inst().post(liveDetailParams)
                }
            }
        }

        /**
         * Applies follow changes to the bound user only and returns early for any other user id.
         * The user must be non-null, which watchFollowState ensures before creating this consumer.
         */
        inner class FollowStatusConsumer constructor(val user: User?) : Consumer<ActionResult> {
            override fun accept(it: ActionResult) {
                if (it.userId != user!!.id) return

                if (user.followInfo != null) {
                    user.followInfo.followStatus = it.followStatus.toLong()
                }
                // Redraws from isFollowing after the status is copied in, so the button matches
                // follows and unfollows made elsewhere.
                if (user.isFollowing) {
                    // 已关注
                    followButton.setBackgroundResource(R.drawable.ttlive_follow_bg_follow)
                    followIcon.visibility = View.GONE
                    followText.setText(R.string.ttlive_followed)
                    followText.alpha = 0.5f
                } else {
                    // 未关注
                    followButton.setBackgroundResource(R.drawable.ttlive_follow_bg)
                    followIcon.visibility = View.VISIBLE
                    followText.setText(R.string.ttlive_follow)
                    followText.alpha = 1f
                }
            }
        }
    }

}
