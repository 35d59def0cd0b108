/*
 * Shows a bottom-anchored dialog that ranks contributors to one target user in a live room, lists
 * up to the top entries, and lets the viewer follow ranked users or send a gift. Callers fill
 * rankResult, dataCenter, targetUser and activity. onCreate then subscribes to follow requests on
 * RxBus and logs a show event, and onCreateView builds either the ranked list or an empty-state
 * view. Follow requests go through FollowConsumer, which asks for login when needed and passes
 * results to RankFollowObserver, which updates rankResult and refreshes the adapter. The support
 * button logs a click, puts the target user on the DataCenter under "cmd_send_gift", and dismisses
 * the dialog; all subscriptions collected in disposables are disposed in onDestroy.
 */
package com.bytedance.android.livesdk.rank

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.BaseDialogFragmentV2
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.setting.LoginGuideUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.live.uikit.util.UiUtils
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.bus.RxBus
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.log.LiveLogger
import com.bytedance.android.livesdk.log.filter.EnterRoomLog
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.log.filter.LinkInfoLog
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.log.filter.UserInfoLog
import com.bytedance.android.livesdk.rank.adapter.LinkerRankAdapter
import com.bytedance.android.livesdk.rank.model.RankListData
import com.bytedance.android.livesdk.rank.view.RankEmptyView
import com.bytedance.android.livesdk.rank.view.TopRankListLinkerView
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.FollowParams
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdk.utils.AdUtils
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.ad.IAdService
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.IdParams
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * The public fields are read in onCreate and onCreateView, so they only take effect when set
 * before those callbacks run.
 */
class LinkerRankDialog : BaseDialogFragmentV2() {
    /**
     * Shared ranking data: onCreateView may fill selfInfo.user and trim ranks in place, and
     * RankFollowObserver updates follow flags on it.
     */
    @JvmField
    var rankResult: RankListData? = null
    @JvmField
    var dataCenter: DataCenter? = null
    @JvmField
    var targetUser: User? = null
    @JvmField
    var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * True from onCreate until onDestroy; RankFollowObserver.onError checks it so no toast is
     * shown for a destroyed dialog.
     */
    @JvmField
    var isActive = false

    /**
     * Receives the login result started by FollowConsumer; adding its Disposable to disposables
     * ties that subscription to the dialog's lifetime.
     */
    private val followObserver: BaseObserver<CurrentUser> = object : BaseObserver<CurrentUser>() {
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            disposables.add(d)
        }
    }

    @JvmField
    var activity: Activity? = null
    @JvmField
    var adapter: LinkerRankAdapter? = null
    @JvmField
    val random = Random()
    @JvmField
    var emptyHints: Array<String>? = null

    /**
     * The dialog has no title through the STYLE_NO_TITLE that onCreate sets (its content view is
     * set before this runs, so no feature can be requested here). The window sizing and dim changes
     * come after super.onActivityCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The non-null assertion requires the fragment to be showing as a dialog; closing on an
        // outside touch is set before the base class finishes its setup.
        val dialog = this.dialog!!
        dialog.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog.window
        // A transparent background, bottom gravity and full width with wrapped height make the
        // panel sit at the screen bottom. A dimAmount of 0 leaves the room behind undarkened.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val attributes = window.attributes
            attributes.dimAmount = 0f
            window.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so any follow callback arriving after this point is allowed to show toasts.
        isActive = true
        setStyle(STYLE_NO_TITLE, 2131494050)
        // Every IdParams posted on the bus starts a follow through FollowConsumer; the
        // subscription lives in disposables until onDestroy.
        disposables.add(RxBus.getInstance().register(IdParams::class.java)
                .subscribe(FollowConsumer(this)))
        emptyHints = ResourceUtils.getAppResources()?.getStringArray(2130903108)
        val params = hashMapOf<String, String?>()
        targetUser?.also {
            params["to_user_id"] = it.id.toString()
            // The target counts as "anchor" only when it owns the room, for example owner 42 and
            // target 42. With no dataCenter the left side is null, so the comparison fails and it
            // is "guest".
            params["to_user_type"] = if (dataCenter?.get("data_room", Room())?.ownerUserId == it.id)
                "anchor"
            else
                "guest"
        }
        // A missing dataCenter or link state falls back to mode 0 before being turned into a scene
        // string.
        params["send_gift_scene"] = ServiceManager.getService(IInteractService::class.java)
                .changeMode2String(dataCenter?.get("data_link_state", 0) ?: 0)

        LiveLogger.getInstance().sendLog("contribution_ranklist_show", params,
                EnterRoomLog::class.java,
                ReportBuilder().setEventBelong("live_interact").setEventPage("live_detail").setEventModule("popup"),
                LinkInfoLog(),
                Room::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(2131692999, container, false)
        // The header text is a formatted string that takes the target user's nickname as its
        // argument.
        view.findViewById<TextView>(2131170671)?.text = view.context?.let {
            return@let it.resources?.getString(2131571038, targetUser?.nickName)
        }
        val fragment = view.findViewById<TopRankListLinkerView>(2131170672)
        dataCenter?.also { fragment.setDataCenter(it) }

        fragment.setBackgroundResource(2130843723)
        fragment.setBackgroundResource(2130843724)

        // Without an own entry, show the logged-in user in the top slot
        if (rankResult?.selfInfo?.user == null
                && ServiceManager.getService(IUserService::class.java).user().isLogin()) {
            // This changes the shared rankResult in place. When selfInfo itself is null, nothing
            // is assigned.
            rankResult?.selfInfo?.user = User.from(
                    ServiceManager.getService(IUserService::class.java).user().getCurrentUser())
        }
        // Hands the viewer's own entry, the currency label, the room and the target to the top
        // view; DismissTask lets that view close this dialog.
        fragment?.sendGift(rankResult?.selfInfo, rankResult?.currency,
                dataCenter?.get("data_room", Room()), targetUser, DismissTask(this))

        adapter = LinkerRankAdapter(view.context)
        val recyclerView = view.findViewById<RecyclerView>(2131170670)
        with(recyclerView) {
            this?.layoutManager = SSLinearLayoutManager(view.context)
            this?.adapter = this@LinkerRankDialog.adapter
        }
        val loading = view.findViewById<LoadingStatusView>(2131174563)
        // A null or empty ranks list takes the empty-state branch, which hides both the list and
        // the top view.
        if (Lists.isEmpty(rankResult?.ranks)) {
            loading?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            fragment?.visibility = View.GONE
            loading?.setBuilder(
                    LoadingStatusView.Builder.createDefault(view.context)
                            .setEmptyView(buildEmptyView())
            )
            loading?.showEmpty()
        } else {
            loading?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            fragment?.visibility = View.VISIBLE
            // The first adapter item is the currency value, or an empty string when it is null,
            // and rank entries follow it from position 1.
            val ranks = ArrayList<Any?>()
            ranks.add(rankResult?.currency ?: "")
            rankResult?.ranks?.let {
                // This cap works on the list held by rankResult itself, so the removal is visible
                // to every other reader of that data.
                if (it.size >= 100) {
                    it.removeAll(it.subList(99, it.size))
                }
                ranks.addAll(it)
                adapter?.setData(ranks)
                adapter?.notifyDataSetChanged()
            }
        }
        return view
    }

    /**
     * Returns a full-size empty-state view whose wording depends on whether the viewer is the
     * target and whether the target owns the room.
     */
    private fun buildEmptyView(): View {
        val room = dataCenter?.get("data_room", Room()) ?: Room()
        val user = targetUser
        // The viewer is treated as the target ("host" here) only when targetUser exists and its id
        // equals the logged-in user's id.
        val isHost = user != null
                && user.id == ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
        val title = if (isHost) {
            // When the viewer is the target, a random entry of emptyHints is used. A missing or
            // empty array gives an empty title rather than calling nextInt(0), which would throw.
            val size = emptyHints?.size ?: 0
            (if (size > 0) emptyHints?.get(random.nextInt(size)) else null) ?: ""
        } else
            ResourceUtils.getAppResources().getString(2131569919)

        val subtitle = if (isHost) ResourceUtils.getAppResources().getString(2131569836)
                else ResourceUtils.getAppResources().getString(2131569920)
        // The button wording depends only on whether the target owns the room, regardless of who
        // is viewing.
        val buttonText = if (targetUser?.id == room.ownerUserId)
                ResourceUtils.getAppResources().getString(2131571036)
                else ResourceUtils.getAppResources().getString(2131571037)

        // context!! requires the fragment to be attached. Gifting counts as enabled when the room
        // has no roomAuthStatus.
        val emptyView = RankEmptyView(context!!)
                .withGiftAction(false, SupportClickListener(this, room))
                .withTitle(title)
                .withSubtitle(subtitle)
                .withButtonText(buttonText)
                .withIcon(2130844275)
                .withGiftEnabled(room.roomAuthStatus?.enableGift ?: true)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return emptyView
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        // After dispose, CompositeDisposable also disposes anything added later, so late
        // subscriptions cannot outlive the dialog.
        disposables.dispose();
        activity = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Applies the result of one follow request to the ranked list; request.id names the user who
     * was followed.
     */
    class RankFollowObserver(private val dialog: LinkerRankDialog, private val request: IdParams) : Observer<ActionResult> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(pair: ActionResult) {
            // Only statuses 1 and 2 count as success. Every rank entry whose user id matches is
            // then marked with follow status 1, so duplicates are all updated.
            if (pair.followStatus == 1 || pair.followStatus == 2) {
                dialog.rankResult?.ranks?.let { ranks ->
                    ranks.forEach {
                        if (it.user?.id == request.id) {
                            it.user?.setFollowStatus(1)
                        }
                    }
                    dialog.adapter?.notifyDataSetChanged()
                }
            }
        }

        /**
         * The Disposable is never kept, so the request is not cancelled by onDestroy, and this
         * check keeps toasts from appearing after destruction.
         */
        override fun onError(e: Throwable) {
            if (!dialog.isActive) return
            // Shows the server's prompt for API errors and a fixed message for any other failure.
            if (e is ApiException2) {
                UiUtils.showToast(dialog.context, e.prompt)
            } else {
                UiUtils.showToast(dialog.context, 2131571213)
            }
        }

        override fun onComplete() {

        }

    }

    /**
     * dismissAllowingStateLoss lets the dismissal run even after the host has saved its state.
     */
    class DismissTask(private val dialog: LinkerRankDialog) : Runnable {
        override fun run() {
            dialog.dismissAllowingStateLoss()
        }
    }

    // Follows the user named by a bus event; asks for login first when needed
    class FollowConsumer(private val dialog: LinkerRankDialog) : Consumer<Any> {

        /**
         * Values that are not IdParams are ignored.
         */
        override fun accept(value: Any) {
            if (value !is IdParams) {
                return
            }
            // A logged-out viewer only gets the login flow and the dialog closes; the follow is
            // not retried after login here.
            if (!ServiceManager.getService(IUserService::class.java)!!.user().isLogin()) {
                ServiceManager.getService(IUserService::class.java)!!
                        .user()
                        .login(dialog.activity, LoginDialogBuilder.builder()
                                .setTitle(LoginGuideUtils.getTitle())
                                .setMessage(LoginGuideUtils.getMessage())
                                .setFromType(0)
                                .build())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dialog.followObserver)
                dialog.dismissAllowingStateLoss()
                return
            }
            val room = dialog.dataCenter?.get("data_room", Room()) ?: Room()
            // For ad anchors, an ad follow log is sent only when the followed id equals the room
            // author's id. A missing author compares as 0.
            if (AdUtils.isAdAnchor(dialog.dataCenter)) {
                val anchorId: Long = value.id
                val user: User? = room.author()
                if (anchorId == (user?.id ?: 0L)) {
                    ServiceManager.getService(IAdService::class.java)!!
                            .sendAdLog(true, "live_ad", "follow", AdUtils.getRoomIdFromRoom(dialog.dataCenter))
                }
            }
            val anchorId: Long = value.id
            // The result goes back on the main thread to RankFollowObserver, which updates
            // rankResult and the adapter.
            val observer = RankFollowObserver(dialog, value)
            val activity = dialog.activity
            ServiceManager.getService(IUserService::class.java)
                    .user()
                    .follow(
                            FollowParams.newBuilder()
                                    .setUserId(anchorId)
                                    .setRequestId(room.requestId)
                                    .setEnterFrom("live_detail")
                                    .setEnterMethod("")
                                    .setRoomId(0L)
                                    .setFromLabel("")
                                    .setActivity(activity)
                                    .setPreviousPage("live_detail")
                                    .setActionType("follow")
                                    .build()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            // This event is logged as soon as the request is sent, before the follow result is
            // known.
            val params = HashMap<String, String>()
            params["growth_deepevent"] = "1"
            params["live_type"] = LiveRoomUtils.getRoomTypeName(room.getStreamType())
            val isPlayingGame = ServiceManager.getService(IBroadcastService::class.java)!!.isPlayingGame()
            // The gaming flag is logged as "1" or "0" based on the broadcast service's current
            // state.
            params["is_gaming"] = (if (isPlayingGame) "1" else "0")
            params.putAll(LiveRoomUtils.getInteractParams(room))
            LiveLogger.getInstance().sendLog("livesdk_follow", params,
                    EnterRoomLog::class.java,
                    ReportBuilder()
                            .setEventBelong("live_interact")
                            .setEventType("core")
                            .setEventPage("live_detail")
                            .setEventModule("popup"),
                    EventPageInfo("single_room_rank", value.id),
                    Room::class.java,
                    UserInfoLog::class.java
            )
        }
    }

    /**
     * Handles the empty view's support button and blocks it while gifting is disabled.
     */
    class SupportClickListener(private val dialog: LinkerRankDialog, private val room: Room) : View.OnClickListener {

        override fun onClick(view: View) {
            val roomAuthStatus = room.roomAuthStatus
            // Gifting is blocked only when roomAuthStatus exists with enableGift false. A
            // non-empty gift reason from the server is shown, or else a fixed message.
            if (roomAuthStatus != null && !roomAuthStatus.enableGift) {
                val gift = room.roomAuthStatus?.offReason?.gift
                if (!TextUtils.isEmpty(gift)) {
                    ToastUtils.showToast(room.roomAuthStatus?.offReason?.gift)
                    return
                }
                ToastUtils.showToast(2131570374)
                return
            }
            // The click is logged and the gift command issued before the dialog is dismissed.
            dialog.onSupportClick(view)
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Logs a support click and asks for a gift to the target user by publishing it on the
     * DataCenter.
     */
    fun onSupportClick(view: View) {
        val hashMap = HashMap<String, String>()
        val room = dataCenter?.get("data_room", Room())
        // Without a room, the anchor_id, room_id and to_user_type keys are left out of the log.
        if (room != null) {
            hashMap["anchor_id"] = room.ownerUserId.toString()
            hashMap["room_id"] = room.id.toString()
            hashMap["to_user_type"] = if (room.ownerUserId == targetUser?.id) "anchor" else "guest"
        }
        val giftScene = ServiceManager.getService(IInteractService::class.java).changeMode2String(dataCenter?.get("data_link_state", 0)
                ?: 0)
        // With no target user this records the text "null", since toString on a null reference
        // gives that string.
        hashMap["to_user_id"] = targetUser?.id.toString()
        hashMap["send_gift_scene"] = giftScene
        LiveLogger.getInstance().sendLog("contribution_ranklist_support_click", hashMap,
                EnterRoomLog::class.java,
                ReportBuilder::class.java,
                Room::class.java
        )
        // Nothing is published when targetUser or dataCenter is null.
        targetUser?.also { dataCenter?.put("cmd_send_gift", it) }
    }

    companion object
}
