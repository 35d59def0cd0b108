package com.bytedance.android.livesdk.chatroom.end

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.model.LiveEndInfo
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The title of a room's end page: that the live has ended (or the anchor's next reservation, which a
 * click reserves), the follow button for an anchor the viewer does not follow yet, and the countdown to
 * the next room ("cmd_live_end_switch_to_next_room" in the data center at its end).
 */
class LiveEndTitleWidget : Widget() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** The seconds the countdown has left. */
    @JvmField
    var remainingSeconds: Long = 0

    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int = R.layout.ttlive_live_end_title_widget

    override fun onLoad(vararg args: Any?) {
        val room = dataCenter?.get<Room>("data_room")
        val title = contentView.findViewById<TextView>(R.id.live_end_title)
        title.setText(R.string.ttlive_live_end_title)
        val owner: User? = room?.owner
        val following = owner?.followInfo?.getFollowStatus() ?: 0L
        showFollow(owner != null && following == 0L)
        val roomService = ServiceManager.getService(RoomService2::class.java) ?: return
        disposables.add(roomService.onFollowStatusChange()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { followed -> onFollowResult(ActionResult().apply { followStatus = if (followed) 1 else 0 }) })
    }

    /** Shows what the room's end info holds: the anchor's reservation as the title, clickable. */
    fun bindEndInfo(info: LiveEndInfo) {
        val reservation = info.reservation ?: return
        val title = contentView.findViewById<TextView>(R.id.live_end_title)
        title.text = reservation.content
        title.setOnClickListener(TitleClickListener(this, info))
    }

    /** A click on the reservation title reserves it (once). */
    fun onTitleClick(reservationId: Long, anchorId: Long) {
        val info = dataCenter?.get<LiveEndInfo>("data_live_end_info") ?: return
        val reservation = info.reservation ?: return
        if (reservation.appointmentId != reservationId || reservation.anchorId != anchorId || reservation.isReserved == true) {
            return
        }
        reservation.isReserved = true
        contentView.findViewById<TextView>(R.id.live_end_title).setText(R.string.ttlive_live_end_reserved)
    }

    /** Follows the outcome of a follow: the button hides once followed, shows again when not. */
    fun onFollowResult(result: ActionResult?) {
        FollowStateConsumer(this).accept(result)
    }

    /**
     * Counts down {@code totalSeconds} to the next room, one tick a second; with {@code animateTitle}
     * the title fades out as the countdown shows.
     */
    fun startCountDown(totalSeconds: Long, animateTitle: Boolean) {
        if (totalSeconds <= 0 || !isViewValid) {
            return
        }
        remainingSeconds = totalSeconds
        if (animateTitle) {
            val title = contentView.findViewById<TextView>(R.id.live_end_title)
            contentView.findViewById<TextView>(R.id.live_end_count_down).visibility = View.VISIBLE
            val fade = ObjectAnimator.ofFloat(title, "alpha", 1.0f, 0.0f).setDuration(300)
            fade.addListener(CountDownAnimatorListener(contentView, this))
            fade.start()
        }
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(totalSeconds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountDownConsumer(this, animateTitle, totalSeconds)))
    }

    /** The countdown shows under the title when the title itself stays. */
    fun checkSwitchSlideUpAnimator() {
        contentView.findViewById<TextView>(R.id.live_end_count_down).visibility = View.VISIBLE
    }

    private fun showFollow(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = visibility
        contentView.findViewById<ImageView>(R.id.follow_icon).visibility = visibility
    }

    override fun onUnload() {
        disposables.clear()
        super.onUnload()
    }
}
