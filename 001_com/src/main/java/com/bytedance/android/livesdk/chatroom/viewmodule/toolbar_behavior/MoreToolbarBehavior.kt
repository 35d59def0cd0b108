/*
 * Backs the toolbar's more button. bindView loads the extra buttons for the DataCenter and
 * subscribes to two EventBus events; onClick opens a dialog listing those buttons; unbindView
 * dismisses the dialog and the guide popup and drops the subscriptions. The dialog is created
 * lazily from moreButtons and the DataCenter stored at bind, so bindView must run before the
 * dialog is first touched. A ShowDecorateGuideEvent shows a one-time guide popup anchored to the
 * bound view. A HighLightEvent clicks that view and hands the dialog effect panels. Each method
 * first asks PatchProxy.proxy and returns early when the call is reported as supported.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bytedance.android.live.browser.jsbridge.event.HighLightEvent
import com.bytedance.android.live.broadcast.api.model.ShowDecorateGuideEvent
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarMoreDialog
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.popup.Popup
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class MoreToolbarBehavior(val ownerContext: Context) : ToolbarListener.ToolbarViewListener {
    /**
     * Set in bindView; reading it earlier throws, and MoreDialogFactory reads it when the dialog
     * is first built.
     */
    lateinit var dataCenter: DataCenter
    /**
     * The dialog is constructed with this list object, and bindView clears and refills it in place
     * rather than replacing it.
     */
    val moreButtons = ArrayList<ToolbarButton>()

    /**
     * Built on first read by MoreDialogFactory; the same dialog then serves every later click.
     */
    private val moreDialog: LiveToolbarMoreDialog by lazy(MoreDialogFactory(this))

    /**
     * All code reads the dialog through this getter, which lets PatchProxy supply a dialog in
     * place of the lazy one.
     */
    private val moreDialog_delegate: LiveToolbarMoreDialog
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25670)
            if (result.isSupported) {
                return result.result as LiveToolbarMoreDialog
            }
            return moreDialog
        }

    /**
     * Guide popup offsets in dp, converted to pixels with dp2px when the popup is shown.
     */
    private val guideOffsetX = 42
    private val guideOffsetY = -4
    var guidePopup: Popup? = null
    private lateinit var rootView: View
    /**
     * clear() in unbindView disposes the members but leaves the container usable, so a later
     * bindView can add to it again.
     */
    private var disposables = CompositeDisposable()

    override fun bindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 25668).isSupported) {
            return
        }
        this.dataCenter = dataCenter
        this.rootView = view

        // Clearing first keeps a rebind from appending the same buttons a second time.
        moreButtons.clear()
        moreButtons.addAll(AppDependenciesImpl.getInstance().toolbarMenu.getMoreToolbarButtons(dataCenter))
        // 注册特效高亮的监听
        disposables.add(EventBus.getInstance().register(HighLightEvent::class.java).subscribe(object : Consumer<HighLightEvent> {
            override fun accept(t: HighLightEvent) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 25664).isSupported) {
                    return
                }
                onEvent(t)
            }
        }))

        // 监听引导气泡事件
        disposables.add(EventBus.getInstance().register(ShowDecorateGuideEvent::class.java).subscribe(object : Consumer<ShowDecorateGuideEvent> {
            override fun accept(t: ShowDecorateGuideEvent) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 25665).isSupported) {
                    return
                }
                onEvent(t)
            }
        }))
    }

    override fun onToolbarEvent(event: ToolbarCommand) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 25673).isSupported) {
            return
        }
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 25669).isSupported) {
            return
        }

        // Dismissing here keeps the dialog from staying on screen after the view is unbound.
        if (moreDialog_delegate.isShowing) {
            moreDialog_delegate.dismiss()
        }
        guidePopup?.dismiss()
        // Cancels both event subscriptions and any guide timer still counting down.
        disposables.clear()
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 25672).isSupported) {
            return
        }
        EventTracker.getInstance().sendLog("livesdk_anchor_decorate_click", Room::class.java, ReportBuilder().eventType("live_take_detail"))
        // The click is logged either way, but with no buttons the dialog is never shown.
        if (moreButtons.isNotEmpty()) {
            moreDialog_delegate.show()
        }
    }

    // 引导气泡只展示一次，5秒后自动关闭
    fun onEvent(event: ShowDecorateGuideEvent?) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 25675).isSupported) {
            return
        }
        if (event == null) {
            return
        }
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25674).isSupported) {
            return
        }
        // The flag is turned off before the popup is built, so the guide is not offered again
        // while the stored value stays false.
        if (!LivePluginProperties.EFFECT_SHOW_GUIDE_POPUP.value) {
            return
        }
        LivePluginProperties.EFFECT_SHOW_GUIDE_POPUP.value = false
        // The tick is delivered on the main thread because GuidePopupDismisser touches the popup;
        // clearing disposables in unbindView cancels a pending timer.
        disposables.add(Single.timer(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GuidePopupDismisser(this)))
        // Inflated without a parent because the Popup hosts it.
        val guideView = LayoutInflater.from(rootView.context).inflate(R.layout.ttlive_decorate_guide, null)//Popup展示的View
        guideView.setOnClickListener(GuidePopupClickListener(this))
        guidePopup = Popup.create(rootView.context)
                .setContentView(guideView)//Popup的View
                .setFocusAndOutsideEnable(true)
                .apply()
        // Anchored to the bound toolbar view and offset by 42 dp and -4 dp after conversion.
        guidePopup?.showAtAnchorView(rootView,//Popup对比的View
                1,
                1,
                ResourceUtils.dp2px(guideOffsetX.toFloat()),
                ResourceUtils.dp2px(guideOffsetY.toFloat()))
    }

    fun onEvent(event: HighLightEvent?) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 25671).isSupported) {
            return
        }
        if (event == null) {
            return
        }
        // The bound view is clicked first, and then the panels are stored on the dialog as
        // pending.
        rootView.performClick()
        moreDialog_delegate.pendingEffectPanels = event.highLightArray
    }

    /**
     * Closes the guide popup when its content is tapped, reaching it through the owner's current
     * guidePopup.
     */
    class GuidePopupClickListener(private val owner: MoreToolbarBehavior) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 25667).isSupported) {
                return
            }
            owner.guidePopup?.dismiss()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Receives the 5-second timer tick and closes whatever guidePopup the owner holds at that
     * moment.
     */
    class GuidePopupDismisser(private val owner: MoreToolbarBehavior) : Consumer<Long> {
        override fun accept(t: Long?) {
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 25666).isSupported) {
                return
            }
            owner.guidePopup?.dismiss()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Lazy initializer for moreDialog: builds the dialog over the owner's context and moreButtons,
     * titled with live_decorate_title, in VIDEO mode.
     */
    private class MoreDialogFactory constructor(private  val owner: MoreToolbarBehavior) : () -> LiveToolbarMoreDialog {
        override fun invoke(): LiveToolbarMoreDialog {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25663)
            if (result.isSupported) {
                return result.result as LiveToolbarMoreDialog
            }
            val dialog = LiveToolbarMoreDialog(
                    owner.ownerContext,
                    owner.moreButtons,
                    ResourceUtils.getAppString(R.string.live_decorate_title),
                    false, true, LiveMode.VIDEO)
            val dataCenterResult = PatchProxy.proxy(arrayOf(owner), null, MoreToolbarBehavior.changeQuickRedirect, true, 25676)
            // The DataCenter comes from PatchProxy when it reports support and otherwise from the
            // owner, so bindView must already have run.
            dialog.setDataCenter(if (dataCenterResult.isSupported) dataCenterResult.result as DataCenter else owner.dataCenter)
            return dialog
        }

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
