/*
 * Wires a tool-area container view on the start-live preview to the event bus and to the widget
 * manager. onLoad sets an item key listener that reposts each key as a KeyEvent2, then subscribes
 * to SettingTipEvent and SettingVisibilityEvent. Each event goes to a matching onEvent overload,
 * which posts the update onto the view's queue. applyConfigs gives the view the widgets marked
 * with ToolAreaItem, together with a config list, so the view can set their priorities. The
 * CompositeDisposable holds the subscriptions between onLoad and onUnload, and every method first
 * calls PatchProxy.proxy, then returns its result or returns early when isSupported is true.
 */
package com.bytedance.android.live.broadcast.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.api.model.KeyEvent2
import com.bytedance.android.live.broadcast.api.model.SettingTipEvent
import com.bytedance.android.live.broadcast.api.model.SettingVisibilityEvent
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livesdk.config.LiveStartToolAreaConfig
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PreviewToolAreaWidget(): LiveRecyclableWidget() {
    /**
     * Set from outside; applyToView does nothing while it is null, and onUnload resets it to null.
     */
    @JvmField
    var widgetManager: WidgetManager? = null
    /**
     * Mapped through LiveStartToolAreaConfig.flagOfType in applyToView, and passed there as is
     * when it is null.
     */
    @JvmField
    var liveMode: LiveMode? = null
    /**
     * Read only through isEnabled, where null counts as false.
     */
    @JvmField
    var anchorFlag: Boolean? = null

    /**
     * Resolved on first access from the activity-scoped provider, so context must be a
     * FragmentActivity; if it is not, the cast fails at that first read rather than at
     * construction.
     */
    private val viewModel: StartLiveViewModel by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5103)
        if (result.isSupported) {
            result.result as StartLiveViewModel
        } else {
            ViewModelProviders.of(this.context as FragmentActivity).get(StartLiveViewModel::class.java)
        }
    }

    /**
     * Holds the event-bus subscriptions made in onLoad; clear() keeps the container usable, so the
     * same instance can take new subscriptions on a later load.
     */
    private val disposables = CompositeDisposable()

    override fun onInit(vararg args: Any?) {

    }

    override fun onLoad(vararg args: Any?) {

        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 5112).isSupported) {
            return
        }
        // Every key that the container reports is reposted unchanged on the global EventBus as a
        // KeyEvent2.
        toolAreaView?.containerLayout()?.setOnItemKeyListener { key ->
            if (PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 5106).isSupported) {
                return@setOnItemKeyListener
            }
            EventBus.getInstance().post(KeyEvent2(key))
        }


        // Clearing first drops subscriptions left from an earlier load, so a reload does not
        // deliver each event twice.
        disposables.clear()
        subscribeEvent(SettingTipEvent::class.java)
        subscribeEvent(SettingVisibilityEvent::class.java)
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5114).isSupported) {
            return
        }
        widgetManager = null
        // Disposes both subscriptions, so events posted after unload no longer reach the view.
        disposables.clear()
    }

    fun applyConfigs(configList: List<LiveStartToolAreaConfig>) {

        if (PatchProxy.proxy(arrayOf<Any?>(configList), this, changeQuickRedirect, false, 5111).isSupported) {
            return
        }

        // The lambda runs only when both the view and widgetManager are present; otherwise the
        // config list is dropped without effect.
        applyToView { areaView, widgets ->
            if (PatchProxy.proxy(arrayOf<Any?>(areaView, widgets), this, changeQuickRedirect, false, 5107).isSupported) {
                return@applyToView
            }
            areaView.setPriorities(
                widgets, configList
            )
        }
    }

    fun onEvent(event: SettingVisibilityEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 5117).isSupported) {
            return
        }
        // Posting moves the change onto the view's message queue, so it runs on the UI thread
        // whatever thread the bus delivered on, and toolAreaView is read again when it runs.
        toolAreaView?.post {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5105).isSupported) {
                return@post
            }
            toolAreaView?.containerLayout()?.updateVisibility(event.visibility)
        }
    }

    fun onEvent(event: SettingTipEvent) {

        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 5120).isSupported) {
            return
        }
        toolAreaView?.post {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5104).isSupported) {
                return@post
            }
            toolAreaView?.containerLayout()?.updateTip(event.key, event.tip)
        }
    }

    private fun <T : Any> subscribeEvent(clazz: Class<T>) {
        if (PatchProxy.proxy(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 5116).isSupported) {
            return
        }
        // One generic helper serves both event types: the when dispatches by runtime type to the
        // matching onEvent overload, and any other type is ignored.
        disposables.add(EventBus.getInstance().toObservable(clazz).subscribe(Consumer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 5108).isSupported) {
                return@Consumer
            }
            when (it) {
                is SettingTipEvent -> onEvent(it)
                is SettingVisibilityEvent -> onEvent(it)
            }
        }))
    }

    private fun applyToView(function: (areaView: StartLiveToolAreaView, widgets: List<Widget>) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(function), this, changeQuickRedirect, false, 5118).isSupported) {
            return
        }
        // Returns without calling function if either value is missing.
        val toolAreaView = toolAreaView ?: return
        val widgetManager = widgetManager ?: return

        // Pass the anchor and live mode flags to the view before applying
        toolAreaView.setAnchorPer(LiveStartToolAreaConfig.flagOf(isEnabled))
        toolAreaView.setLiveModelPer(LiveStartToolAreaConfig.flagOfType(liveMode))

        function.invoke(toolAreaView, filterToolWidgets(widgetManager))
    }

    private fun filterToolWidgets(widgetManager: WidgetManager): List<Widget> {
        val result = PatchProxy.proxy(arrayOf<Any?>(widgetManager), this, changeQuickRedirect, false, 5109)
        if (result.isSupported) {
            return result.result as List<Widget>
        } else {
            // Keeps the registered widgets whose runtime class carries ToolAreaItem, in the map's
            // key iteration order; for example, three registered widgets with one annotated give a
            // one-element list.
            return widgetManager.widgetViewGroupHashMap.keys
                .filterTo(ArrayList()) { it.javaClass.isAnnotationPresent(ToolAreaItem::class.java) }
        }
    }

    private val isEnabled: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5110)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                return anchorFlag ?: false
            }
        }

    val toolAreaView: StartLiveToolAreaView?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5113)
            if (result.isSupported) {
                return result.result as StartLiveToolAreaView?
            } else {
                // Null whenever the container is some other view type, which turns every view
                // update in this class into a no-op.
                return if (containerView !is StartLiveToolAreaView) null else containerView as StartLiveToolAreaView
            }
        }

    companion object {
        /**
         * Shared by all instances and passed to each PatchProxy.proxy call; it stays null unless
         * assigned from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
