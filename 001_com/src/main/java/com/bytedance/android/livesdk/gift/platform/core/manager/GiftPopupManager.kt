/*
 * Keeps process-wide state for live-room gift effects and decides whether incoming gift messages
 * pass while effects are off or the player is hidden. It also shows one of two dialogs offering to
 * turn effects off when a performance degrade event arrives. On first access, init subscribes
 * three EventBus consumers: degrade events lead to popup, TextParams marks the live as ended, and
 * player-visibility events set isSuppressed and ask the DataCenter to clear gift messages. popup,
 * and the handleNormalGift path inside onMessage, do nothing until a caller stores live DataCenter
 * and Context references in the weak-reference fields. Any dialog button turns popupEnabled off
 * for good, and only init ever sets it back to true.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.gift.GiftType
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.event.AppContextProvider
import com.bytedance.android.livesdk.chatroom.event.GiftEndEvent
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.gift.platform.business.normal.helper.QueueHelper
import com.bytedance.android.livesdk.message.model.GiftComposeMessage
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.bytedance.android.livesdk.message.model.GiftUserMessage
import com.bytedance.android.livesdk.message.model.GiftWrapperMessage
import com.bytedance.android.livesdk.performance.DegradeEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.TextParams
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.HashMap

object GiftPopupManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Private, so only this object writes it. init sets it true and disablePopup sets it false, so
     * after one dialog button click no later popup call shows anything.
     */
    private var popupEnabled: Boolean = true
    /**
     * get current status of gift effect
     */
    var giftEffectEnabled: Boolean = true

    /**
     * Weak references let the host DataCenter, Context and dialog be collected. popup stops when
     * either of the first two is unset or cleared.
     */
    var dataCenterRef: WeakReference<DataCenter>? = null
    var contextRef: WeakReference<Context>? = null
    /**
     * Holds the most recently built dialog, so canShowDialog can refuse to stack a second one
     * while it is showing.
     */
    var dialogRef: WeakReference<AlertDialog>? = null

    /**
     * Read from the setting once, on first use. Later changes to the setting are not seen by this
     * object.
     */
    private val effectControlValue: Int by lazy {
        return@lazy LiveSettingKeys.LIVE_GIFT_EFFECT_CONTROL.value
    }
    var lastEventTime: Long = 0
    /**
     * True while the player is reported not visible. It turns on message filtering in onMessage
     * and blocks the permanent-closing dialog.
     */
    var isSuppressed: Boolean = false
    /**
     * Set by any TextParams event and never reset here. Once true, onMessage always returns false
     * and popup returns at once.
     */
    var isLiveEnded: Boolean = false

    /**
     * Lazily hands out the single SettingChangeObserver instance.
     */
    private val observerLazy: Lazy<Observer<KVData>> = lazy { GiftPopupManager.SettingChangeObserver }

    /**
     * Runs on first access to the object. Events posted before then are not received by these
     * consumers.
     */
    init {
        giftEffectEnabled = true
        popupEnabled = true
        EventBus.getInstance().register(DegradeEvent::class.java).subscribe(GiftPopupManager.PerformanceConsumer)
        EventBus.getInstance().register(TextParams::class.java).subscribe(GiftPopupManager.EndLiveConsumer)
        EventBus.getInstance().register(PlayerVisibilityEvent::class.java).subscribe(GiftPopupManager.ClearMessageConsumer)
    }

    object SettingChangeObserver : Observer<KVData> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onChanged(kVData: KVData?) {
            // When the PatchProxy call reports isSupported, the method returns at once and skips
            // its normal body. The same guard opens every method here.
            if (PatchProxy.proxy(arrayOf<Any?>(kVData), this, changeQuickRedirect, false, 31363).isSupported) {
                return
            }
            // A null KVData counts as enabled.
            GiftPopupManager.giftEffectEnabled = kVData?.getData(true) ?: true
            if (!GiftPopupManager.giftEffectEnabled) {
                // Disabling effects also clears gift messages already queued. A fresh Any() is put
                // each time, so every request is a new value.
                GiftPopupManager.getDataCenterRef(GiftPopupManager)?.get()?.put("cmd_clear_gift_message", Any())
            }
            // Picks one of two toast string resources by the new state.
            ToastUtils.showToast(if (GiftPopupManager.giftEffectEnabled) (2131570729) else (2131570728))
        }
    }

    /**
     * The argument is ignored; the shared field is returned.
     */
    @JvmStatic
    fun getDataCenterRef(from: GiftPopupManager): WeakReference<DataCenter>? {
        return GiftPopupManager.dataCenterRef
    }

    /**
     * Both parameters are ignored. It always sets popupEnabled false.
     */
    @JvmStatic
    fun disablePopup(from: GiftPopupManager, campaign: Boolean) {
        GiftPopupManager.popupEnabled = false
    }

    /**
     * Only for a non-null room, a NORMAL_GIFT and repeatEnd == 1, it builds a GiftEndEvent from
     * the converted combo info and publishes it under data_normal_gift_end_event. This happens
     * even while the message itself is filtered. A gift not found by id counts as type 1 and is
     * still published; only type 8 is skipped.
     */
    private fun handleNormalGift(message: GiftMessage3, room: Room?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message, room), this, changeQuickRedirect, false, 31376).isSupported) {
            return
        }
        if (room != null && GiftManager.inst().getGiftType(message.gift) == GiftType.NORMAL_GIFT && message.repeatEnd == 1) {
            val baseMessage = message.baseMessage
            val temp = QueueHelper()
            val comboGiftInfo = temp.convert(message, message.gift, room.getOwner())
            val giftEndEvent = GiftEndEvent(comboGiftInfo.sender, comboGiftInfo.giftName, comboGiftInfo.sendTime)
            giftEndEvent.baseMessage = baseMessage
            val findGiftById = GiftManager.inst().findGiftById(message.gift.id)
            val type = if (findGiftById != null) findGiftById.type else 1
            if (type != 8) {
                GiftPopupManager.dataCenterRef?.get()?.put("data_normal_gift_end_event", giftEndEvent)
            }
        }
    }

    /**
     * A null sender counts as another user, so it returns true. Otherwise it compares the sender
     * id with the current user id.
     */
    private fun isOtherUser(user: User?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 31369)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (user == null) {
            return true
        }
        return user.getId() != ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId()
    }

    /**
     * Returns true only when filtering is active (effects off or player hidden), the live has not
     * ended, and the event is one of five gift message types whose sender is not the current user.
     * For example, with effects off, a GiftMessage from user 42 while the current user is 7 gives
     * true; the same message from user 7 gives false.
     */
    @JvmStatic
    fun onMessage(event: Any?, room: Room?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(event, room), null, GiftPopupManager.changeQuickRedirect, true, 31375)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Ending the live overrides both switches, so every event falls through to false.
        if ((!GiftPopupManager.giftEffectEnabled || GiftPopupManager.isSuppressed) && !GiftPopupManager.isLiveEnded) {
            if (event == null) {
                return false
            }
            // GiftMessage3 is tested first and is the only type that also triggers
            // handleNormalGift.
            if (event is GiftMessage3) {
                handleNormalGift(event, room)
                return GiftPopupManager.isOtherUser(event.user)
            }
            if (event is GiftComposeMessage) {
                return GiftPopupManager.isOtherUser(event.fromUser)
            }
            if (event is GiftWrapperMessage) {
                // A wrapper with no inner message yields a null sender, which gives true.
                return GiftPopupManager.isOtherUser(event.giftMessage?.fromUser)
            }
            if (event is GiftMessage) {
                return GiftPopupManager.isOtherUser(event.fromUser)
            }
            if (event is GiftUserMessage) {
                return GiftPopupManager.isOtherUser(event.fromUser)
            }
        }
        return false
    }

    @JvmStatic
    fun isGiftEffectEnabled(from: GiftPopupManager): Boolean {
        return GiftPopupManager.giftEffectEnabled
    }

    /**
     * Any TextParams event marks the live as ended; its contents are not read.
     */
    object EndLiveConsumer : Consumer<TextParams> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(params: TextParams) {
            if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 31360).isSupported) {
                return
            }
            GiftPopupManager.isLiveEnded = true
        }
    }

    /**
     * Sets isSuppressed to the opposite of visibility. Gift messages are cleared on every
     * visibility change, whether the player is shown or hidden.
     */
    object ClearMessageConsumer : Consumer<PlayerVisibilityEvent> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(event: PlayerVisibilityEvent) {
            if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 31361).isSupported) {
                return
            }
            GiftPopupManager.isSuppressed = !event.visible
            GiftPopupManager.getDataCenterRef(GiftPopupManager)?.get()?.put("cmd_clear_gift_message", Any())
        }
    }

    /**
     * Always returns the same observer instance, so registering it again adds no new object.
     */
    fun getSettingObserver(): Observer<KVData> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31381)
        if (result.isSupported) {
            return result.result as Observer<KVData>
        }
        return observerLazy.value
    }

    /**
     * Returns false without a live context. It returns true when no dialog was built or its
     * reference was cleared, and otherwise true only if that dialog is no longer showing.
     */
    fun canShowDialog(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31379)
        if (result.isSupported) {
            return result.result as Boolean
        }
        contextRef?.get() ?: return false
        if (dialogRef?.get() == null) {
            return true
        }
        return dialogRef?.get()?.isShowing == false
    }

    /**
     * Events with enabled false are ignored; the others pass their degradeLevel to popup.
     */
    object PerformanceConsumer : Consumer<DegradeEvent> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(event: DegradeEvent) {
            if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 31359).isSupported || !event.enabled) {
                return
            }
            GiftPopupManager.popup(event.degradeLevel)
        }
    }

    private fun getGiftEffectControlValue(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, GiftPopupManager.changeQuickRedirect, false, 31372)
        if (result.isSupported) {
            return result.result as Int
        }
        return effectControlValue
    }

    /**
     * Checks in order: popups still allowed, live not ended, then both the DataCenter and the
     * Context still reachable.
     */
    private fun popup(degradeLevel: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(degradeLevel), this, GiftPopupManager.changeQuickRedirect, false, 31371).isSupported) {
            return
        }
        if ((!GiftPopupManager.popupEnabled || GiftPopupManager.isLiveEnded)) {
            return
        }
        val dataCenter = GiftPopupManager.dataCenterRef?.get()
        val context = GiftPopupManager.contextRef?.get()

        if (dataCenterRef == null || dataCenter == null || contextRef == null || context == null) {
            return
        }
        // Control value 2 shows the red-dot dialog at any degradeLevel. Value 3 shows the
        // permanent-closing dialog only when degradeLevel is 2. For example, control 3 with level
        // 1 does nothing, and other control values never show a dialog.
        when (getGiftEffectControlValue()) {
            2 -> {
                showRedDotDialog()
                return
            }
            3 -> {
                if (degradeLevel == 2) {
                    showPermanentClosionDialog()
                }
            }
            else -> {}
        }
    }

    /**
     * Shown only if no other dialog is up and effects are still on. setCancelable(false) means the
     * dialog can be left only through its two buttons, and each button disables later popups.
     */
    private fun showRedDotDialog() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, GiftPopupManager.changeQuickRedirect, false, 31377).isSupported) {
            return
        }
        if (!GiftPopupManager.canShowDialog()) {
            return
        }
        if (!GiftPopupManager.giftEffectEnabled) {
            return
        }
        val context = GiftPopupManager.contextRef?.get()
        val alertDialog = android.app.AlertDialog.Builder(context!!).setCancelable(false).setTitle((2131570699)).setMessage((2131570726)).setNegativeButton((2131570725), GiftPopupManager.CancelClickListener).setPositiveButton((2131570727), GiftPopupManager.CloseClickListener).create()
        // The reference is stored before show so canShowDialog sees this dialog while it is up.
        GiftPopupManager.dialogRef = WeakReference<AlertDialog>(alertDialog)
        val dialog = GiftPopupManager.dialogRef?.get()
        if (dialog != null) {
            dialog.show()
        }
        // Logs the impression with an empty parameter map.
        EventTracker.inst().sendLog("livesdk_gift_effect_popup_show", HashMap<String, String>(), Room::class.java, ReportBuilder::class.java)
    }

    /**
     * Unlike the red-dot dialog, it checks isSuppressed instead of giftEffectEnabled, so it is
     * skipped while the player is hidden.
     */
    private fun showPermanentClosionDialog() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, GiftPopupManager.changeQuickRedirect, false, 31374).isSupported) {
            return
        }
        if (!GiftPopupManager.canShowDialog()) {
            return
        }
        if (GiftPopupManager.isSuppressed) {
            return
        }
        val context = GiftPopupManager.contextRef?.get()
        val alertDialog = android.app.AlertDialog.Builder(context!!).setCancelable(false).setTitle((2131570699)).setMessage((2131570723)).setNegativeButton((2131570725), GiftPopupManager.DismissClickListener).setPositiveButton((2131570724), GiftPopupManager.ConfirmClickListener).create()
        GiftPopupManager.dialogRef = WeakReference<AlertDialog>(alertDialog)
        val dialog = GiftPopupManager.dialogRef?.get()
        if (dialog != null) {
            dialog.show()
        }
    }

    /**
     * Close button: disables later popups, sets the red-dot flag in the DataCenter, then runs the
     * MORE toolbar behavior's onClick with a new View built from the stored context. The dialog
     * closes through the standard AlertDialog button behavior.
     */
    object CloseClickListener : android.content.DialogInterface.OnClickListener {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 31365).isSupported) {
                return
            }
            GiftPopupManager.disablePopup(GiftPopupManager, false)
            val dataCenter = GiftPopupManager.getDataCenterRef(GiftPopupManager)?.get()
            dataCenter?.put("cmd_show_gift_effect_red_dot", true)

            // open the more-dialog by simulating a click on the MORE toolbar button
            val toolbarManager = ToolbarManager.getRoomToolbar() as? ToolbarBehaviorManager
            val moreItem = toolbarManager?.getBehavior(ToolbarButton.MORE)
            moreItem?.onClick(View(GiftPopupManager.contextRef?.get()))
            EventTracker.inst().sendLog("livesdk_gift_effect_popup_click", hashMapOf("button_type" to "close"), Room::class.java, ReportBuilder::class.java)
        }
    }

    /**
     * Cancel button: disables later popups, dismisses the dialog and logs the cancel choice.
     */
    object CancelClickListener : android.content.DialogInterface.OnClickListener {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 31364).isSupported) {
                return
            }
            GiftPopupManager.disablePopup(GiftPopupManager, false)
            dialog?.dismiss()
            EventTracker.inst().sendLog("livesdk_gift_effect_popup_click", hashMapOf("button_type" to "cancel"), Room::class.java, ReportBuilder::class.java)
        }
    }

    /**
     * Like CancelClickListener but logs nothing.
     */
    object DismissClickListener : android.content.DialogInterface.OnClickListener {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 31366).isSupported) {
                return
            }
            GiftPopupManager.disablePopup(GiftPopupManager, false)
            dialog?.dismiss()
        }
    }

    /**
     * Confirm button: disables later popups and posts AppContextProvider(true) on the EventBus. It
     * logs nothing and leaves dismissal to the standard AlertDialog button behavior.
     */
    object ConfirmClickListener : android.content.DialogInterface.OnClickListener {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 31367).isSupported) {
                return
            }
            GiftPopupManager.disablePopup(GiftPopupManager, false)
            EventBus.getInstance().post(AppContextProvider(true))
        }
    }

}
