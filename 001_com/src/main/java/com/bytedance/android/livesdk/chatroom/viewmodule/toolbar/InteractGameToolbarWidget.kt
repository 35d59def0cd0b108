/*
 * Places toolbar buttons in a left and a right container and registers each button's view with the
 * entertainment toolbar manager. onInit finds the containers. onLoad takes the manager, hands it
 * the widget's dataCenter and tells the toolbar panel to show the left buttons and hide the right
 * ones. It then inflates and attaches both lists before initialising the panel. onUnload detaches
 * and unregisters the same views through the manager's viewMap and empties both lists and the view
 * cache.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.view.LivePlaceHolderView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractGameToolbarWidget : LiveRecyclableWidget() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both containers are set in onInit, and onLoad and onUnload read them, so those must run
     * after it.
     */
    private lateinit var leftActionContainer: ViewGroup
    private lateinit var rightActionContainer: ViewGroup
    private lateinit var toolbarManager: ToolbarBehaviorManager
    private val leftButtons = mutableListOf<ToolbarButton>()
    private val rightButtons = mutableListOf<ToolbarButton>()
    /**
     * Caches views of folded-layout buttons only, so createButtonView hands back the same view for
     * such a button until onUnload clears the cache.
     */
    private val buttonViews = mutableMapOf<ToolbarButton, View>()

    /**
     * Whether it is reused or newly inflated, the returned view is tagged with its button and
     * starts GONE.
     */
    private fun createButtonView(inflater: LayoutInflater, button: ToolbarButton, group: ViewGroup): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, button, group), this, changeQuickRedirect, false, 25144)
        if (result.isSupported) return result.result as View
        // reuse view
        val view = buttonViews[button] ?: inflater.inflate(button.getLayoutId(), group, false)
        // folded-layout buttons are cached and get their unfolded background
        if (button.getLayoutId() == LiveToolbarWidget.FOLDED_LAYOUT_ID) {
            buttonViews[button] = view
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

    private fun addButtons(buttons: List<ToolbarButton>, group: ViewGroup) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttons, group), this, changeQuickRedirect, false, 25145).isSupported) return
        // With no inflater, the method returns before any button is added or put in viewMap.
        val inflater = LivePlaceHolderView.withPlaceHolderFactory(LayoutInflater.from(context)) ?: return
        for (button in buttons) {
            val key = ToolbarItem.fromButton(button)
            val view = createButtonView(inflater, button, group)
            // The button's ToolbarItem key is the link that removeButtons later uses to find this
            // view again.
            toolbarManager.viewMap[key] = view

            (view.parent as? ViewGroup)?.let {
                // A cached view may still have a parent, and addView throws IllegalStateException
                // for such a child, so the view is detached first.
                it.removeView(view)
            }
            group.addView(view)
            toolbarManager.registerButtonView(key, view)
        }
    }

    private fun removeButtons(buttons: List<ToolbarButton>, group: ViewGroup) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttons, group), this, changeQuickRedirect, false, 25146).isSupported) return
        for (button in buttons) {
            // Buttons with no view in viewMap are skipped.
            val view = toolbarManager.viewMap[ToolbarItem.fromButton(button)] ?: continue
            group.removeView(view)
            toolbarManager.unregisterButtonView(button, view)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_layout_richform_toolbar
    }

    override fun onInit(args: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 25141).isSupported) return
        leftActionContainer = contentView.findViewById<LinearLayout>(R.id.action_left_container)
        rightActionContainer = contentView.findViewById<LinearLayout>(R.id.action_container)
    }

    override fun onLoad(args: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 25142).isSupported) return
        // The manager gets this widget's dataCenter before any button view registers with it.
        toolbarManager = ToolbarManager.getEntertainmentToolbar() as ToolbarBehaviorManager
        toolbarManager.dataCenter = dataCenter
        val panel = AppDependenciesImpl.getInstance().toolbarPanel
        panel.showButtons(leftButtons)
        panel.hideButtons(rightButtons)
        addButtons(leftButtons, leftActionContainer)
        addButtons(rightButtons, rightActionContainer)
        AppDependenciesImpl.getInstance().toolbarPanel.init(dataCenter, context)
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25143).isSupported) return
        // Views are removed before the lists are cleared, because removeButtons walks those lists.
        removeButtons(leftButtons, leftActionContainer)
        removeButtons(rightButtons, rightActionContainer)
        leftButtons.clear()
        rightButtons.clear()
        buttonViews.clear()
    }

}
