/*
 * Builds a panel that hosts a search sub-widget and a list sub-widget, and switches its
 * empty-state and loading views from the presenter's LiveData. onInit binds the views and raises
 * the search layout above the others. onLoad then adds observers tied to this widget's lifecycle
 * and mounts both sub-widgets, which share one presenter. onUnload hands the same owner back to
 * the presenter. Each method first offers its call to PatchProxy and skips its own body when that
 * call reports it was handled.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractPKSearchPresenter
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The presenter goes to both sub-widgets; dialog and topView go only to the search sub-widget.
 */
class PKRivalsPanelBaseWidget(presenter: InteractPKSearchPresenter, mDialog: InteractDialogCallbackContract.DialogView, mTopView: View) : LiveRecyclableWidget() {
    private lateinit var contentLayout: ViewGroup
    lateinit var emptyHintPhase1: TextView
    lateinit var emptyHintPhase2: TextView
    var dialog = mDialog
    lateinit var listLayout: ViewGroup
    lateinit var loadingView: View
    lateinit var preloadLayout: ViewGroup
    private val presenter: InteractPKSearchPresenter = presenter
    lateinit var searchLayout: ViewGroup
    lateinit var selectedEmptyLayout: ViewGroup
    var topView = mTopView

    override fun getLayoutId() = 2131693462
    override fun onInit(args: Array<out Any?>?) {
        // If PatchProxy reports the call as supported, the method returns before its own body
        // runs; the other methods follow the same pattern.
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 12882).isSupported) {
            return
        }
        // These lateinit fields must be bound here, before onLoad, because the observers there
        // read them; reading one earlier throws UninitializedPropertyAccessException.
        preloadLayout = findViewById(2131172857)
        contentLayout = findViewById(2131166269)
        searchLayout = findViewById(2131173937)
        listLayout = findViewById(2131170699)
        selectedEmptyLayout = findViewById(2131174007)
        emptyHintPhase1 = findViewById(2131167861)
        emptyHintPhase2 = findViewById(2131167862)
        loadingView = findViewById(2131167548)
        // bringToFront moves the search layout to the end of its parent's child order, so it draws
        // over any sibling that overlaps it.
        searchLayout.bringToFront()
    }

    override fun onLoad(args: Array<out Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 12883).isSupported) {
            return
        }
        val lifecycleOwner = this as LifecycleOwner
        // A null panel state shows the selected-empty layout, and any non-null state hides it with
        // GONE.
        presenter.panelState.observe(lifecycleOwner, Observer<Any?> { state ->
            selectedEmptyLayout.visibility = if (state == null) View.VISIBLE else View.GONE
        })
        // Shows the preload and loading views while loading, hiding the list meanwhile
        // The presenter keeps its loading flag in isLoading (a Boolean that its consumers set) and
        // tells it in loadingData.
        presenter.loadingData.observe(lifecycleOwner, object : Observer<Boolean> {
            public override fun onChanged(loading: Boolean?) {
                if (!PatchProxy.proxy(arrayOf<Any?>(loading), this, changeQuickRedirect, false, 12878).isSupported) {
                    // True shows the preload and loading views and hides the list; false hides
                    // only those two views and leaves the list's visibility unchanged.
                    if (loading!!) {
                        preloadLayout.visibility = View.VISIBLE
                        loadingView.visibility = View.VISIBLE
                        listLayout.visibility = View.GONE
                    } else {
                        preloadLayout.visibility = View.GONE
                        loadingView.visibility = View.GONE
                    }
                }
            }
        })
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12887).isSupported) {
            enableSubWidgetManager()
            // Both sub-widgets go into the containers whose ids were bound to searchLayout and
            // listLayout in onInit.
            subWidgetManager.load(2131173937, PKRivalsPanelSearchWidget(presenter, dialog, topView))
            subWidgetManager.load(2131170699, PKRivalsPanelListWidget(presenter))
        }
    }

    override fun onUnload() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12884).isSupported) {
            // Passes the same owner that onLoad used when it registered its observers.
            presenter.release(this as LifecycleOwner)
        }
    }

    companion object {
        /**
         * Every PatchProxy call in this class receives this shared static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
