/*
 * Drives the airdrop-gift toolbar button from values in a DataCenter. bindView stores the view and
 * data center, removes the extended AIRDROP_GIFT entry from the room toolbar, applies the current
 * status, then observes status and landscape-hiding keys, which onChanged routes into applyStatus
 * or a bubble dismissal. applyStatus hides the button when no config is stored; otherwise it
 * records the status, manages the tip bubble and posts ApplyStatusRunnable to the view. The bubble
 * field is shared: BubbleShowRunnable sets it, while status changes, landscape hiding and
 * unbindView close it.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.widget.bubble.BubbleView
import com.bytedance.android.livehostapi.foundation.ChargeCallback
import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToolbarAirdropGiftBehavior(context: Context?) : Observer<KVData>,
    ToolbarListener.ToolbarViewListener {
    @JvmField var toolbarView: View? = null
    /**
     * Last status accepted by applyStatus while a config existed; onClick branches on it. Starts
     * at 1, the same default bindView reads.
     */
    @JvmField var status = 1
    @JvmField var dataCenter: DataCenter? = null
    @JvmField internal var isAnchor = false
    /**
     * Tip bubble currently shown; it gets a non-null value only from BubbleShowRunnable, so it
     * stays null during the 100 ms delay after a tip is scheduled.
     */
    @JvmField var bubble: BubbleView? = null
    private var roomId: Long = 0
    @JvmField var context: Context? = context

    /**
     * Read from the data center on every access, so it is null before bindView and whenever
     * nothing is stored under the key; each caller bails out or hides the button on null.
     */
    private val airdropGiftConfig: AirDropGiftConfig?
        get() {
            val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 29708)
            if (patch.isSupported) {
                return patch.result as AirDropGiftConfig?
            }
            val dataCenter = this.dataCenter
            return dataCenter?.get("data_airdrop_gift_config", null)
        }

    override fun bindView(view: View, dataCenter: DataCenter) {
        // Each method here first calls PatchProxy; when that reports the call as supported, the
        // method skips its own body.
        if (PatchProxy.proxy(
                arrayOf(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                29707
            ).isSupported
        ) {
            return
        }
        this.toolbarView = view
        this.dataCenter = dataCenter
        isAnchor =
            dataCenter.get("data_is_anchor", false)
        roomId =
            dataCenter.get("data_room_id", 0L)
        ToolbarManager.getRoomToolbar()
            .removeButtonEntry(ToolbarButton.AIRDROP_GIFT.extended())
        // Applied once before observing, so the button reflects the stored state even if no change
        // ever arrives; a missing key falls back to 1.
        applyStatus(
            dataCenter.get("data_airdrop_gift_status", 1)
        )
        // Both keys are delivered to onChanged; unbindView calls removeObserver(this) to stop
        // them.
        dataCenter.observeForever("data_airdrop_gift_status", this)
            .observe("data_is_hiding_landscape_buttons", this)
    }

    override fun onToolbarEvent(command: ToolbarCommand) {
        if (!PatchProxy.proxy(
                arrayOf(command),
                this,
                changeQuickRedirect,
                false,
                29712
            ).isSupported
        ) {
        }
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (!PatchProxy.proxy(
                arrayOf(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                29709
            ).isSupported
        ) {
            // Closes any visible tip, but the bubble field itself is left set.
            dataCenter.removeObserver(this)
            val bubble = this.bubble
            bubble?.dismiss()
        }
    }

    override fun onChanged(kvData: KVData?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(kvData),
                this,
                changeQuickRedirect,
                false,
                29711
            ).isSupported
        ) {
            val key = kvData?.key ?: return
            // Switching on the hash and then comparing the string keeps a colliding key from
            // matching; any other key is ignored.
            when (key.hashCode()) {
                -1512835642 -> if (key == "data_airdrop_gift_status") {
                    // A null or non-Int value leaves the current status untouched.
                    val data = kvData?.data as Int? ?: return
                    applyStatus(data)
                }
                1883240861 -> if (key == "data_is_hiding_landscape_buttons") {
                    val it = kvData?.data as Boolean? ?: return
                    // Only true has an effect, closing the bubble with dismissImmediately and
                    // dropping it; false leaves any bubble in place.
                    if (it) {
                        val bubble = this.bubble
                        bubble?.dismissImmediately()
                        this.bubble = null
                    }
                }
            }
        }
    }

    private fun applyStatus(status: Int) {
        if (!PatchProxy.proxy(
                arrayOf(status),
                this,
                changeQuickRedirect,
                false,
                29713
            ).isSupported
        ) {
            val config = this.airdropGiftConfig
            // Without a config the button is hidden and the status field keeps its previous value.
            if (config == null) {
                val toolbarView = this.toolbarView
                toolbarView?.setVisibilityGone()
                return
            }
            this.status = status
            // Example: status 3 with shouldShowTip true schedules the bubble, clears the flag and
            // posts ApplyStatusRunnable; a second status 3 only posts the runnable. Statuses 1 and
            // 2 close any bubble; any other value is stored but returns before the runnable is
            // posted.
            when (status) {
                1 -> {
                    val bubble2 = this.bubble
                    bubble2?.dismiss()
                    this.bubble = null
                }
                2 -> {
                    val bubble3 = this.bubble
                    bubble3?.dismiss()
                    this.bubble = null
                }
                // The tip bubble is shown only once per config
                3 -> if (config.shouldShowTip) {
                    scheduleBubble()
                    config.shouldShowTip = false
                }
                else -> return
            }
            val view = this.toolbarView
            // Runs later on the view's message queue, and not at all when toolbarView is null.
            view?.post(ApplyStatusRunnable(this, config))
        }
    }

    private fun scheduleBubble() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                29705
            ).isSupported
        ) {
            val config = this.airdropGiftConfig ?: return
            val view = this.toolbarView ?: return
            // Config and view are captured now, so the bubble uses them even if the fields change
            // within the 100 ms delay.
            view.postDelayed(
                BubbleShowRunnable(
                    view,
                    this,
                    config
                ), 100
            )
        }
    }

    override fun onClick(view: View?) {
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 29710).isSupported) {
            val config = this.airdropGiftConfig ?: return
            // Clicks in any status other than 2 and 3, including the initial 1, do nothing.
            when (this.status) {
                2 -> ToastUtils.showToast(config.disablePopupTip)
                3 -> {
                    // A separate PatchProxy check can skip only the ChatroomEvent post.
                    if (!PatchProxy.proxy(
                            emptyArray<Any>(),
                            this,
                            ToolbarAirdropGiftBehavior.Companion.changeQuickRedirect,
                            false,
                            29704
                        ).isSupported
                    ) {
                        EventBus.getInstance().post(ChatroomEvent(100))
                    }
                }
            }
        }
    }

    /**
     * Shows the enable tip as a drop-down bubble anchored to the toolbar view and hands it to the
     * behavior, which then owns its dismissal.
     */
    class BubbleShowRunnable internal constructor(
        private val view: View,
        private val behavior: ToolbarAirdropGiftBehavior,
        private val config: AirDropGiftConfig
    ) : Runnable {

        override fun run() {
            if (!PatchProxy.proxy(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    29702
                ).isSupported
            ) {
                // Without enable tip text no bubble is built and behavior.bubble is unchanged.
                val text = this.config.enablePopupTip ?: return
                // Requires behavior.context to be an Activity, since the bubble builder takes one.
                val activity = behavior.context as Activity
                // Auto-dismisses after 3000 ms, takes no outside touches or focus, and is offset
                // by 3 dp converted to pixels.
                val bubble = BubbleView.BubbleBuilder(activity).setAutoDismiss(true).setText(text)
                    .setDuration(3000L).setOutsideTouchable(false).setFocusable(false)
                    .setOffset(DensityUtils.dpToPx(behavior.context, 3.0f).toInt())
                    .build()
                bubble.prepare()
                bubble.asDropDown(view, Gravity.TOP, true)
                behavior.bubble = bubble
            }
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * On a successful charge, flags the data center to show the first-charge icon; failures are
     * ignored.
     */
    class ChargeIconListener internal constructor(private val behavior: ToolbarAirdropGiftBehavior) :
        ChargeCallback.Listener {

        override fun onSuccess() {
            if (!PatchProxy.proxy(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    29701
                ).isSupported
            ) {
                // Does nothing when the behavior has not been bound to a data center.
                val dataCenter = behavior.dataCenter ?: return
                dataCenter.put("show_user_first_charge_icon", true)
            }
        }

        override fun onFailure() {}

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
