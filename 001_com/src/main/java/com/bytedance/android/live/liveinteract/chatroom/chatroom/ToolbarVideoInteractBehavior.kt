/*
 * Drives the toolbar's interact button. It binds the button's icon, number badge and a one-time
 * tips popup to a DataCenter, reacts to SessionStats interact-status changes and forwards clicks
 * to the supplied listener. bindView has to run first, because it captures the views, the
 * DataCenter and the anchor flag that every other method reads. unbindView detaches the observers
 * and closes the popup. Visibility depends on three flags: toolbar visible, more dialog shown and
 * landscape allowed. updateVisibility combines them, and while the more dialog is shown it moves
 * click handling onto the fans toolbar's INTERACTION_MORE button through a wrapper.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import com.bytedance.android.livesdk.R
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverter
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.liveinteract.api.BitFlags
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi
import com.bytedance.android.live.liveinteract.plantform.effect.GiftEffectLoader
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.LandscapeVisibilityCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.MoreDialogCommand
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.observable.Observer2
import com.bytedance.android.livesdk.popup.Popup
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ToolbarVideoInteractBehavior(
    mOnInteractClickListener: OnInteractClickListener,
    mLifecycleOwner: LifecycleOwner
) : ToolbarListener.ToolbarViewListener,
    Observer<KVData?> {

    /**
     * Supplied by the owner. getInteractStatus is read as a bit set when the anchor receives a
     * status change other than 0.
     */
    interface OnInteractClickListener {
        /**
         * 互动按钮被点击了
         */
        fun onInteractClicked()

        /**
         * 获取当前的互动状态位
         */
        fun getInteractStatus(): Int
    }

    /**
     * Popup offsets in dp, converted with dp2px in showPopup.
     */
    private val offsetX = 1
    private val offsetY = -4

    private var anchorView: View? = null
    private var animationView: LottieAnimationView? = null
    private var dotView: View? = null
    private var numberTextView: TextView? = null
    private var context: Context? = null
    private var isInitialized = false
    private var isBound = false
    /**
     * Copied from the room context in bindView. When false, updateVisibility ignores the
     * more-dialog state entirely.
     */
    private var isInteractEnabled = true
    /**
     * Set by MoreDialogCommand. While true, the button itself is hidden and clicks arrive through
     * the fans toolbar's INTERACTION_MORE button.
     */
    private var isMoreDialogShown = false
    /**
     * Set by LandscapeVisibilityCommand. It is consulted only when interaction is not enabled.
     */
    private var isInteractAllowed = true
    private var isAnchor = false

    /**
     * Non-null exactly while registered on INTERACTION_MORE. The null checks in updateVisibility
     * keep it from being registered twice or removed when absent.
     */
    private var toolbarListener: ToolbarBehaviorWrapper? = null

    /**
     * The last visibility passed to updateVisibility. onToolbarEvent replays it so that new flag
     * values take effect.
     */
    private var isToolbarVisible = false

    private val listener: OnInteractClickListener = mOnInteractClickListener
    private var lifecycleOwner: LifecycleOwner = mLifecycleOwner
    private var dataCenter: DataCenter? = null
    private var popupWindow: Popup? = null

    /**
     * Registered with SessionStats in bindView and removed in unbindView. For the anchor, status 0
     * restores the default icon. Any other value, including null, shows the cancel-mic icon unless
     * the listener's status has all bits of 32 set. For the audience, 1 and 2 play the level-one
     * and level-two animations over an animated background, and anything else, including null,
     * shows the audience icon.
     */
    private val interactStatusListener = object : Observer2<Int> {
        override fun onChanged2(t: Int?) {
            if (isAnchor) {
                if (t != null && t == 0) {
                    updateInteractIcon(R.drawable.ttlive_interact_icon, R.drawable.ttlive_interact_icon, 1f)
                } else if (!BitFlags.hasAllFlags(listener.getInteractStatus(), 32)) {
                    animationView?.setImageResource(R.drawable.ttliveavi_interact_microconnect_live_cancelmic_icon)
                }
            } else {
                if (t != null && t == 1) {
                    GiftEffectLoader.playGiftEffect(LiveSettingKeys.ASSET_ANIM_ID_MAP.value.levelOneAnimId, animationView, lifecycleOwner)
                    animationView?.setBackgroundResource(R.drawable.ttliveavi_audio_live_animated_bg)
                } else if (t != null && t == 2) {
                    GiftEffectLoader.playGiftEffect(LiveSettingKeys.ASSET_ANIM_ID_MAP.value.levelTwoAnimId, animationView, lifecycleOwner)
                    animationView?.setBackgroundResource(R.drawable.ttliveavi_audio_live_animated_bg)
                } else {
                    updateInteractIcon(R.drawable.ttliveavi_interact_microconnect_livechat_audience_icon, R.drawable.ttliveavi_interact_microconnect_livechat_audience_icon, 1f)
                }
            }
        }
    }

    init {
        isInteractEnabled = true
        isInteractAllowed = true
    }

    override fun bindView(view: View, dataCenter: DataCenter) {
        anchorView = view
        context = view.context

        this.isAnchor = DataCenterHelper.getRoomContext(dataCenter).isAnchor
        this.dataCenter = dataCenter

        isInteractEnabled = DataCenterHelper.getRoomContext(dataCenter).isInteractEnabled
        animationView = view.findViewById(R.id.toolbar_imageview_for_interact)
        dotView = view.findViewById(R.id.toolbar_dot_number_interact)
        numberTextView = view.findViewById(R.id.toolbar_number_text)

        isInitialized = true

        isBound = true

        // Starts from the default icon. The SessionStats observer added below replaces it when the
        // status changes.
        updateInteractIcon(R.drawable.ttlive_interact_icon, R.drawable.ttlive_interact_icon, 1f)

        // All four keys are observed with this object, but onChanged acts on only three of them:
        // data_interact_tips_show matches no branch there.
        dataCenter.observe("data_interact_tips_show", this)
        dataCenter.observe("cmd_send_show_apply_popup_success", this)
        dataCenter.observe("data_video_talk_dot_with_number_show", this)
        dataCenter.observe("data_interact_number_dot_show", this)

        // Requires the audience-interact setting and an anchor. The flag is set before the popup
        // is posted, so the tip is shown at most once while the flag stays true.
        if (LiveSettingKeys.LIVE_INTERACT_AUDIENCE_ENABLE.value
            && isAnchor
            && !LivePluginProperties.INTERACT_AUDIENCE_TIPS_SHOW.raw
        ) {
            LivePluginProperties.INTERACT_AUDIENCE_TIPS_SHOW.raw = true
            // Posted to the view's message queue, so the popup appears after bindView returns,
            // against the anchor view captured above.
            view.post(object : Runnable {
                override fun run() {
                    val text = ResourceUtils.getAppString(R.string.ttlive_interact_audience_anchor_tips)
                    showPopup(text)
                    // Closes the tip after 5 seconds on the main thread. The timer is disposed
                    // with lifecycleOwner.
                    Single.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(autoDispose())
                        .subscribe {
                            dismissPopup()
                        }
                }
            })
        }

        SessionStats.getInstance().addObserver(interactStatusListener)

        (dataCenter.get("data_live_mode") as LiveMode?)?.let {
            if (isAnchor && (it == LiveMode.VIDEO || it == LiveMode.AUDIO)) {
                val params: HashMap<String, String> = hashMapOf("action_type" to "show")
                val liveType = if (it == LiveMode.VIDEO) {
                    "video_live"
                } else {
                    "voice_live"
                }
                params["live_type"] = liveType
                EventTracker.getInstance()
                    .track(
                        "livesdk_guest_connection_anchor",
                        params,
                        Room::class.java
                    )
            }
        }
    }

    /**
     * Observers are removed from the DataCenter stored in bindView; the dataCenter argument is not
     * used.
     */
    override fun unbindView(view: View, dataCenter: DataCenter) {
        this.dataCenter?.removeObserver(this)
        SessionStats.getInstance().removeObserver(interactStatusListener)
        dismissPopup()
    }

    /**
     * The two badge keys are handled identically. A non-empty string becomes the badge text, an
     * empty string hides the badge, and a null value leaves it unchanged. The data must be a
     * String or null, because the cast throws otherwise.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData?.key == "data_video_talk_dot_with_number_show") {
            var showMessage: String? = kvData.data as String?
            if (showMessage != null) {
                if (TextUtils.isEmpty(showMessage)) {
                    numberTextView?.visibility = View.GONE
                } else {
                    numberTextView?.text = showMessage
                    numberTextView?.visibility = View.VISIBLE
                }
            }
        } else if (kvData?.key == "data_interact_number_dot_show") {
            var showMessage: String? = kvData.data as String?
            if (showMessage != null) {
                if (TextUtils.isEmpty(showMessage)) {
                    numberTextView?.visibility = View.GONE
                } else {
                    numberTextView?.text = showMessage
                    numberTextView?.visibility = View.VISIBLE
                }
            }
        } else if (kvData?.key == "cmd_send_show_apply_popup_success") {
            // Requires a current room, since the !! throws when RoomService2 returns none. The
            // returned count is logged by ApplyPopupCountConsumer and failures by
            // ErrorLogConsumer. The request is disposed with lifecycleOwner.
            val currentRoom = ServiceManager.getService(RoomService2::class.java).getCurrentRoom()!!
            ApiServiceProvider.getInstance().getService(LinkAudienceApi::class.java)
                .showApplyPopupSuccess(currentRoom.id, 1)
                .compose(RxUtils.createSubject())
                .`as`(autoDispose())
                .subscribe(ApplyPopupCountConsumer, ErrorLogConsumer)
        }
    }

    /**
     * Tracks a click event under the same mode rules as the show event in bindView. It then sets
     * LinkPkDataManager's extraInfo before calling onInteractClicked, so the value is already
     * updated when the listener runs.
     */
    override fun onClick(v: View) {
        (dataCenter?.get("data_live_mode") as LiveMode?)?.let {
            if (isAnchor && (it == LiveMode.VIDEO || it == LiveMode.AUDIO)) {
                var params: HashMap<String, String> = hashMapOf("action_type" to "click")
                val liveType = if (it == LiveMode.VIDEO) {
                    "video_live"
                } else {
                    "voice_live"
                }
                params["live_type"] = liveType
                EventTracker.getInstance()
                    .track(
                        "livesdk_guest_connection_anchor",
                        params,
                        Room::class.java
                    )
            }
        }
        LinkPkDataManager.getInstance().extraInfo = "live_room_show"
        listener.onInteractClicked()
    }

    /**
     * Example: toolbar VISIBLE, interaction enabled and more dialog shown. The button becomes
     * GONE, a wrapper is registered on INTERACTION_MORE and data_has_interact_more becomes true.
     * When interaction is disabled the method returns early, so data_has_interact_more is not
     * written on that path.
     */
    fun updateVisibility(visibility: Int) {
        isToolbarVisible = visibility == View.VISIBLE

        // With interaction disabled, only the toolbar flag and the landscape permission decide
        // visibility.
        if (!isInteractEnabled) {
            if (isToolbarVisible && isInteractAllowed) {
                anchorView?.visibility = View.VISIBLE
            } else {
                anchorView?.visibility = View.GONE
            }
            return
        }
        // While the more dialog is shown, the button stays hidden even if the toolbar is visible.
        // Clicks are routed through INTERACTION_MORE instead, and that registration is dropped
        // once the toolbar hides.
        if (isMoreDialogShown) {
            anchorView?.visibility = View.GONE
            if (isToolbarVisible) {
                if (toolbarListener == null) {
                    this.toolbarListener =
                        ToolbarBehaviorWrapper(this)
                    ToolbarManager.getFansToolbar().setButtonClickListener(
                        ToolbarButton.INTERACTION_MORE,
                        toolbarListener
                    )
                }
            } else if (toolbarListener != null) {
                ToolbarManager.getFansToolbar().removeButtonListener(
                    ToolbarButton.INTERACTION_MORE,
                    toolbarListener
                )
                toolbarListener = null
            }
        } else {
            // Outside the more dialog, any INTERACTION_MORE registration is dropped and the
            // requested visibility is applied directly.
            if (toolbarListener != null) {
                ToolbarManager.getFansToolbar().removeButtonListener(
                    ToolbarButton.INTERACTION_MORE,
                    toolbarListener
                )
                toolbarListener = null
            }
            // The raw value is applied, so INVISIBLE stays INVISIBLE here, even though
            // isToolbarVisible counts it as hidden.
            anchorView?.visibility = visibility
        }
        dataCenter?.put("data_has_interact_more", isToolbarVisible && isMoreDialogShown)
    }

    /**
     * Both commands update a flag and then replay the last toolbar visibility, so the change takes
     * effect without another outside call to updateVisibility.
     */
    override fun onToolbarEvent(command: ToolbarCommand) {
        if (command is MoreDialogCommand) {
            isMoreDialogShown = command.shown

            updateVisibility(if (isToolbarVisible) View.VISIBLE else View.GONE)

            // True only when the dialog is shown and the toolbar is visible. This matches
            // data_has_interact_more, except that this key is also written when interaction is
            // disabled.
            if (isMoreDialogShown && isToolbarVisible) {
                dataCenter?.put("data_more_dialog_is_show_interact_more", true)
            } else {
                dataCenter?.put("data_more_dialog_is_show_interact_more", false)
            }
        } else if (command is LandscapeVisibilityCommand) {
            // Any value other than VISIBLE, including INVISIBLE, counts as not allowed.
            isInteractAllowed = command.visibility == View.VISIBLE
            updateVisibility(if (isToolbarVisible) View.VISIBLE else View.GONE)
        }
    }

    /**
     * 设置互动按钮图标，特殊直播间使用第二个图标并设置透明度
     */
    private fun updateInteractIcon(
        mLinkIcon: Int,
        mLinkIconForRed: Int,
        mAlpha: Float
    ) {
        // Clears any running animation and the animated background first, so a static icon
        // replaces the audience animations. The alpha is applied only in the special-room or
        // special-scene branch; the normal branch keeps whatever alpha the view already has.
        animationView?.clearAnimation()
        animationView?.setBackgroundResource(0)
        if (!DataCenterHelper.isSpecialRoom(dataCenter) && !DataCenterHelper.isSpecialScene(dataCenter)) {
            animationView?.setImageResource(mLinkIcon)
        } else {
            animationView?.setImageResource(mLinkIconForRed)
            animationView?.alpha = mAlpha
        }
    }

    @SuppressLint("InflateParams")
    private fun showPopup(text: String) {
        // Closes any popup still showing, so only one is on screen before the reference is
        // replaced.
        dismissPopup()
        var popupView: View =
            LayoutInflater.from(context).inflate(R.layout.ttlive_toolbar_popup, null)
        val tvTips = popupView.findViewById<TextView>(R.id.tv_tips)
        val arrow = popupView.findViewById<View>(R.id.iv_pop_arrow)
        tvTips.text = text
        popupWindow =
            Popup.create(context)
                .setContentView(popupView)
                .setOutsideTouchable(true)
                .build()
        // Nothing is shown without an anchor view, even though the popup has already been built.
        anchorView?.let { anchor ->
            popupWindow?.showAt(
                anchor,
                1, 0,
                ResourceUtils.dp2px(offsetX.toFloat()), ResourceUtils.dp2px(offsetY.toFloat())
            )
            // For the anchor, the arrow's left margin is set to the anchor view's horizontal
            // centre, x plus half its width. For example, x 200 and width 48 give 224 px. For the
            // audience, the arrow is centred by gravity only when its params are LinearLayout
            // params.
            if (isAnchor) {
                UIUtils.updateLayoutMargin(
                    arrow,
                    (anchor.x + anchor.width / 2).toInt(),
                    -3,
                    -3,
                    -3
                )
            } else {
                val lp = arrow.layoutParams
                if (lp != null && lp is LinearLayout.LayoutParams) {
                    lp.gravity = Gravity.CENTER
                    arrow.layoutParams = lp
                }
            }
        }
    }

    private fun dismissPopup() {
        // Does nothing when no popup exists or it is not showing. The reference is kept after
        // dismissal.
        popupWindow?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Binds Rx streams to lifecycleOwner, so both the tip timer and the apply-popup request are
     * disposed with that lifecycle.
     */
    private fun <T> autoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.bind<T>(lifecycleOwner)
    }

    companion object

}
