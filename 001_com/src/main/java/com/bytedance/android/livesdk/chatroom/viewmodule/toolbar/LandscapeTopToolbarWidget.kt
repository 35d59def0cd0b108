/*
 * Shows the gift toolbar's buttons in one landscape container and hides the whole widget when
 * either of two data center flags, media introduction or screen record, turns true. onLoad takes
 * the gift toolbar manager, uses its viewMap as toolbarViews and observes both keys. It then lets
 * the app dependencies fill toolbarButtons and set up the toolbar, and builds and registers one
 * view per button. onUnload stops observing, removes and unregisters those views, and clears the
 * button list.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.view.LivePlaceHolderView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

class LandscapeTopToolbarWidget : LiveRecyclableWidget(), Observer<KVData> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var toolbarContainer: ViewGroup
    private val disposables = CompositeDisposable()
    /**
     * Keeps the widget hidden on a screen-record change even when that flag is false.
     */
    private var hideToolbar = false

    private lateinit var toolbarManager: ToolbarBehaviorManager
    private val toolbarButtons = mutableListOf<ToolbarButton>()
    private val buttonViews = mutableMapOf<ToolbarButton, View>()
    /**
     * Set in onLoad to the manager's viewMap; setUpViews writes into it and findView reads from
     * it.
     */
    private var toolbarViews: MutableMap<ToolbarItem, View> = mutableMapOf()

    override fun getLayoutId(): Int {
        return R.layout.ttlive_land_toolbar_widget_layout
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 25157).isSupported) return
        if (kvData == null) return
        when {
            // when media introduction view is on
            "data_media_introduction_showing" == kvData.key -> {
                // INVISIBLE rather than GONE keeps the toolbar's space in the layout while it is
                // hidden.
                contentView.visibility = if (kvData.getData(false) == true) View.INVISIBLE
                else View.VISIBLE
            }
            "data_screen_record_is_open" == kvData.key -> {
                // When showView is true the content is hidden: both flags false gives VISIBLE, and
                // either one true gives INVISIBLE. Each key sets visibility on its own, so the key
                // that changed last decides.
                val showView = kvData.getData(false) == true || hideToolbar
                contentView.visibility = if (showView) View.INVISIBLE else View.VISIBLE
            }
            else -> {
                // no-ops
            }
        }
    }

    override fun onClear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25153).isSupported) return
        super.onClear()
        // clear, unlike dispose, leaves the container usable for a later load; onUnload clears it
        // as well.
        disposables.clear()
    }

    override fun onInit(args: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 25154).isSupported) return
        toolbarContainer = contentView.findViewById<LinearLayout>(R.id.landscape_top_action_container)
    }

    override fun onLoad(args: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 25155).isSupported) return

        // The cast manager receives dataCenter before setUpViews registers views with it.
        toolbarManager = ToolbarManager.getGiftToolbar() as ToolbarBehaviorManager
        toolbarManager.dataCenter = dataCenter
        toolbarManager.viewMap.also {
            toolbarViews = it
        }

        // Both keys deliver their changes to onChanged, and observe returns the data center, so
        // the calls chain.
        dataCenter
                .observe("data_screen_record_is_open", this)
                .observe("data_media_introduction_showing", this)

        AppDependenciesImpl.getInstance().toolbarButton.addDefaultButtons(dataCenter, toolbarButtons)
        AppDependenciesImpl.getInstance().toolbarButton.initToolbar(dataCenter, context)
        // setUpViews builds one view per entry in toolbarButtons, so it has to run after
        // addDefaultButtons.
        setUpViews()

    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25156).isSupported) return
        disposables.clear()
        // removeChildViews must run before toolbarButtons is cleared, because it walks that list
        // to find the views.
        dataCenter.removeObserver(this)
        removeChildViews()
        toolbarButtons.clear()
    }

    /**
     * Returns null when setUpViews stored no view under the button's ToolbarItem key.
     */
    private fun findView(button: ToolbarButton): View? {
        val key = ToolbarItem.fromButton(button)
        return toolbarViews[key]
    }

    private fun setUpViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25158).isSupported) return

        // Without an inflater, no view is created or registered for this load.
        val inflater = LivePlaceHolderView.withPlaceHolderFactory(LayoutInflater.from(context)) ?: return
        for (button in toolbarButtons) {
            val key = ToolbarItem.fromButton(button)
            val view = createButtonView(inflater, button, toolbarContainer)
            toolbarViews[key] = view

            (view.parent as? ViewGroup)?.let {
                // addView throws IllegalStateException for a child that already has a parent, so
                // the view is first detached from any parent.
                it.removeView(view)
            }
            toolbarContainer.addView(view)
            toolbarManager.registerButtonView(key, view)
        }
    }

    private fun createButtonView(inflater: LayoutInflater, button: ToolbarButton, group: ViewGroup): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, button, group), this, changeQuickRedirect, false, 25159)
        if (result.isSupported) return result.result as View
        // Unlike in InteractGameToolbarWidget, nothing is cached here, and each call inflates a
        // new view.
        val view = inflater.inflate(button.getLayoutId(), group, false)
        // folded-layout buttons get their unfolded background
        if (button.getLayoutId() == LiveToolbarWidget.FOLDED_LAYOUT_ID) {
            view.setBackgroundResource(button.drawableUnfolded)
        }
        view.tag = button
        // start hidden
        view.visibility = View.GONE
        // set layout params
        UIUtils.updateLayoutMargin(view, 14f.dpToPxInt(), -3,
                -3, -3)
        return view
    }


    private fun removeChildViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25160).isSupported) return
        // Buttons with no stored view are skipped, and each view that is found leaves the
        // container and is unregistered from the manager.
        for (button in toolbarButtons) {
            val view = findView(button) ?: continue
            toolbarContainer.removeView(view)
            toolbarManager.unregisterButtonView(button, view)
        }
    }


}
