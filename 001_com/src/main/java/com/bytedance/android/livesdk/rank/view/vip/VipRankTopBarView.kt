package com.bytedance.android.livesdk.rank.view.vip

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.vip.UserVipInfo
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.TextFormatUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.vip.LiveParamHelper
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.schema.interfaces.SchemaService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.TextParams
import com.bytedance.ies.sdk.widgets.DataCenter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows a user's avatar, name, VIP badges and VIP status text, and opens the VIP entry when the
 * text area is tapped. Call bindUser, or bindVipInfo directly, after construction to fill the
 * views.
 */
class VipRankTopBarView : RelativeLayout {
    lateinit var mAvatar: HSImageView
    lateinit var mVipBadge: HSImageView
    lateinit var mVipBadgeBig: HSImageView
    lateinit var mNickName: TextView
    lateinit var mRemainTimeText: TextView
    lateinit var mVipPrivilegeText: TextView
    lateinit var mTextContainer: View

    companion object {
        /**
         * Read once, when the companion is first used, so later changes to the setting do not
         * reach the thresholds used in bindVipInfo.
         */
        private val VIP_CONFIG = LiveSettingKeys.LIVE_VIP_CONFIG_KEY.getValue()
    }

    /**
     * Used only for lookups by key. While it is null, the view falls back to portrait and allows
     * gifts.
     */
    var dataCenter: DataCenter? = null
        set(value) {
            field = value
        }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Attaches the inflated layout to this view, so the findViewById calls below can find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.livesdk_vip_rank_top_bar_view, this, true)
        mAvatar = findViewById(R.id.avatar)
        mVipBadge = findViewById(R.id.vip_badge)
        mVipBadgeBig = findViewById(R.id.vip_badge_big)
        mTextContainer = findViewById(R.id.text_container)
        mNickName = findViewById(R.id.vip_nick_name)
        mRemainTimeText = findViewById(R.id.remain_time)
        mVipPrivilegeText = findViewById(R.id.vip_privilege)
    }

    private fun formatEndDate(userVipInfo: UserVipInfo): String {
        // Uses the device's default locale and time zone.
        val format = SimpleDateFormat("yyyy.MM.dd")
        // endTime is taken as seconds and multiplied into milliseconds; the 1000L makes the
        // product Long.
        val date = Date(userVipInfo.endTime * 1000L)
        return format.format(date)
    }

    // Gifts are allowed unless the current room says otherwise
    private fun canRequestGift(): Boolean {
        // A missing key yields a fresh Room(), so allowGift() decides in that case. Only a null
        // dataCenter reaches the true fallback.
        val room = dataCenter?.get("data_room", Room())
        return room?.allowGift() ?: true
    }

    fun bindUser(user: User) {
        // Returns before touching any view, so a user without VIP info, or a disabled VIP feature,
        // leaves whatever an earlier bind showed.
        if (user.userVipInfo == null || !LiveParamHelper.isEnabled()) {
            return
        }

        if (user.avatarThumb != null) {
            ImageLoader.loadImageWithSize(mAvatar, user.avatarThumb, mAvatar.width, mAvatar.height, R.drawable.ac_user_photo)
        } else {
            ImageLoader.loadImageResource(mAvatar, R.drawable.ac_user_photo)
        }
        mNickName.text = user.nickName
        // Each call replaces the previous listener, so only the latest bind's dataCenter state is
        // used at click time.
        mTextContainer.setOnClickListener { view ->
            if (!TextUtils.isEmpty(LiveSettingKeys.LIVE_VIP_CONFIG_KEY.getValue().liveRoomVipPage)) {
                // Defaults to portrait when there is no dataCenter or no stored value.
                val isPortrait = dataCenter?.get("data_is_portrait", true) ?: true
                if (isPortrait) {//判断是横屏还是竖屏
                    ServiceManager.getService(SchemaService::class.java)
                            .handle(context, LiveParamHelper.buildParams("rank", canRequestGift()))
                } else {
                    // In landscape, navigation is left to whoever listens for this event on the
                    // bus.
                    EventBus.getInstance().post(TextParams(1, "rank"))
                }
            }
            EventTracker.getInstance().track("livesdk_vip_live_entrance_click", mapOf("request_page" to "rank"), Room::class.java, EventPageInfo())
        }
        val userVipInfo = user.userVipInfo
        bindVipInfo(userVipInfo)
    }

    fun bindVipInfo(userVipInfo: UserVipInfo) {
        val badges = userVipInfo.badges
        // A missing badges or icons object passes null to the loader.
        ImageLoader.loadImage(mVipBadge, badges?.icons?.get(1))
        ImageLoader.loadImage(mVipBadgeBig, badges?.icons?.get(2))
        // Status values other than 1, 2 and 3 leave both texts as they were.
        when (userVipInfo.status) {
            1, 2 -> {
                mVipPrivilegeText.text = ResourceUtils.getAppString(R.string.livesdk_vip_enter_live_room_privilege_active)
                // For example, with a remainTime of 3 and a remainTimeToInactive of 7, the
                // end-soon text is formatted with 3. With a remainTime of 10, the end date is
                // shown instead.
                if (userVipInfo.remainTime <= VIP_CONFIG.remainTimeToInactive) {
                    mRemainTimeText.text = TextFormatUtils.format(ResourceUtils.getAppString(R.string.livesdk_vip_end_soon), userVipInfo.remainTime)
                } else {
                    mRemainTimeText.text = TextFormatUtils.format(ResourceUtils.getAppString(R.string.livesdk_vip_active_tip), formatEndDate(userVipInfo))
                }
            }
            3 -> {
                mRemainTimeText.text = ResourceUtils.getAppString(R.string.livesdk_vip_remain_preserved_days)
                // The sum is passed to the string format. For example, a protectiveTime of 30 and
                // a remainTime of 5 give 35.
                mVipPrivilegeText.text = TextFormatUtils.format(ResourceUtils.getAppString(R.string.livesdk_vip_enter_live_room_privilege_inactive), VIP_CONFIG.protectiveTime + userVipInfo.remainTime)
            }
        }
    }
}
