/*
 * Drives the top bar of the airdrop gift panel, where switchHonorView makes one of four views
 * visible and hides the one it showed before: a default text, the honor level container, the noble
 * gift view or the selected gift's description. onInit caches the views. onLoad loads the honor
 * level sub widget and picks the first view by login state, then picks again on each
 * GiftDialogState change from the shared view model. The close button and the default text send
 * events back through the view model, and onUnload drops both the view model and data center
 * observers.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.livesdk.R
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveNobleGiftView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorLevelWidget
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AirdropGiftTopWidget(val viewModel: GiftViewModelManager) : LiveRecyclableWidget(), Observer<KVData> {

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var defaultView: TextView
    private lateinit var giftHonorLevelContainer: View
    private lateinit var nobleGiftView: LiveNobleGiftView
    private lateinit var descriptionTv: TextView
    private lateinit var closeBtn: View
    /**
     * Null until the first switchHonorView call, so that call hides nothing.
     */
    private var currentHonorView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.airdrop_gift_panel_top
    }

    // Shows the given view and hides the one shown before
    private fun switchHonorView(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this@AirdropGiftTopWidget, Companion.patchRedirect, false, 29688).isSupported) {
            return
        }
        // A null view returns before anything changes, so the previous view stays visible.
        if (view == null) {
            return
        }
        // Passing the view already shown hides it and then shows it again, so it ends visible.
        val previousView: View? = this.currentHonorView
        if (previousView != null) {
            setVisibilityGone(previousView)
        }
        setVisibilityVisible(view)
        this.currentHonorView = view
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, Companion.patchRedirect, false, 29689).isSupported || kvData == null) {
            return
        }
        when (kvData.key) {
            "data_first_charge_in_room" -> {
            }
        }
    }

    override fun onInit(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this@AirdropGiftTopWidget, Companion.patchRedirect, false, 29685).isSupported) {
            return
        }
        // The lateinit fields are set here and read in onLoad, so onLoad relies on onInit having
        // run first; the casts throw if the layout's views have other types.
        val defaultView: View = findViewById(R.id.default_text)
        this.defaultView = defaultView as TextView
        val giftHonorLevelContainer: View = findViewById(R.id.gift_honor_level_container)
        this.giftHonorLevelContainer = giftHonorLevelContainer
        val closeBtn: View = findViewById(R.id.close_btn_view)
        this.closeBtn = closeBtn
        val nobleGiftView: View = findViewById(R.id.noble_layout)
        this.nobleGiftView = nobleGiftView as LiveNobleGiftView
        val descriptionTv: View = findViewById(R.id.description_tv)
        this.descriptionTv = descriptionTv as TextView
    }

    override fun onLoad(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this@AirdropGiftTopWidget, Companion.patchRedirect, false, 29686).isSupported) {
            return
        }
        // Loading the honor level sub widget is its own patchable step.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this@AirdropGiftTopWidget, Companion.patchRedirect, false, 29690).isSupported) {
            enableSubWidgetManager()
            subWidgetManager.load(R.id.gift_honor_level_container, LiveGiftHonorLevelWidget(this.viewModel))
        }
        val primaryView: View
        // Before any state arrives, logged-out users see the default text and logged-in users see
        // the honor level container; showDefaultText also sets the text as a side effect.
        if (this.showDefaultText(ServiceManager.getService(UserHostService::class.java).user().isLogin())) {
            primaryView = this.defaultView
        } else {
            primaryView = this.giftHonorLevelContainer
        }
        switchHonorView(primaryView)
        // Registers this widget's onChanged for the first charge key, and onUnload removes it
        // again.
        dataCenter.observe("data_first_charge_in_room", this)
        this.viewModel.observe(this, object : Observer<GiftDialogState> {
            override fun onChanged(state: GiftDialogState?) {
                // Two patch checks run in turn, one on the anonymous observer and one on the
                // widget's own state handler, and either of them ends handling.
                if (PatchProxy.proxy(arrayOf<Any?>(state), this, Companion.patchRedirect, false, 29681).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf<Any?>(state), this@AirdropGiftTopWidget, patchRedirect, false, 29692).isSupported) {
                    return
                }
                if (state == null) {
                    return
                }
                // Login state is read again for every state, so a login during the panel's life
                // changes the fallback view.
                val isLogin: Boolean = ServiceManager.getService(UserHostService::class.java).user().isLogin()
                val primaryView1: View
                // Status 1 tries the noble view and then falls back by login state; for example, a
                // logged-in user whose noble view does not bind the page gets the honor level
                // container. Statuses 2 and 3 put the selected item's description first. Any other
                // status returns and leaves the current view as it is.
                when (state.status) {
                    1 -> {
                        primaryView1 = if (this@AirdropGiftTopWidget.nobleGiftView.bindGiftPage(state))
                            this@AirdropGiftTopWidget.nobleGiftView
                        else if (this@AirdropGiftTopWidget.showDefaultText(isLogin))
                            this@AirdropGiftTopWidget.defaultView
                        else
                            this@AirdropGiftTopWidget.giftHonorLevelContainer
                    }
                    2, 3 -> {
                        val showDescription: Boolean
                        // The description check is a separately patchable step that returns
                        // whether the description view should show.
                        val descriptionResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(state), this@AirdropGiftTopWidget, patchRedirect, false, 29691)
                        if (descriptionResult.isSupported) {
                            showDescription = descriptionResult.result as Boolean
                        } else {
                            val description: String? = state.selectedItem?.description
                            // A missing selected item, a null description or an empty string all
                            // count as no description, and descriptionTv keeps its old text then.
                            if (description != null && !TextUtils.isEmpty(description)) {
                                this@AirdropGiftTopWidget.descriptionTv.setText(description)
                                showDescription = true
                            } else {
                                showDescription = false
                            }
                        }
                        primaryView1 = if (showDescription)
                            this@AirdropGiftTopWidget.descriptionTv
                        else if (this@AirdropGiftTopWidget.nobleGiftView.bindGiftPage(state))
                            this@AirdropGiftTopWidget.nobleGiftView
                        else if (this@AirdropGiftTopWidget.showDefaultText(isLogin))
                            this@AirdropGiftTopWidget.defaultView
                        else
                            this@AirdropGiftTopWidget.giftHonorLevelContainer
                    }
                    else -> {
                        return
                    }
                }
                this@AirdropGiftTopWidget.switchHonorView(primaryView1)
            }
        })
        // The close button sends event code 1, the same code the panel posts on a gift list
        // container click, while the default text below sends 11.
        this.closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, Companion.patchRedirect, false, 29682).isSupported) {
                    return
                }
                this@AirdropGiftTopWidget.viewModel.sendEvent(ViewModelEvent(1, null))
            }
        })
        this.defaultView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, Companion.patchRedirect, false, 29683).isSupported) {
                    return
                }
                this@AirdropGiftTopWidget.viewModel.sendEvent(ViewModelEvent(11, null))
            }
        })
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@AirdropGiftTopWidget, Companion.patchRedirect, false, 29687).isSupported) {
            return
        }
        // Removes both registrations made in onLoad: the view model observer and the first charge
        // key observer.
        this.viewModel.removeObservers(this)
        dataCenter.removeObserver(this)
    }

    // The default text is shown only to users who are not logged in
    private fun showDefaultText(isLogin: Boolean?): Boolean {
        // Returns false for a null login value as well as for a logged-in user; only an explicit
        // false sets the default text's string and returns true.
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(isLogin), this@AirdropGiftTopWidget, Companion.patchRedirect, false, 29684)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        if (isLogin != null) {
            if (isLogin) {
                return false
            }
            this.defaultView.setText(2131570732)
            return true
        }
        return false
    }
}
