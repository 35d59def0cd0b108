/*
 * Drives the VIP seat entry in a live room: it shows the first listed user's avatar and a
 * formatted total count, and posts an entry event when tapped. onInit binds the views and creates
 * the VipSeatPresenter, which must exist before onLoad binds it and queries by room id. The
 * presenter's results and errors come back through the IVipSeatView callbacks, and these all end
 * in showAvatar and updateCountText. onLoad also registers keyboard observers and a RefreshEvent
 * subscription. onUnload removes both and unbinds the presenter.
 */
package com.bytedance.android.livesdk.rank.view.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ClickDebouncer
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.RefreshEvent
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.message.model.VIPInfoMessage
import com.bytedance.android.livesdk.message.model.VIPSeatMessage
import com.bytedance.android.livesdk.rank.IVipSeatView
import com.bytedance.android.livesdk.rank.a.SeatCapacity
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResult
import com.bytedance.android.livesdk.rank.presenter.VipSeatPresenter
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.model.LiveVipSettings
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.disposables.CompositeDisposable

/**
 * <h1>概览</h1>
 * <ul>
 *     <li>类别： 布局Widget</li>
 *     <li>效果：
 *     <ul>
 *         <li>VIP席位入口</li>
 *         <li>显示首位上榜用户的头像</li>
 *         <li>显示上榜总人数（totalCount）</li>
 *     </ul>
 *     </li>
 * </ul>
 *
 * <h1>详情</h1>
 * <ul>
 *     <li>数据来源：
 *     <ul>
 *         <li>初始数据：{@link #mVipSeatPresenter}</li>
 *         <li>实时数据：VIPSeatMessage</li>
 *     </ul>
 *     </li>
 * </ul>
 */
class LiveVipSeatWidget : LiveRecyclableWidget(), View.OnClickListener, Observer<KVData>, IVipSeatView {

    /**
     * The presenter.
     */
    private lateinit var mVipSeatPresenter: VipSeatPresenter
    /**
     * The disposables.
     */
    private val disposables = CompositeDisposable()

    /**
     * view of avatar
     */
    private lateinit var mAvatar: HSImageView
    /**
     * view of avatar border
     */
    private lateinit var mAvatarBorder: ImageView
    /**
     * view of count
     */
    private lateinit var mCountText: TextView
    /**
     * view to hold count text
     */
    private lateinit var mCountTextContainer: View

    /**
     * Set in onLoad from "data_room"; it stays null when nothing is stored under that key.
     */
    private var room: Room? = null

    /**
     * A non-null image shows the avatar with the bordered frame and loads it at the view's current
     * size, with a placeholder. Null hides the avatar and switches the frame to the no-avatar
     * variant.
     */
    private fun showAvatar(avatar: ImageModel?) {
        if (avatar != null) {
            UIUtils.setViewVisibility(mAvatar, View.VISIBLE)
            mAvatarBorder.setImageResource(R.drawable.ttlive_vip_avatar_border)
            ImageLoader.loadImage(mAvatar as ImageView, avatar, mAvatar.width, mAvatar.height, R.drawable.ic_placeholder_seat)
        } else {
            UIUtils.setViewVisibility(mAvatar, View.GONE)
            mAvatarBorder.setImageResource(R.drawable.ttlive_vip_avatar_border_none_avatar)
        }
    }

    private fun updateCountText(totalCount: Long?) {
        // A null count is shown as 0 rather than left blank.
        mCountText.text = CountFormatter.formatCountAdaptive(totalCount ?: 0L)

        // Margins are chosen from the raw count, so a null count gets the default margins, just as
        // a count below 1000 does.
        updateCountMargins(totalCount)
    }

    private fun updateCountMargins(totalCount: Long?) {
        // 动态适配：数字1000以上用小margin
        val layoutParams = mCountText.layoutParams as ViewGroup.MarginLayoutParams
        // Example: 999 keeps marginLeftDefault and marginRightDefault (10dp and 12dp), while 1000
        // or 1500 switches to marginLeftLarge and marginRightLarge (6dp and 8dp), which are the
        // smaller values.
        if (totalCount != null && totalCount >= 1000) {
            layoutParams.leftMargin = marginLeftLarge
            layoutParams.rightMargin = marginRightLarge
        } else {
            layoutParams.leftMargin = marginLeftDefault
            layoutParams.rightMargin = marginRightDefault
        }
        // Setting the params again is what makes the view apply the changed margins and lay itself
        // out again.
        mCountText.layoutParams = layoutParams
    }

    // region initialize
    override fun onInit(vararg args: Any?) {
        // 1 FIndView
        mAvatar = contentView.findViewById(R.id.avatar)
        mAvatarBorder = contentView.findViewById(R.id.avatar_border)
        mCountText = contentView.findViewById(R.id.count)
        mCountTextContainer = contentView.findViewById(R.id.text_container)

        // 2 Presenter
        mVipSeatPresenter = VipSeatPresenter()

        // 3 入口点击事件
        UIUtils.setClickListener(true, contentView, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps inside ClickDebouncer's window are dropped, so rapid repeated taps do not
                // each post the entry event.
                if (ClickDebouncer.isOutsideDebounceWindow())
                    onVipSeatRankListClick()
            }
        })
    }
    // endregion

    // region load / unload
    override fun onLoad(vararg args: Any?) {
        // 1 网络请求
        mVipSeatPresenter.onBindView(this)

        // 2 竖屏且屏宽不超过阈值时隐藏【总爵位数量】
        this.room = this.dataCenter?.get("data_room", null)
        // The presenter is queried with the room's id; with no room stored, no query is made.
        this.room?.apply {
            mVipSeatPresenter.queryVipSeat(id)
        }
        // A missing orientation value counts as portrait, both through the default given to get
        // and through the ?: when there is no data center.
        var isScreenPortrait = this.dataCenter?.get("data_is_portrait", true) ?: true
        if (isScreenPortrait) {
            // Width is converted to dp before it is compared with portraitWidthThreshold (400). A
            // 360dp-wide portrait screen hides the count container and a 411dp one shows it;
            // landscape always shows it.
            var screenWidth = ResourceUtils.px2dp(ResourceUtils.getScreenWidth())
            if (screenWidth > portraitWidthThreshold) {
                UIUtils.setViewVisibility(this.mCountTextContainer, View.VISIBLE)
            } else {
                UIUtils.setViewVisibility(this.mCountTextContainer, View.GONE)
            }
        } else {
            UIUtils.setViewVisibility(this.mCountTextContainer, View.VISIBLE)
        }

        // 3 主动接收输入键盘状态的变化
        val observer = this
        // The widget itself (onChanged) observes both keyboard keys. observeForever is not bound
        // to a lifecycle, so onUnload's removeObserver(this) is what detaches it.
        this.dataCenter?.observeForever("data_keyboard_status", observer)
                ?.observeForever("data_keyboard_status_douyin", observer)

        // 4 监听Bus事件
        disposables.add(EventBus.getInstance().toObservable(RefreshEvent::class.java)
                .subscribe(RefreshEventForwarder(this)))

        // 5 查询自我会员信息
        val currentUser = ServiceManager.getService(IUserService::class.java)?.user()?.queryCurrentUserInfo()
        // The current user's info is queried and subscribed with a plain BaseObserver; this widget
        // does not keep the result.
        currentUser?.subscribe(BaseObserver<User>())
    }

    /**
     * Undoes onLoad: the presenter is unbound, and clear() disposes the RefreshEvent subscription
     * while leaving the CompositeDisposable usable for the next onLoad of this recyclable widget.
     */
    override fun onUnload() {
        // 1 网络请求
        mVipSeatPresenter.onUnbind()

        // 2 取消订阅
        disposables.clear()
        this.dataCenter?.removeObserver(this)
    }
    // endregion

    // region IVipSeatView
    /**
     * 霸榜信息回调
     */
    override fun showVipSeat(vipSeatMessage: VIPSeatMessage?) {
        // A null message or an empty topUsers list hides the avatar. The count update below still
        // runs and shows 0 when the message is null.
        if (vipSeatMessage == null || Lists.isEmpty(vipSeatMessage.topUsers)) {
            // 无上榜用户时隐藏头像
            showAvatar(null)
        } else {
            // 数据保护：判空
            var avatar = null as ImageModel?
            var topUserList = vipSeatMessage.topUsers
            if (topUserList != null) {
                // Only index 0 is read. An entry that is not a User makes the as? cast give null,
                // and that also hides the avatar.
                var user0 = topUserList[0] as? User
                if (user0 != null) {
                    avatar = user0.avatarThumb
                }
            }
            showAvatar(avatar)
        }

        // 上榜人数更新，显示上榜人数信息
        updateCountText(vipSeatMessage?.totalCount)
    }

    /**
     * 霸榜信息回调
     */
    override fun showVipSeatResult(vipSeatResult: VipSeatResult?) {
        // Handled the same way as showVipSeat, but applied to the presenter's VipSeatResult.
        if (vipSeatResult == null || Lists.isEmpty(vipSeatResult.topUsers)) {
            // 无上榜用户时隐藏头像
            showAvatar(null)
        } else {
            // 数据保护：判空
            var avatar = null as ImageModel?
            var topUserList = vipSeatResult.topUsers
            if (topUserList != null) {
                // An entry that is not a User, or one with a null avatarThumb, ends in
                // showAvatar(null).
                var user0 = topUserList[0] as? User
                if (user0 != null) {
                    avatar = user0.avatarThumb
                }
            }
            showAvatar(avatar)
        }

        // 上榜人数更新，显示上榜人数信息
        updateCountText(vipSeatResult?.totalCount)
    }

    /**
     * VIP-会员信息回调
     */
    override fun showVipInfo(vipInfoMessage: VIPInfoMessage?) {
        // 查询自我会员信息
        val currentUser = ServiceManager.getService(IUserService::class.java)?.user()?.queryCurrentUserInfo()
        // The message's content is not read; any VIP info message just queries the current user
        // again.
        currentUser?.subscribe(BaseObserver<User>())
    }

    /**
     * onError
     */
    override fun showError(error: Throwable?) {
        // Falls back to the empty state: no avatar, and the count text shows "0" with the default
        // margins.
        this.showAvatar(null)
        this.updateCountText(0)
    }

    /**
     * onVipSeatError
     */
    override fun onVipSeatError(error: Throwable?) {
        // The error is handed to ViewModule.callback together with this widget; the views are left
        // as they were.
        ViewModule.callback(this, error)
    }
    // endregion

    // region Sure Hook
    /**
     * 获取当前的页面名称 Get page name
     */
    override fun getPageName(): String {
        return ViewModule.getPageName(this)
    }

    /**
     * 返回Layout ID Get layout id
     */
    override fun getLayoutId(): Int {
        // This layout must contain avatar, avatar_border, count and text_container, which onInit
        // looks up.
        return R.layout.ttlive_vip_seat_layout
    }

    /**
     * 处理点击事件
     */
    override fun onClick(v: View?) {
    }

    /**
     * 处理输入键盘事件
     */
    public override fun onChanged(kvData: KVData?) {
        // Updates with no data are ignored, so a null payload never changes visibility.
        if (kvData != null && kvData.getData<Any>() != null) {
            when (kvData.key) {
                "data_keyboard_status", "data_keyboard_status_douyin" -> {
                    // A shown keyboard hides the whole widget container and a hidden keyboard
                    // shows it; a null Boolean counts as shown.
                    val isShow = kvData.getData<Boolean>() ?: true
                    UIUtils.setViewVisibility(this.containerView, if (isShow) View.GONE else View.VISIBLE)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 刷新用户信息与钱包
     */
    fun onEvent(event: RefreshEvent)
    {
        // User info is queried again first, and then the wallet is refreshed through
        // IWalletService.
        onVipInfoFoldConfirm()
        ServiceManager.getService(IWalletService::class.java).walletCenter().refreshWallet()
    }
    // endregion

    // region VIP-入口点击
    /**
     * 点击VIP入口
     */
    private fun onVipSeatRankListClick() {
        // 1. 发送事件并上报
        EventBus.getInstance().post(SeatCapacity(32))
        // Runs after SeatCapacity(32) is posted on the bus. It logs the entrance click with the
        // Room class and an empty EventPageInfo.
        EventTracker.getInstance().sendLog("livesdk_vip_live_entrance_click", com.bytedance.android.livesdkapi.depend.model.live.Room::class.java, EventPageInfo())
    }

    /**
     * 查询当前用户信息
     */
    private fun onVipInfoFoldConfirm()
    {
        val userCenter = ServiceManager.getService(IUserService::class.java)?.user()
        // Returns early only when a user center is found and reports no login.
        if (userCenter != null && !userCenter.isLogin()) return
        this.dataCenter?.let {
            // The room is read again from the data center, not from the room field, so it reflects
            // the "data_room" value at refresh time.
            var room: Room? = it.get("data_room", null)
            room?.let {
                with(HashMap<String, String>()){
                    // Inside with(), put fills the new map. It holds the current user's id and
                    // secUid, fixed "packed_level" and "request_from" values, and the id of the
                    // room from the inner let.
                    put("target_uid",ServiceManager.getService(IUserService::class.java).user().currentUserId.toString())
                    put("sec_target_uid",ServiceManager.getService(IUserService::class.java).user().currentUser.secUid)
                    put("packed_level","2")
                    put("request_from","admin")
                    put("current_room_id",it.id.toString())
                    // Inside with(), this is the map, so queryUser receives these parameters.
                    // UserExtractor unwraps the response to its User, AutoDispose ends the
                    // subscription with the widget's lifecycle, and ErrorConsumer gets the errors.
                    ServiceManager.getService(IUserService::class.java).user().queryUser(this)
                        .map(UserExtractor.instance)
                        .`as`(AutoDispose.bind(this@LiveVipSeatWidget as LifecycleOwner)).subscribe(UserConsumer(this@LiveVipSeatWidget),ErrorConsumer.instance)
                }
            }
        }
    }
    // endregion
    companion object {
        /**
         * The margin right default.
         */
        @JvmField val marginRightDefault = ResourceUtils.dp2px(12f)

        /**
         * The margin left default.
         */
        @JvmField val marginLeftDefault = ResourceUtils.dp2px(10f)

        /**
         * The margin left large.
         */
        @JvmField val marginLeftLarge = ResourceUtils.dp2px(6f)

        /**
         * The margin right large.
         */
        @JvmField val marginRightLarge = ResourceUtils.dp2px(8f)

        /**
         * Threshold width to hide count text in portrait mode.
         */
        const val portraitWidthThreshold = 400

        /**
         * vip config
         */
        @JvmField val vipConfig = LiveSettingKeys.LIVE_VIP_CONFIG_KEY.value as LiveVipSettings
    }
}
