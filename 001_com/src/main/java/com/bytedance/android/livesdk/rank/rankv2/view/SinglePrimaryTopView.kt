/*
 * Shows one top-ranked entry with an avatar, a live frame and icon, a nickname, a description and
 * a follow control, and turns a tap on it into a LiveBus user event. initView inflates the layout
 * once. bind runs per item and sizes the avatar and frame from the current ViewTheme. It also
 * fills the description with either a score or gap text. The live frame and icon appear only when
 * the item's liveRoomId is positive. For live items, bind also records the rank type and reports
 * the item through RankReporter.
 */
package com.bytedance.android.livesdk.rank.rankv2.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.analytics.EventTracker2
import com.bytedance.android.livesdk.bus.LiveBus
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.rankv2.report.RankReporter
import com.bytedance.android.livesdk.rank.view.RankDialog
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdkapi.config.LiveFlags
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.UserParams
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SinglePrimaryTopView : LinearLayout {
    private var avatarView: ImageView? = null

    private var nicknameView: TextView? = null
    private var descView: TextView? = null
    private var frameView: HSImageView? = null
    private var iconView: HSImageView? = null
    private var followView: RankFollowView? = null

    /**
     * bind sets this to true when the bound item's liveRoomId is positive, and to false otherwise.
     */
    private var live = false

    /**
     * Gives bind the avatar size, frame drawable and icon tint. bind reads the theme at call time,
     * so a new theme shows only after the next bind.
     */
    var viewTheme: ViewTheme = DefaultViewTheme(this)
        set(value) {
            if (PatchProxy.proxy(
                            arrayOf<Any?>(value),
                            this,
                            redirect,
                            false,
                            37378
                    ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Supplies the room ids posted on click. When it is null, an empty array is sent.
     */
    @JvmField
    var rankListener: RankDialog.RankListener? = null
    /**
     * Read by reportExistLiveShow. Only a live item's bind updates it, so otherwise it keeps 0 or
     * an earlier live item's type.
     */
    private var rankType = 0

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs, defStyleAttr)
    }

    /**
     * Inflates the layout into this view itself, looks up the child views and places content at
     * the bottom centre. attrs and defStyleAttr go only to the patch hook.
     */
    private fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(attrs, defStyleAttr), this, redirect, false, 37374).isSupported) {
            return
        }
        LayoutInflater.from(context).inflate(2131693548, this, true)

        rankType = rankType
        avatarView = findViewById(2131172526)
        iconView = findViewById(2131169944)
        frameView = findViewById(2131169619)
        nicknameView = findViewById(2131172565)
        descView = findViewById(2131177207)
        followView = findViewById(2131177165)
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    fun bind(item: DailyRankItem?, room: Room, dataCenter: DataCenter, currentUser: CurrentUser?, type: Int) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(item, room, dataCenter, currentUser, type),
                        this,
                        redirect,
                        false,
                        37375
                ).isSupported
        ) {
            return
        }
        // A null item, or one with rank Int.MIN_VALUE, is skipped entirely. The view keeps its
        // previous content and click listener.
        if (item == null || item.rank == Int.MIN_VALUE) {
            return
        }
        val avatarSize: Int = viewTheme.getAvatarSize()
        // The avatar and frame must have MarginLayoutParams, or the casts throw.
        val lp: ViewGroup.MarginLayoutParams = avatarView?.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = avatarSize
        lp.height = avatarSize
        avatarView?.layoutParams = lp

        //修改frameview宽高
        val frameLp: ViewGroup.MarginLayoutParams = frameView?.layoutParams as ViewGroup.MarginLayoutParams
        // The frame is 6dp larger than the avatar in each dimension. For example, the default 50dp
        // avatar gets a 56dp frame.
        frameLp.width = avatarSize + UIUtils.dip2Px(context, 6f).toInt()
        frameLp.height = avatarSize + UIUtils.dip2Px(context, 6f).toInt()
        frameView?.layoutParams = frameLp

        // When the global showScore flag is on, the score is shown in adaptive count format.
        // Otherwise the gap text is used, with the HTML-rich version preferred when it is
        // non-empty.
        if (LiveFlags.showScore) {
            descView?.text = CountFormatter.formatCountAdaptive(item.score)
        } else {
            if (!TextUtils.isEmpty(item.gapRichDescription)) {
                try {
                    descView?.text = Html.fromHtml(item.gapRichDescription)
                } catch (e: Exception) {
                    descView?.text = item.gapDescription
                    LiveLogger.logThrowable("DailyRankItemViewBinder", e)
                }
            } else {
                descView?.text = item.gapDescription
            }
        }

        followView?.bind(item.user, room, dataCenter, currentUser, type, item.rank)

        val user = item.user
        if (user != null) {
            // The avatar and nickname change only when a user is present. The image is requested
            // at the avatar view's current size, with a fixed placeholder resource.
            ImageLoader.loadImage(avatarView, user.avatarThumb, avatarView!!.width, avatarView!!.height, 2130845233)
            nicknameView?.text = user.realNickName
        }

        //可点击直播态
        if (item.liveRoomId > 0) {
            // 在播
            live = true
            // Under the default theme the drawable is null, so the frame becomes visible but
            // empty.
            frameView?.setImageDrawable(viewTheme.getFrameDrawable())
            frameView?.visibility = View.VISIBLE
            iconView?.visibility = View.VISIBLE
            // A tint is applied only when the theme returns a colour, and the default theme
            // returns none.
            viewTheme.getIconColor()?.let {
                ImageBinder.applyTint(iconView, it)
            }
            EventTracker2.of(frameView).trackUmengEvent("exist_live", "top_billboard", 0L, 0L)
            // This must be set before reportExistLiveShow, which reads the field rather than a
            // parameter.
            rankType = type
            reportExistLiveShow(item)
        } else {
            // 未播
            live = false
            UIUtils.setViewVisibility(iconView, View.GONE)
            frameView!!.visibility = View.GONE
        }

        // Each bind replaces the earlier listener with one that captures this item and type.
        setOnClickListener(object : View.OnClickListener {
            var redirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 37372).isSupported) {
                    return
                }
                if (item.user != null) {
                    // Types 1, 2 and 3 map to named rank strings, and any other type posts an
                    // empty string.
                    val type_str = when (type) {
                        1 -> "hourly_rank"
                        2 -> "regional_rank"
                        3 -> "sale_rank"
                        else -> ""
                    }
                    // The room ids are read at click time, so a listener set after bind is still
                    // used.
                    val roomIds = rankListener.let { if (it == null) LongArray(0) else it.getRoomIds() }
                    LiveBus.getInstance().post(UserParams(item.user, item.liveRoomId, roomIds, item.rank, type_str))
                    LiveLogger.logMessage("DailyRankItemViewBinder", "OnClickListener invoke,item:" + item.toString() + ",time:" + SystemClock.elapsedRealtime())
                }
            }
        })
    }

    /**
     * Holds what bind reads: an optional icon tint colour, an optional frame drawable and the
     * avatar size in pixels.
     */
    interface ViewTheme {
        fun getIconColor(): Int?
        fun getFrameDrawable(): Drawable?
        fun getAvatarSize(): Int
    }

    /**
     * Supplies no tint and no frame drawable, and an avatar size of 50dp converted to pixels
     * through the view's context.
     */
    class DefaultViewTheme(private val view: SinglePrimaryTopView) : ViewTheme {
        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }

        override fun getIconColor(): Int? {
            return null
        }

        override fun getFrameDrawable(): Drawable? {
            return null
        }

        override fun getAvatarSize(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 37373)
            if (result.isSupported) {
                return result.result as Int
            }
            return UIUtils.dip2Px(view.context, 50f).toInt()
        }
    }

    /**
     * Calls RankReporter.reportClick with the rankType field that bind sets just before this call.
     */
    private fun reportExistLiveShow(item: DailyRankItem) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(item),
                        this,
                        redirect,
                        false,
                        37377
                ).isSupported
        ) {
            return
        }
        RankReporter.instance.reportClick(item, rankType)
    }
}
