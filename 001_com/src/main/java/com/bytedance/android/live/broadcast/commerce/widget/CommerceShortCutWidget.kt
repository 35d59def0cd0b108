/*
 * Shows a commerce flash shortcut button only while no draw-guess game or KTV runs and the data
 * center's flash info is both paused and active. updateVisibility recomputes this whenever one of
 * three observed keys changes, and LIVE_SHOPPING UpdatedProductList messages can also force it. A
 * visible-panel event while the button shows triggers a one-time guide popup that closes after
 * five seconds. A debounced tap runs a countdown dialog and then opens a CategoriesService
 * fragment. onLoad registers the listeners, subscription and click handler that onUnload removes.
 */
package com.bytedance.android.live.broadcast.commerce.widget

import com.bytedance.android.live.broadcast.R

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.ui.CountdownDialog2
import com.bytedance.android.livesdk.message.model.UpdatedProductList
import com.bytedance.android.livesdk.popup.Popup
import com.bytedance.android.livesdk.popup.PopupBase
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.state.CategoriesService
import com.bytedance.android.livesdkapi.state.StatusQuery
import com.bytedance.android.livesdkapi.state.event.PanelStateEvent
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class CommerceShortCutWidget : LiveRecyclableWidget(), Observer<KVData?>, OnMessageListener {
    /**
     * Taken from the data center in onLoad and kept so onUnload removes this listener from the
     * same manager.
     */
    private var messageManager: IMessageManager? = null
    /**
     * Created lazily in onLoad and holds the PanelStateEvent subscription; onLoad and onUnload
     * clear it rather than dispose it.
     */
    private var disposables: CompositeDisposable? = null

    @JvmField
    var lastClickTime: Long = 0

    @JvmField
    var dialogFragment: DialogFragment? = null

    @JvmField
    internal var guidePopup: PopupBase<*>? = null
    private var canShowShortcut = false
    /**
     * Keeps its previous value when the flash info entry is absent, because updateVisibility only
     * writes it for a non-null entry.
     */
    private var isFlashInfoActive = false
    override fun getLayoutId(): Int {
        return R.layout.ttlive_broadcast_commerce_widget_shortcut_flash
    }

    /**
     * Any hidden result also dismisses the guide, so the popup does not remain over a button
     * hidden here.
     */
    private fun updateVisibility() {
        // As in most methods here, a PatchProxy result with isSupported set returns before the
        // body runs.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1445).isSupported) {
            return
        }

        val isInDrawGuessGame = ServiceManager.getService(
                IBroadcastService::class.java).isInDrawGuessGame
        canShowShortcut = !isInDrawGuessGame && !ServiceManager.getService(
                IBroadcastService::class.java).isInKtv

        val flashInfo = dataCenter?.get<StatusQuery?>("data_commerce_flash_info")
        if (flashInfo != null) {
            // Example: isPaused true with isActive false gives false, so the button hides even
            // with no game or KTV running.
            isFlashInfoActive = dataCenter?.get<StatusQuery?>("data_commerce_flash_info")!!.isPaused() && dataCenter?.get<StatusQuery?>("data_commerce_flash_info")!!.isActive()
        }
        if (canShowShortcut && isFlashInfoActive)
            contentView.visibility = View.VISIBLE
        else {
            contentView?.visibility = View.GONE
            dismissGuide()
        }
    }

    fun dismissGuide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1452).isSupported) {
            return
        }
        if (guidePopup?.isShowing == true) {
            guidePopup?.dismiss()
        }
    }

    override fun onChanged(value: KVData?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 1450).isSupported) {
            return
        }
        // Only the three keys feeding updateVisibility trigger a recompute; null values and other
        // keys are ignored.
        if (value != null && ("data_commerce_flash_info" == value.key || "cmd_ktv_lyrics_show" == value.key || "data_guess_game_show" == value.key)) {
            updateVisibility()
        }
    }

    fun onEvent(e: PanelStateEvent) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 1446).isSupported) {
            return
        }
        // Only panel-shown events matter, and only while the button is visible; the guide then
        // runs later through the container's post.
        if (!e.isVisible) return

        if (contentView.visibility == View.VISIBLE) {
            containerView.post {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1441).isSupported) {
                    return@post
                }
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1453).isSupported) {
                    return@post
                }
                // The guide popup is shown only once
                val v = LivePluginProperties.COMMERCE_FLASH_SHORTCUT_GUIDE
                // The flag is set before the popup is built, so the guide is not attempted again
                // even if showing it fails.
                if (v.value) return@post

                v.setValue(true)
                val root = LayoutInflater.from(context).inflate(R.layout.ttlive_broadcast_commerce_page_flash_shortcut_guide, null)
                guidePopup = Popup.create(context).setContentView(root).setOutsideTouchable(true).build()
                guidePopup?.show(contentView, 2, 1, ResourceUtils.dp2px(40f), ResourceUtils.dp2px(5f))
                // The timer subscription is bound to the hosting activity, so context must be a
                // FragmentActivity; timer errors go to the empty handler.
                Single.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(context as FragmentActivity))
                        .subscribe({
                            if (!PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 1440).isSupported) {
                                dismissGuide()
                            }
                        }, { })
            }

        }
    }

    override fun onInit(args: Array<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 1447).isSupported) {
            return
        }
        // Starts hidden until onLoad computes visibility; the game and KTV keys are already
        // observed from here.
        contentView.visibility = View.GONE
        dataCenter?.observe("data_guess_game_show", this)
        dataCenter?.observe("cmd_ktv_lyrics_show", this)
    }

    override fun onLoad(args: Array<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 1448).isSupported) {
            return
        }

        messageManager = dataCenter.get<IMessageManager?>("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.LIVE_SHOPPING.intType, this)
        updateVisibility()

        dataCenter.observe("data_commerce_flash_info", this).observe("cmd_ktv_lyrics_show", this).observe("data_guess_game_show", this)

        // Clears subscriptions from an earlier load so reloading does not stack PanelStateEvent
        // handlers; null or disposed sets are skipped.
        disposables.let {
            if (it == null || it.isDisposed) null else it
        }?.clear()

        if (disposables == null) {
            disposables = CompositeDisposable()
        }

        disposables?.add(EventBus.getDefault().observe(
                PanelStateEvent::class.java)
                .subscribe { e ->
                    if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 1442).isSupported) {
                        return@subscribe
                    }
                    this@CommerceShortCutWidget.onEvent(e)
                })

        contentView.setOnClickListener(View.OnClickListener { v: View ->
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 1444).isSupported) {
                return@OnClickListener
            }
            // Ignore clicks within 2.5 seconds of the previous one
            if (System.currentTimeMillis() - 2500L < lastClickTime) {
                return@OnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            // The callback builds the fragment only if the view still has a context, storing it
            // for onUnload.
            CountdownDialog2.show(v.context, 3) {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1443).isSupported) {
                    return@show
                }
                v.context?.run {
                    dialogFragment = ServiceManager.getService(CategoriesService::class.java).createFragment(this, null)
                }
            }
        })
    }

    /**
     * updateType 8 shows the button without consulting canShowShortcut, 9 hides it and dismisses
     * the guide; other types and message classes change nothing.
     */
    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 1451).isSupported) {
            return
        }
        if (message is UpdatedProductList) {
            val upl = message
            if (upl.updateType == 8) {
                contentView?.visibility = View.VISIBLE
            } else if (upl.updateType == 9) {
                contentView?.visibility = View.GONE
                dismissGuide()
            }
        }
    }

    /**
     * Stops data-center and message callbacks, clears the event subscription, then dismisses and
     * drops the fragment.
     */
    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1449).isSupported) {
            return
        }
        dataCenter?.removeObserver(this)
        messageManager?.removeMessageListener(this)
        disposables.let {
            if (it == null || it.isDisposed) null else it
        }?.clear()

        dialogFragment?.dismiss()
        dialogFragment = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
