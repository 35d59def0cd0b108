/*
 * Shows a bottom dialog of four anchor link switches, with their states taken from
 * LivePluginProperties and the SEND_GIFT_TO_OTHER_ANCHORS setting, and with animations on both the
 * content panel and the background. onCreate fills in the switch states and row visibility,
 * attaches one listener per switch (each listener is given the dialog), and then starts the entry
 * animations. The nested Consumer classes take an ApiResponse2 or a Throwable. On a response they
 * write the new value back into the matching LivePluginProperties entry, and on an error they log
 * it. The gift consumer also updates IGiftService and tracks an event. Back presses and background
 * taps close the dialog through the exit animation, and detaching from the window disposes the
 * disposables.
 */
package com.bytedance.android.live.liveinteract.multianchor.dialog

import com.bytedance.android.livesdk.R
import android.content.Context
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.HashMap

/**
 * Link setting dialog with four switches.
 */
class AnchorLinkSettingDialog(val room: Room, context: Context) :
    CommonBottomDialog(context) {

    /**
     * Passed to each PatchProxy.proxy call in the dialog's methods and nested consumers. Whenever
     * that call's result reports isSupported, the method returns before running its own body.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Disposed in onDetachedFromWindow. After that, RxJava's CompositeDisposable disposes anything
     * added to it right away, so subscriptions added late never stay live.
     */
    val disposables = CompositeDisposable()
    /**
     * All four animations are loaded once, from the constructor's context, and the same instances
     * are reused every time the dialog enters or exits.
     */
    val animationBgIn =
        AnimationUtils.loadAnimation(context, R.anim.anchor_link_setting_bg_in)
    val animationBgOut =
        AnimationUtils.loadAnimation(context, R.anim.anchor_link_setting_bg_out)
    val animationIn =
        AnimationUtils.loadAnimation(context, R.anim.anchor_link_setting_in)
    val animationOut =
        AnimationUtils.loadAnimation(context, R.anim.anchor_link_setting_out)


    override fun getLayoutId() = R.layout.dialog_anchor_link_setting

    /**
     * Starts the content exit and background exit animations together. dismiss is called only from
     * the content animation's onAnimationEnd, so the dialog stays on screen until the slide-out
     * has finished.
     */
    fun startExitAnimation() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                quickRedirect,
                false,
                13035
            ).isSupported
        ) {
            return
        }
        val it = animationOut
        // Overrides the duration from the animation resource with 250 ms. The background exit
        // animation keeps its resource duration.
        it.duration = 250
        it?.let { findViewById<LinearLayout>(R.id.layout_anchor_link_setting_content).startAnimation(animationOut) }
        animationOut.setAnimationListener(object : Animation.AnimationListener {
            // This is the listener's own field rather than the companion's, and it is always null
            // when it is passed to PatchProxy in onAnimationEnd.
            private val quickRedirect: ChangeQuickRedirect? = null
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        quickRedirect,
                        false,
                        13017
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })

        animationBgOut?.let { findViewById<View>(R.id.view_anchor_link_setting_background).startAnimation(it) }
    }

    /**
     * Back presses do not dismiss the dialog at once. They play the exit animation, whose end
     * handler dismisses it.
     */
    override fun onBackPressed() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                quickRedirect,
                false,
                13033
            ).isSupported
        ) {
            return
        }
        startExitAnimation()
    }

    /** If enable send gift to other anchors in multi live room*/
    var sendGiftToOtherAnchors = false

    /**
     * Looks up its views only after super.onCreate. Patch id 13031 guards the whole method, and
     * 13034 separately guards just the entry animation.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                quickRedirect,
                false,
                13031
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)

        // sendGiftToOtherAnchors is set to true only when the setting is both enabled and showing
        // its switch. Nothing in onCreate sets it back to false.
        val roomUserAttr = LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.value
        if (roomUserAttr.enable && roomUserAttr.showSwitch) {
            sendGiftToOtherAnchors = true
        }

        // There are three cases. If linking is off, the master switch is unchecked and the multi,
        // unfollow and gift rows are hidden, though their switches still load their stored values.
        // If linking is on and the gift setting has enable and showSwitch, all rows show. If
        // linking is on otherwise, for example with enable=true and showSwitch=false, only the
        // gift row is hidden.
        if (!LivePluginProperties.ANCHOR_LINK_IS_TURN_ON.raw()) {
            findViewById<Switch>(R.id.switch_apply_link_invitations).isChecked = false
            findViewById<FrameLayout>(R.id.fl_reveive_multi_link_invite).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_reveive_unfollow_link_invite).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_allow_gift_to_other_anchors).visibility = View.GONE

            // The three stored values must be non-null, because the !! makes a null raw() result
            // throw a NullPointerException here in onCreate.
            findViewById<Switch>(R.id.switch_apply_multi_link_invitations).isChecked =
                LivePluginProperties.ANCHOR_LINK_ACCEPT_MULTI_LINKMIC.raw()!!
            findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations).isChecked =
                LivePluginProperties.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.raw()!!
            findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors).isChecked =
                LivePluginProperties.ANCHOR_LINK_SUPPORT_SEND_GIFT_TO_LINKER.raw()!!
        } else {
            if (LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.value?.let {
                    it.enable && it.showSwitch
                } == true) {
                findViewById<Switch>(R.id.switch_apply_link_invitations).isChecked = true
                findViewById<Switch>(R.id.switch_apply_multi_link_invitations).isChecked =
                    LivePluginProperties.ANCHOR_LINK_ACCEPT_MULTI_LINKMIC.raw()!!
                findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations).isChecked =
                    LivePluginProperties.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.raw()!!
                findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors).isChecked =
                    LivePluginProperties.ANCHOR_LINK_SUPPORT_SEND_GIFT_TO_LINKER.raw()!!
            } else {
                findViewById<Switch>(R.id.switch_apply_link_invitations).isChecked = true
                findViewById<FrameLayout>(R.id.fl_allow_gift_to_other_anchors).visibility = View.GONE
                findViewById<Switch>(R.id.switch_apply_multi_link_invitations).isChecked =
                    LivePluginProperties.ANCHOR_LINK_ACCEPT_MULTI_LINKMIC.raw()!!
                findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations).isChecked =
                    LivePluginProperties.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.raw()!!
                findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors).isChecked =
                    LivePluginProperties.ANCHOR_LINK_SUPPORT_SEND_GIFT_TO_LINKER.raw()!!
            }
        }

        // The listeners are attached after every isChecked write above, so setting up the switches
        // does not trigger them. Only later toggles reach the listeners.
        findViewById<Switch>(R.id.switch_apply_link_invitations).setOnCheckedChangeListener(
            LinkInvitationSwitchListener(
                this
            )
        )
        findViewById<Switch>(R.id.switch_apply_multi_link_invitations).setOnCheckedChangeListener(
            MultiLinkSwitchListener(
                this
            )
        )
        findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations).setOnCheckedChangeListener(
            UnfollowLinkSwitchListener(
                this
            )
        )
        findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors).setOnCheckedChangeListener(
            GiftToAnchorsSwitchListener(
                this
            )
        )

        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                quickRedirect,
                false,
                13034
            ).isSupported
        ) {
            // Content and background enter together. The content animation gets a 250 ms duration,
            // and the background animation keeps its resource timing.
            animationIn.let {
                it.duration = 250
                it?.let { findViewById<LinearLayout>(R.id.layout_anchor_link_setting_content).startAnimation(animationIn) }
                animationBgIn?.let { findViewById<View>(R.id.view_anchor_link_setting_background).startAnimation(it) }
                // fillAfter keeps the background at the last frame of its enter animation after it
                // finishes, rather than snapping back to its layout state.
                animationBgIn.fillAfter = true
            }
        }

        // Tapping the background behind the panel closes the dialog the same way a back press
        // does, through startExitAnimation.
        findViewById<View>(R.id.view_anchor_link_setting_background).setOnClickListener(object : View.OnClickListener {
            private val quickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v),
                        this,
                        quickRedirect,
                        false,
                        13030
                    ).isSupported
                ) {
                    return
                }
                startExitAnimation()
            }
        })
    }

    /**
     * Calls super first and then disposes the disposables, so subscriptions added to them end once
     * the dialog leaves the window.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                quickRedirect,
                false,
                13036
            ).isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        disposables.dispose()
    }

    /**
     * Applies the master link switch result. The response body is never read, so any delivered
     * ApiResponse2 stores enabled into ANCHOR_LINK_IS_TURN_ON.
     */
    class LinkInvitationSaveConsumer(val enabled: Boolean) :
        Consumer<ApiResponse2<Void>> {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(empty: ApiResponse2<Void>) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(empty),
                    this,
                    quickRedirect,
                    false,
                    13018
                ).isSupported
            ) {
                return
            }
            LivePluginProperties.ANCHOR_LINK_IS_TURN_ON.setValue(enabled)
        }
    }

    /**
     * Holds no state, so one shared instance in the companion serves every subscription. It logs
     * under the dialog's tag and leaves the stored properties unchanged.
     */
    class LinkInvitationErrorConsumer : Consumer<Throwable> {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null

            val instance = LinkInvitationErrorConsumer()
        }

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(throwable),
                    this,
                    quickRedirect,
                    false,
                    13019
                ).isSupported
            ) {
                return
            }
            LiveLogger.error("AnchorLinkSettingDialog", throwable)
        }
    }

    /**
     * Stores enabled into ANCHOR_LINK_ACCEPT_MULTI_LINKMIC for any delivered response, without
     * reading its contents.
     */
    class MultiLinkSaveConsumer(val enabled: Boolean) :
        Consumer<ApiResponse2<Void>> {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(empty: ApiResponse2<Void>) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(empty),
                    this,
                    quickRedirect,
                    false,
                    13021
                ).isSupported
            ) {
                return
            }
            LivePluginProperties.ANCHOR_LINK_ACCEPT_MULTI_LINKMIC.setValue(enabled)
        }
    }

    /**
     * A stateless, shared error handler for the multi-link switch that only logs the throwable.
     */
    class MultiLinkErrorConsumer : Consumer<Throwable> {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null

            val instance = MultiLinkErrorConsumer()
        }

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(throwable),
                    this,
                    quickRedirect,
                    false,
                    13022
                ).isSupported
            ) {
                return
            }
            LiveLogger.error("AnchorLinkSettingDialog", throwable)
        }
    }

    /**
     * Stores enabled into ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE for any delivered response,
     * whatever it contains.
     */
    class UnfollowLinkSaveConsumer(val enabled: Boolean) :
        Consumer<ApiResponse2<Void>> {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(empty: ApiResponse2<Void>) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(empty),
                    this,
                    quickRedirect,
                    false,
                    13024
                ).isSupported
            ) {
                return
            }
            LivePluginProperties.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.setValue(enabled)
        }
    }

    /**
     * A stateless, shared error handler for the unfollow switch that only logs the throwable.
     */
    class UnfollowLinkErrorConsumer : Consumer<Throwable> {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null

            val instance = UnfollowLinkErrorConsumer()
        }

        override fun accept(e: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(e),
                    this,
                    quickRedirect,
                    false,
                    13025
                ).isSupported
            ) {
                return
            }
            LiveLogger.error("AnchorLinkSettingDialog", e)
        }
    }

    /**
     * Keeps the listener so that it can reach listener.dialog, which supplies the room ids and the
     * context that the tracking event needs.
     */
    class GiftToAnchorsSaveConsumer(val listener:
                                    GiftToAnchorsSwitchListener, val enabled: Boolean)
        :
        Consumer<ApiResponse2<Void>> {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(empty: ApiResponse2<Void>) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(empty),
                    this,
                    quickRedirect,
                    false,
                    13028
                ).isSupported
            ) {
                return
            }

            // The stored property and IGiftService are given the same enabled value one after the
            // other, so the property and the gift service agree after a successful response.
            LivePluginProperties.ANCHOR_LINK_SUPPORT_SEND_GIFT_TO_LINKER.setValue(enabled)


            val service = ServiceManager.getService(IGiftService::class.java)
            service.setAllowSendToOtherAnchors(enabled)

            val map = HashMap<String, String>()
            // Both ids come from the dialog's Room and are sent as strings.
            map["anchor_id"] = listener.dialog.room.ownerUserId.toString()
            map["room_id"] = listener.dialog.room.id.toString()

            // Rotation 0 or 180 gives room_orientation "0", and rotation 90 or 270 gives "1". For
            // example, Surface.ROTATION_90 makes isLTRLayout false, which writes "1".
            val windowManager =
                listener.dialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // A missing display counts as rotation 0
            val isLTRLayout = windowManager.defaultDisplay?.rotation?.let {
                it == Surface.ROTATION_0 || it == Surface.ROTATION_180
            } ?: kotlin.run {
                true
            }

            map["room_orientation"] = (if (isLTRLayout) "0" else "1")
            // The scene value is the string that IInteractService.changeMode2String returns for
            // 64.
            map["send_gift_scene"] = ServiceManager
                .getService(IInteractService::class.java)
                .changeMode2String(
                    64
                )
            // Records the new switch state as "on" or "off", which matches the enabled value just
            // stored.
            map["gift_guest_switch_type"] = if (enabled) "on" else "off"
            // Sends the collected map as the gift_guest_switch event, along with the ReportBuilder
            // and Room classes.
            EventTracker.getInstance().track("gift_guest_switch", map, ReportBuilder::class.java, Room::class.java)
        }
    }
}
