/*
 * A recyclable live-room widget that shows a fans-club badge beside the anchor info and can play a
 * "join fans club" tip over it. The badge is one of three looks, chosen by updateFansClubData from
 * FansClubData: the default icon, an icon with a level number, or the current user's avatar with a
 * level. onInit binds the views, and onLoad reads the room and the anchor flag and wires up the
 * clicks. showJoinTip starts an expand set, whose end listener calls hideTip; the collapse set
 * then hides the tip and re-applies the stored data. The animators list and anchorView's alpha are
 * shared by these steps, and onUnload resets all of them.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.livesdk.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat

import com.bytedance.android.live.base.model.user.FansClubData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.view.JoinFansTipAnimationView
import com.bytedance.android.livesdk.fans.FansGroupJoinGuide
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * 直播间右上角区域，主播信息border内集成粉丝团icon和扩展信息框
 */
public class LiveRoomUserInfoFansWidget(mFansIconClick: View.OnClickListener, mFansAnimClick: View.OnClickListener) : LiveRecyclableWidget() {

    /**
     * Both widths are converted from dp once and serve as the two ends of the tip's width
     * animation; at a density of 2 they are 72px and 154px.
     */
    companion object FansWidgetSizes {


        private val collapsedWidth = ResourceUtils.dp2px(36F)
        private val expandedWidth = ResourceUtils.dp2px(77F)

        fun getCollapsedWidth(): Int {
            return collapsedWidth
        }

        fun getExpandedWidth(): Int {
            return expandedWidth
        }
    }

    private lateinit var mFansIconLayout: RelativeLayout
    private lateinit var mFansIcon: HSImageView
    private lateinit var mFansIconLevel: TextView

    private lateinit var mFansAvatarLayout: RelativeLayout
    private lateinit var mFansAvatar: HSImageView
    private lateinit var mFansAvatarBorder: HSImageView
    private lateinit var mFansAvatarText: TextView

    private lateinit var mJoinFansAnimationLayout: RelativeLayout
    private lateinit var mJoinFansAnimationView: JoinFansTipAnimationView
    private lateinit var mJoinFansTipAnimationText: TextView

    /**
     * Its alpha is faded to 0 while the tip is shown and back to 1 afterwards, and every cancel
     * path and onUnload force it back to 1.
     */
    private var anchorView: View? = null
    private var followView: View? = null

    /** 是否是主播 */
    private var isAnchor: Boolean = false
    private var room: Room? = null

    /**
     * Holds the show and hide sets so that onUnload can strip their listeners and cancel them;
     * each showJoinTip call starts a new list.
     */
    private var animators: ArrayList<Animator>? = null
    /**
     * Holds the last non-null data given to updateFansClubData; refreshFansClub and the end of the
     * tip collapse re-apply it.
     */
    private var fansClubData: FansClubData? = null

    /**
     * Holds the last style code logged by reportIconShow, where -1 means nothing has been logged
     * yet.
     */
    private var currentStyle = -1
    private val iconClickListener : View.OnClickListener = mFansIconClick
    private val animClickListener : View.OnClickListener = mFansAnimClick


    override fun getLayoutId(): Int {
        return R.layout.layout_live_fans_widget
    }

    /**
     * This must run before onLoad or any show or hide method, because those read the lateinit
     * views bound here.
     */
    override fun onInit(vararg args: Any?) {
        mFansIconLayout = contentView.findViewById(R.id.fans_icon_layout)
        mFansIcon = contentView.findViewById(R.id.fans_icon)
        mFansIconLevel = contentView.findViewById(R.id.fans_level)

        mFansAvatarLayout = contentView.findViewById(R.id.fans_avatar_layout)
        mFansAvatar = contentView.findViewById(R.id.fans_avatar)
        mFansAvatarBorder = contentView.findViewById(R.id.fans_avatar_border)
        mFansAvatarText = contentView.findViewById(R.id.fans_avatar_level)

        mJoinFansAnimationLayout = contentView.findViewById(R.id.join_fans_tip_layout)
        mJoinFansAnimationView = contentView.findViewById(R.id.join_fans_animation_view)
        mJoinFansTipAnimationText = contentView.findViewById(R.id.join_fans_tip)

    }

    override fun onLoad(vararg args: Any?) {
        // If dataCenter is null, room stays null and isAnchor stays false.
        room = this.dataCenter?.get<Room>("data_room", null)
        isAnchor = this.dataCenter?.get<Boolean>("data_is_anchor", false) ?: false

        mJoinFansTipAnimationText.text = getJoinTipText()

        mFansIconLayout.setOnClickListener(iconClickListener)
        mFansAvatarLayout.setOnClickListener(iconClickListener)
        mJoinFansAnimationLayout.setOnClickListener(animClickListener)
    }

    /**
     * 配置的引导文案，未开启或为空时使用默认文案
     */
    private fun getJoinTipText(): String {
        var text = FansGroupJoinGuide.getJoinGuideText()
        if (!FansGroupJoinGuide.isJoinGuideEnabled() || TextUtils.isEmpty(text)) {
            text = ResourceUtils.getString(R.string.join_fans_tip_default)
        }
        return text
    }

    override fun onUnload() {
        // With currentStyle reset, the next load logs its badge style again even if the style has
        // not changed.
        currentStyle = -1
        animators?.apply {
            for (animator in this) {
                // Listeners are removed before cancel so no end callback runs during unload. The
                // anchor alpha and the shine are restored after the loop.
                animator.removeAllListeners()
                animator.cancel()
            }
            clear()
        }
        anchorView?.alpha = 1f
        mJoinFansAnimationView.cancelAnimation()
        hideFansViews()
        fansClubData = null
    }


    /**
     * 展示头像
     */
    private fun showAvatar(level: Int) {
        UIUtils.setViewVisibility(mFansIconLayout, View.GONE)
        UIUtils.setViewVisibility(mFansAvatarLayout, View.VISIBLE)
        // IconAvatarSwapListener can leave a layout at scaleX 0, so scaleX is restored before the
        // layout is shown.
        mFansAvatarLayout?.scaleX = 1f
        bindAvatar(level)
        reportIconShow(2)
    }

    private fun showIconLevel(level: Int) {
        UIUtils.setViewVisibility(mFansAvatarLayout, View.GONE)
        UIUtils.setViewVisibility(mFansIconLayout, View.VISIBLE)
        bindIconLevel(level)
        reportIconShow(3)
    }

    private fun bindIconLevel(level: Int) {
        // IconAvatarSwapListener's end sets the icon's scaleX to 0, so scaleX is reset here or the
        // icon would stay invisible.
        mFansIconLayout?.scaleX = 1f
        ImageLoader.loadResource(mFansIcon, R.drawable.ic_fans_club_level)
        mFansIconLevel.text = level.toString()
    }

    /**
     * icon展示上报
     */
    private fun reportIconShow(style: Int) {
        // Only a change of style is logged: two updates in a row that both show the level icon
        // (style 3) send one event.
        if (currentStyle == style) {
            return
        }
        currentStyle = style
        val map = HashMap<String, String>().apply {
            put("style", style.toString())
            put("is_anchor", if (isAnchor) "1" else "0")
            // If room is null, the safe call gives null and toString() sends the text "null".
            put("anchor_id", room?.ownerUserId.toString())
            put("room_id", room?.getId().toString())
        }
        EventTracker.getInstance().sendLog("livesdk_fans_club_icon_show", map)
    }

    private fun showDefaultIcon() {
        UIUtils.setViewVisibility(mFansAvatarLayout, View.GONE)
        UIUtils.setViewVisibility(mFansIconLayout, View.VISIBLE)
        mFansIconLayout?.scaleX = 1f
        ImageLoader.loadResource(mFansIcon, R.drawable.ic_fans_club_default)
        reportIconShow(1)
    }

    fun getIconLayout(): RelativeLayout {
        return mFansIconLayout
    }

    fun getAvatarLayout(): RelativeLayout {
        return mFansAvatarLayout
    }

    private fun bindAvatar(level: Int) {
        val userHostService: UserHostService = ServiceManager.getService(UserHostService::class.java)
        val user = userHostService.user().getCurrentUser() as User
        ImageLoader.loadImageModel(mFansAvatar, user.avatarThumb, mFansAvatar.width, mFansAvatar.height, R.drawable.ic_fans_avatar_placeholder)
        ImageLoader.loadResource(mFansAvatarBorder, R.drawable.bg_fans_avatar_border)
        mFansAvatarText.text = level.toString()
    }

    fun getJoinFansLayout(): RelativeLayout {
        return mJoinFansAnimationLayout
    }

    /**
     * The alpha is in the Drawable range 0–255 and is applied to the layout's background, which
     * must be non-null here.
     */
    fun setIconBackgroundAlpha(alpha: Int) {
        mFansIconLayout?.apply {
            background.alpha = alpha
        }
    }

    fun getJoinFansView(): JoinFansTipAnimationView {
        return mJoinFansAnimationView
    }


    /**
     * 展开加入粉丝团提示
     */
    public fun showJoinTip(anchorView: View, followView: View) {
        this.anchorView = anchorView
        this.followView = followView
        UIUtils.setViewVisibility(mJoinFansAnimationLayout, View.VISIBLE)

        // Both this set and the one from hideTip go into this list.
        animators = ArrayList()
        // The fraction runs from 0 to 1 and ShowTipWidthUpdater maps it to a width, so the tip
        // grows from the collapsed width to the expanded width in 200ms.
        val showTipAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            interpolator = PathInterpolatorCompat.create(0.26f, 0f, 0.6f, 0.2f)
            addUpdateListener(ShowTipWidthUpdater(this@LiveRoomUserInfoFansWidget))
            addListener(TipLoopStartListener(this@LiveRoomUserInfoFansWidget))
        }
        // With three keyframes over 100ms, the text reaches full opacity at about 50ms and holds
        // there.
        val tipTextShowAlpha = ObjectAnimator.ofFloat(mJoinFansTipAnimationText, "alpha", 0f, 1f, 1f).apply {
            duration = 100
        }
        // The anchor info fades 1 → 0.3 → 0 over 200ms, reaching 0.3 at about 100ms, so the tip
        // replaces it visually.
        val anchorInfoHideAlpha = ObjectAnimator.ofFloat(this.anchorView, "alpha", 1f, 0.3f, 0f).apply {
            duration = 200
        }
        val set = AnimatorSet().apply {
            // The listener sits on the set, so hideTip runs only after the longest child (200ms)
            // ends.
            addListener(ShowTipFinishListener(this@LiveRoomUserInfoFansWidget))
            playTogether(showTipAnimator, tipTextShowAlpha, anchorInfoHideAlpha)
        }
        set.start()

        val map = HashMap<String, String>().apply {
            put("anchor_id", room?.ownerUserId.toString())
            put("room_id", room?.getId().toString())
        }
        EventTracker.getInstance().sendLog("livesdk_fans_club_anima_show", map)
        animators?.add(set)
    }

    fun refreshFansClub() {
        updateFansClubData(fansClubData)
    }

    fun updateFansClubData(fansClubData: FansClubData?) {
        fansClubData?.apply {
            val level = this.level
            val style = this.userFansClubStatus
            // Status 1 shows the avatar only when level > 0, so status 1 with level 0 falls to the
            // default icon; status 2 shows the level icon for any level, including 0.
            if (style == 1 && level > 0) {
                showAvatar(level)
            } else if (style == 2) {
                showIconLevel(level)
            } else {
                showDefaultIcon()
            }
            // The data is stored after the view is chosen, so the next refresh re-applies the same
            // object.
            this@LiveRoomUserInfoFansWidget.fansClubData = this
        } ?: showDefaultIcon()
    }

    fun hideFansViews() {
        UIUtils.setViewVisibility(mFansIconLayout, View.GONE)
        UIUtils.setViewVisibility(mFansAvatarLayout, View.GONE)
        UIUtils.setViewVisibility(mJoinFansAnimationLayout, View.GONE)
    }

    /**
     * 动画监听
     */
    class ShowTipWidthUpdater(private val widget: LiveRoomUserInfoFansWidget) :
            ValueAnimator.AnimatorUpdateListener {
        /**
         * This maps the fraction linearly: at 0.5, with widths of 72px and 154px, the width is 0.5
         * × 82 + 72 = 113px, and toInt() truncates any fraction.
         */
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            (animation?.animatedValue as Float).let {
                val layoutParams = widget.getJoinFansLayout().layoutParams
                val width = it * (getExpandedWidth() - getCollapsedWidth()) + getCollapsedWidth()
                layoutParams.width = width.toInt()
                widget.getJoinFansLayout().layoutParams = layoutParams
            }

        }
    }

    /**
     * 加入粉丝团信息展开动画结束，启动框框上面的光影变动动画
     */
    class TipLoopStartListener(private val widget: LiveRoomUserInfoFansWidget) : AnimatorListenerAdapter() {
        /**
         * This is attached to the width animator alone, so the shine loop starts once the
         * expansion finishes.
         */
        override fun onAnimationEnd(animation: Animator?) {
            widget.getJoinFansView().startAnimation()
        }
    }

    /**
     * 信息框展开显示结束监听，延长3秒，开始信息展开结束动画效果
     */
    class ShowTipFinishListener(private val widget: LiveRoomUserInfoFansWidget) : AnimatorListenerAdapter() {
        /**
         * On Android, cancel() also delivers onAnimationEnd after onAnimationCancel, so a cancel
         * still reaches hideTip unless the listeners were removed first, as onUnload does.
         */
        override fun onAnimationEnd(animation: Animator?) {
            widget.hideTip()
        }

        override fun onAnimationCancel(animation: Animator?) {
            // This puts the anchor info back to fully visible if the expansion is cut short.
            widget.anchorView?.alpha = 1f
        }
    }

    /**
     * This runs the reverse of showJoinTip: width 1 → 0, text fade-out and anchor fade-in, after a
     * delay.
     */
    private fun hideTip() {
        val hideTipAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            interpolator = PathInterpolatorCompat.create(0.26f, 0f, 0.6f, 0.2f)
            addUpdateListener(HideTipWidthUpdater(this@LiveRoomUserInfoFansWidget))
            addListener(HideTipEndListener(this@LiveRoomUserInfoFansWidget))
        }
        //延迟播放，这里要增大文字显示时间就要这里改一下
        val tipTextHideAlpha = ObjectAnimator.ofFloat(mJoinFansTipAnimationText, "alpha", 1f, 0f, 0f).apply {
            duration = 100
        }
        val anchorInfoShowAlpha = ObjectAnimator.ofFloat(this.anchorView, "alpha", 0f, 0.3f, 1f).apply {
            duration = 200
        }
        val set = AnimatorSet().apply {
            // The delay applies to the whole set, so the expanded tip stays for about 3 seconds
            // before the 200ms collapse.
            startDelay = 3000L
            addListener(HideTipRestoreListener(this@LiveRoomUserInfoFansWidget))
            playTogether(hideTipAnimator, tipTextHideAlpha, anchorInfoShowAlpha)
        }
        set.start()
        animators?.add(set)
    }

    /**
     * 信息框收缩动画
     */
    class HideTipWidthUpdater(private val widget: LiveRoomUserInfoFansWidget) :
            ValueAnimator.AnimatorUpdateListener {
        /**
         * This uses the same formula as ShowTipWidthUpdater, but the fraction falls from 1 to 0,
         * so the width shrinks from expanded to collapsed.
         */
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            (animation?.animatedValue as Float).let {
                val layoutParams = widget.getJoinFansLayout().layoutParams
                val width = it * (getExpandedWidth() - getCollapsedWidth()) + getCollapsedWidth()
                layoutParams.width = width.toInt()
                widget.getJoinFansLayout().layoutParams = layoutParams
            }
        }
    }

    /**
     * 收缩动画结束隐藏光影
     */
    class HideTipEndListener(private val widget: LiveRoomUserInfoFansWidget) : AnimatorListenerAdapter() {
        /**
         * The shine is stopped on both cancel and end, so the loop started by TipLoopStartListener
         * never outlives the collapse.
         */
        override fun onAnimationCancel(animation: Animator?) {
            widget.getJoinFansView().cancelAnimation()
        }

        override fun onAnimationEnd(animation: Animator?) {
            widget.getJoinFansView().cancelAnimation()
        }
    }

    class HideTipRestoreListener(private val widget: LiveRoomUserInfoFansWidget) : AnimatorListenerAdapter() {
        /**
         * This restores the anchor info if the delayed collapse is cancelled before it reaches
         * alpha 1.
         */
        override fun onAnimationCancel(animation: Animator?) {
            widget.anchorView?.alpha = 1f

        }

        override fun onAnimationEnd(animation: Animator?) {
            // Once the collapse is done, the tip layout is hidden and the stored data re-applied,
            // so the badge shows the latest fans-club state.
            UIUtils.setViewVisibility(widget.getJoinFansLayout(), View.GONE)
            widget.updateFansClubData(widget.fansClubData)
        }

    }

    /**
     * icon切换切头像动画属性
     */
    class IconAvatarSwapListener(private val widget: LiveRoomUserInfoFansWidget) : AnimatorListenerAdapter() {
        /**
         * At the start, both layouts are visible, with the avatar at scaleX 0 and the icon at 1;
         * an animator it is attached to can then scale between them.
         */
        override fun onAnimationStart(animation: Animator?) {
            UIUtils.setViewVisibility(widget.getAvatarLayout(), View.VISIBLE)
            widget.getAvatarLayout().scaleX = 0f
            UIUtils.setViewVisibility(widget.getIconLayout(), View.VISIBLE)
            widget.getIconLayout().scaleX = 1f
        }

        /**
         * At the end, the icon is gone at scaleX 0 and the avatar is at full width, which is why
         * the show methods reset scaleX to 1.
         */
        override fun onAnimationEnd(animation: Animator?) {
            UIUtils.setViewVisibility(widget.getIconLayout(), View.GONE)
            widget.getAvatarLayout().scaleX = 1f
            widget.getIconLayout().scaleX = 0f
        }

    }

}
