/*
 * Hosts the airdrop gift panel. onInit caches the top, bottom and gift list containers. onLoad
 * then resizes the top and bottom containers in landscape, creates a config controller, loads four
 * sub widgets into their containers and listens for clicks on the gift list container. The sub
 * widgets share the one GiftViewModelManager passed in, and the panel posts its click event
 * through that manager. onUnload detaches the observers, releases the controller and empties the
 * gift list container. Each method but getLayoutId first offers its arguments to PatchProxy and
 * returns early when a patch on patchRedirect handles the call.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.livesdk.R
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftFirstChargeWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AirdropGiftPanelWidget(private val viewModelManager: GiftViewModelManager) : LiveRecyclableWidget(), View.OnClickListener {

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The three containers are null until onInit runs, and they stay null if findViewById finds
     * nothing; every use checks for that.
     */
    private var bottomContainer: View? = null
    private var giftContainer: FrameLayout? = null
    private var topContainer: View? = null
    /** Asks for the airdrop play's config again while the panel shows. */
    private var controller: AirdropGiftController? = null

    override fun getLayoutId(): Int {
        return R.layout.airdrop_gift_panel
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this@AirdropGiftPanelWidget, Companion.patchRedirect, false, 29676).isSupported) {
            return
        }
        // A click on the gift list container posts event 1, the same event code the top widget's
        // close button sends, but only while no child of the container holds focus; a null
        // container also lets it through.
        if (view != null && view.getId() == R.id.airdrop_gift_fl_gift_list_container) {
            if (this.giftContainer == null || this.giftContainer?.getFocusedChild() == null) {
                this.viewModelManager.postEvent(ViewModelEvent(1, null))
            }
        }
    }

    override fun onInit(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this@AirdropGiftPanelWidget, Companion.patchRedirect, false, 29673).isSupported) {
            return
        }
        this.topContainer = findViewById(R.id.airdrop_gift_panel_top_container)
        this.bottomContainer = findViewById(R.id.airdrop_gift_panel_bottom_container)
        this.giftContainer = findViewById(R.id.airdrop_gift_fl_gift_list_container) as FrameLayout?
    }

    override fun onLoad(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this@AirdropGiftPanelWidget, Companion.patchRedirect, false, 29674).isSupported) {
            return
        }
        // The landscape resize runs as its own patchable step, so a patch can replace it while the
        // rest of onLoad still runs.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this@AirdropGiftPanelWidget, Companion.patchRedirect, false, 29672).isSupported) {
            // Portrait is assumed when the data center has no value, so the resize runs only once
            // landscape is recorded.
            val isApplicationPortraint: Boolean = dataCenter.get("data_is_portrait", true)
            if (!isApplicationPortraint) {
                val context: Context = this.context
                // getSystemService goes through its own patch entry point
                val serviceResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, "window"), null, SystemServicePatch.patchRedirect, true, 29669)
                val windowService: Any? = if (serviceResult.isSupported) serviceResult.result else context.getSystemService("window")
                val windowManager: WindowManager = windowService as WindowManager
                val point: Point = Point()
                // After getSize, Point.y is the display height in pixels, which in landscape is
                // the short side of the screen.
                windowManager.getDefaultDisplay().getSize(point)
                // Half the difference to 375 dp goes to each container, for example a height of 335
                // px at density 1 gives 40 and each grows by 20. A larger height makes it negative
                // and shrinks both, and an odd value loses a pixel to integer division.
                val yLength: Int = (375 * context.resources.displayMetrics.density).toInt() - point.y
                // Both containers get the same half, and only when their layout params are
                // ConstraintLayout params; other params are left untouched.
                val topRoot: View? = this.topContainer
                if (topRoot != null) {
                    val params: ViewGroup.LayoutParams? = topRoot.getLayoutParams()
                    if (params is ConstraintLayout.LayoutParams) {
                        (params as ConstraintLayout.LayoutParams).height += yLength / 2
                        topRoot.setLayoutParams(params)
                    }
                }
                val bottomRoot: View? = this.bottomContainer
                if (bottomRoot != null) {
                    val params: ViewGroup.LayoutParams? = bottomRoot.getLayoutParams()
                    if (params is ConstraintLayout.LayoutParams) {
                        (params as ConstraintLayout.LayoutParams).height += yLength / 2
                        bottomRoot.setLayoutParams(params)
                    }
                }
            }
        }
        // the play's config is asked again as the panel opens (no gift is picked yet)
        controller = AirdropGiftController(dataCenter).also { it.fetchConfig(0L) }
        // Sub widget loading is a separately patchable step. All four widgets share
        // viewModelManager, and the list widget goes into gift_list_container, not into the
        // giftContainer view found in onInit.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this@AirdropGiftPanelWidget, Companion.patchRedirect, false, 29671).isSupported) {
            enableSubWidgetManager()
            val subWidgetManager: WidgetManager = this.subWidgetManager
            subWidgetManager.load(R.id.gift_list_container, AirdropGiftListWidget(this.viewModelManager))
            subWidgetManager.load(R.id.airdrop_gift_panel_top_container, AirdropGiftTopWidget(this.viewModelManager))
            subWidgetManager.load(R.id.airdrop_gift_panel_bottom_container, AirdropGiftBottomWidget(this.viewModelManager))
            subWidgetManager.load(R.id.air_drop_gift_first_charge_container, LiveGiftFirstChargeWidget(this.viewModelManager))
        }
        // The panel itself is the click listener, so onClick above handles taps on the gift list
        // container.
        if (this.giftContainer != null) {
            val frameLayout: FrameLayout? = this.giftContainer
            if (frameLayout != null) {
                frameLayout.setOnClickListener(this)
            }
        }
        // The observer is keyed to this widget, matching removeObservers(this) in onUnload.
        this.viewModelManager.observe(this, object : Observer<GiftDialogState> {
            override fun onChanged(state: GiftDialogState?) {
                // No handling of state changes here beyond the patch entry point
                PatchProxy.proxy(arrayOf<Any?>(state), this, Companion.patchRedirect, false, 29670)
            }
        })
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@AirdropGiftPanelWidget, Companion.patchRedirect, false, 29675).isSupported) {
            return
        }
        this.viewModelManager.removeObservers(this)
        // controller is null if onLoad never ran or returned early through a patch, and release is
        // skipped then.
        controller?.release()
        if (this.giftContainer != null) {
            val frameLayout: FrameLayout? = this.giftContainer
            if (frameLayout != null) {
                // Clearing the gift list container drops any child views added to it during the
                // panel's life, so a reloaded panel starts with an empty container.
                frameLayout.removeAllViews()
            }
        }
    }
}
