/*
 * Hosts the gift panel as a recyclable widget that loads child widgets into fixed containers and
 * places top views, pushed by gift items' score pairs, into one shared frame. onInit looks up the
 * container views; onLoad then loads the top, list and bottom widgets, plus the first-charge and
 * receiver widgets when enabled. onLoad also binds one TopViewListener per distinct score pair and
 * starts observing dialog state, and onUnload undoes each of these steps. Each ControllerHolder
 * links one binding's Disposable to the TopView currently placed in giftFrame, and only
 * TopViewListener adds a TopView to that frame.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.merge

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.valueSequence
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.DialogSwitchEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.config.GiftDisplayConfig
import com.bytedance.android.livesdk.gift.platform.business.dialog.topview.BattleScorePair
import com.bytedance.android.livesdk.gift.platform.business.dialog.topview.TopView
import com.bytedance.android.livesdk.gift.platform.business.dialog.topview.TopViewCallback
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftFirstChargeWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListVerticalStyleWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveSelectGiftReceiverWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftTopConfigurationStyleWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.android.livesdk.gift.platform.business.service.GiftPanelService
import com.bytedance.android.livesdk.gift.settings.GiftSettings
import com.bytedance.android.livesdk.service.LiveSdkManager
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class LiveBaseGiftPanelWidgetMerge(
    val viewModelManager: GiftViewModelManager
) : LiveRecyclableWidget(), View.OnClickListener {

    /**
     * Shared frame that receives top views; attachTopView does nothing while it is null, and
     * onUnload empties it.
     */
    var giftFrame: FrameLayout? = null

    var receiverView: View? = null
    var normalPageView: View? = null
    var specialPageView: View? = null
    var backgroundView: View? = null

    /**
     * One holder per distinct score pair, keyed by the pair itself, so gift items with equal pairs
     * share a single binding; cleared in onUnload after each binding is disposed.
     */
    private val controllerMap = mutableMapOf<BattleScorePair<*>, ControllerHolder>()

    override fun getLayoutId(): Int {
        return GiftSettings.getInstance().getService(GiftPanelService::class.java).layoutId()
    }

    /**
     * A click on the top view container sends event 1 only when the frame has no focused child, so
     * clicks while a view inside the frame holds focus are not forwarded.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val id = view.id
            GiftSettings.getInstance().getService(GiftPanelService::class.java)
            if (id == R.id.ttlive_gift_top_view_container) {
                if (giftFrame?.focusedChild == null) {
                    viewModelManager.sendEvent(ViewModelEvent(1, null))
                }
            }
        }

    }

    /**
     * Looks up the container views from the inflated layout; onLoad and the state observer read
     * them, and each is left null if its id is not found.
     */
    override fun onInit(args: Array<out Any?>?) {
        GiftSettings.getInstance()
            .getService(GiftPanelService::class.java)
        giftFrame = findViewById(R.id.ttlive_gift_top_view_container)
        normalPageView = contentView.findViewById(0)
        specialPageView = contentView.findViewById(0)
        backgroundView = contentView.findViewById(R.id.ttlive_gift_panel_container)
        receiverView = contentView.findViewById(R.id.ttlive_gift_select_receiver_container)
    }

    override fun onLoad(args: Array<out Any?>?) {
        //top
        run {
            enableSubWidgetManager()

            val gd = GiftSettings.getInstance().getService(GiftDisplayConfig::class.java)
            GiftSettings.getInstance()
                .getService(GiftPanelService::class.java)
            // The top container is made visible explicitly after its widget is loaded.
            this.subWidgetManager.load(
                R.id.ttlive_gift_top_container,
                LiveGiftTopConfigurationStyleWidget(viewModelManager)
            )
            contentView.findViewById<View>(R.id.ttlive_gift_top_container)?.visibility = View.VISIBLE
            // listStyle 0, and any value other than 1, picks the landscape list; 1 picks the
            // vertical list.
            this.subWidgetManager.load(R.id.ttlive_gift_list_container,
                when (gd.listStyle()) {
                    0 -> LiveGiftListLandscapeStyleWidget(
                        viewModelManager
                    )
                    1 -> LiveGiftListVerticalStyleWidget(
                        viewModelManager
                    )
                    else -> LiveGiftListLandscapeStyleWidget(
                        viewModelManager
                    )
                })
            //bottom
            this.subWidgetManager.load(R.id.ttlive_gift_bottom_wrapper,
                LiveGiftBottomWidget(viewModelManager)
            )
            //first charge widget
            if (gd.firstChargeStyle() == 1) {
                // The first-charge widget loads only when firstChargeStyle is 1.
                this.subWidgetManager.load(
                    R.id.ttlive_gift_first_charge_container,
                    LiveGiftFirstChargeWidget(viewModelManager)
                )
            }
            LiveSdkManager.getInstance()
            // Receiver selection swaps the panel background and loads the receiver widget; the
            // state observer adds receiverView's height to the dialog height only in this case.
            if (viewModelManager.isSelectReceiverEnabled()) {
                backgroundView?.setBackgroundResource(R.drawable.ttlive_gift_panel_background_battle)
                this.subWidgetManager.load(
                    R.id.ttlive_gift_select_receiver_container,
                    LiveSelectGiftReceiverWidget(viewModelManager)
                )
            }
        }

        // bind each gift item's top view state once, keeping the subscription for unload
        run {
            // Without a business model no score pairs are bound.
            val model = GiftSettings.getBusinessModel() ?: return@run
            model.giftItems()?.valueSequence()?.forEach { giftItem ->
                val scorePair = giftItem.scorePair() ?: return@forEach
                // The guard keeps a second gift item with an equal pair, or a repeated onLoad,
                // from binding again and replacing the stored holder and its Disposable.
                if (!controllerMap.containsKey(scorePair)) {
                    // The holder starts with an already-disposed Disposable because the listener
                    // needs the holder before bind returns the real one; if bind calls
                    // attachTopView right away, the holder already exists to record it.
                    val holder = ControllerHolder(Disposables.disposed(), null)
                    val listener = TopViewListener(holder, this)
                    val disposable = scorePair.bind(listener)
                    holder.controllerDisposable = disposable
                    controllerMap[scorePair] = holder
                }
            }
        }

        giftFrame?.setOnClickListener(this)
        // This widget is registered as the observer owner, so onUnload can remove the observer by
        // owner.
        viewModelManager.observeState(this, object : Observer<GiftDialogState> {
            override fun onChanged(state: GiftDialogState?) {
                // Page type 6 shows only the special page; otherwise a logged-in user with the
                // level panel setting on sees the normal page, and every other case hides both.
                if (state != null && state.currentPage()?.pageType == 6) {
                    specialPageView?.visibility = View.VISIBLE
                    normalPageView?.visibility = View.GONE
                } else if (((ServiceManager.getService(UserHostService::class.java) as UserHostService?)?.user()?.isLogin() == true)
                    && LiveSettingKeys.LIVE_HONOR_LEVEL_SETTINGS_SETTING_KEY.value?.showLevelPanel == true
                ) {
                    specialPageView?.visibility = View.GONE
                    normalPageView?.visibility = View.VISIBLE
                } else {
                    specialPageView?.visibility = View.GONE
                    normalPageView?.visibility = View.GONE
                }

                // For state type 4 the dialog height is published: the panel background height, or
                // 342dp if backgroundView is null, plus the receiver height when receiver
                // selection is on. For example, a 900px panel with a 120px receiver row gives
                // 1020.
                if (state?.type == 4) {
                    dataCenter.put(
                        "cmd_gift_dialog_switch",
                        DialogSwitchEvent(
                            (backgroundView?.height ?: ResourceUtils.dp2px(342F)) + if (viewModelManager.isSelectReceiverEnabled()) receiverView?.height
                                ?: 0 else 0,
                            true
                        )
                    )
                }
            }

        })
    }

    /**
     * Removes the state observers first so no state callback runs during teardown, then disposes
     * each binding before detaching and destroying its controller; the loop walks a copy of the
     * values, not the live map.
     */
    override fun onUnload() {
        viewModelManager.removeStateObservers(this)
        controllerMap.values.toList().forEach { holder ->
            holder.controllerDisposable.dispose()
            holder.controller?.controller?.onDetach()
            holder.controller?.controller?.onDestroy()
            holder.controller = null
        }
        controllerMap.clear()
        // Clearing the frame also drops any views still added to it, since every holder has
        // already been reset.
        giftFrame?.removeAllViews()
    }

    /**
     * Links a binding's Disposable with the TopView it has attached; a null controller means the
     * slot is free.
     */
    class ControllerHolder(
        var controllerDisposable: Disposable,
        controller: TopView?
    ) {
        // a holder always starts without an attached top view
        var controller: TopView? = null
    }

    class TopViewListener(
        private val holder: ControllerHolder,
        private val merge: LiveBaseGiftPanelWidgetMerge
    ) : TopViewCallback {

        override fun isAttached(): Boolean {
            return holder.controller != null
        }

        /**
         * Attaches only when this holder has no top view yet and the frame exists. A view still
         * inside another parent is moved into giftFrame, and one already there is left as is; the
         * holder then records it and the controller gets onAttach.
         */
        override fun attachTopView(topView: TopView) {
            val giftFrame = merge.giftFrame
            if (!isAttached() && giftFrame != null) {
                val view = topView.view
                if (view.parent != giftFrame) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    giftFrame.addView(
                        view,
                        topView.layoutParams
                    )
                }
                holder.controller = topView
                topView.controller?.onAttach()
            }
        }

        /**
         * Does nothing when no top view is attached. The view is removed and the holder cleared
         * before onDetach, so isAttached already returns false during that callback.
         */
        override fun detachTopView() {
            val topView = holder.controller ?: return
            merge.giftFrame?.removeView(topView.view)
            holder.controller = null
            topView.controller?.onDetach()
        }
    }

}
