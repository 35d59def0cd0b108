/*
 * Rearranges the live-room toolbar from room state: whether commerce, link-mic and the
 * first-recharge icon apply decides which of the fast-gift badge, the first-recharge badge and the
 * interaction button action are set. onCreate subscribes the widget to five data-center keys, and
 * every change re-runs updateToolbarButtons, which reads all inputs again. When the first-recharge
 * icon should show, requestFirstCharge takes the cached FirstChargeInfo or fetches it from the
 * wallet service and caches it, then showUserFirstRecharge swaps the fast-gift badge for the
 * first-recharge button. The userFirstRechargeBehavior field is shared state: once set, it marks
 * the first-recharge button as wired, so later passes may hide or show its badge.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.liveinteract.api.BitFlags
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManagerProvider
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.Command
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarUserFirstRechargeBehavior
import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.state.CommerceReady
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

class ToolbarButtonSortWidget : RoomWidget(), Observer<KVData> {
    /**
     * Null until showUserFirstRecharge first shows the button; updateToolbarButtons hides the
     * first-recharge badge in most branches only when this is non-null, so a button that was never
     * wired is left alone.
     */
    private var userFirstRechargeBehavior: ToolbarUserFirstRechargeBehavior? = null

    /**
     * Recomputes the whole toolbar state from the data center on each call, so the result depends
     * only on current values and not on which key changed.
     */
    private fun updateToolbarButtons() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 24439).isSupported) {
            return
        }

        val hasMiniApp = dataCenter.get("data_live_mini_app_show", false)
        val hasTransform = dataCenter.get("cmd_commerce_ad_show", false)
        val commerceReady = dataCenter.get<CommerceReady>("cmd_douyin_commerce_ready", null)

        // Commerce counts as shown if any one source is on, e.g. no CommerceReady, no mini app but
        // an ad shown gives true.
        val showCommerce = (commerceReady?.isReady() ?: false)
                || hasMiniApp || hasTransform

        val interactionMode = dataCenter.get<Int>("data_link_state", 0)
        // Link mic counts as open if the link state matches any one of the masks 2, 32 or 8.
        val linkMicOpen = BitFlags.hasAllFlags(interactionMode, 2)
                || BitFlags.hasAllFlags(interactionMode, 32)
                || BitFlags.hasAllFlags(interactionMode, 8)

        var showUserFirstChargeIcon = dataCenter.get("show_user_first_charge_icon", false)
        // The first-recharge icon is forced off for a room whose isD3Room is true, whatever the
        // data center says.
        val room = dataCenter.get("data_room", Room()) as Room?
        if (room != null && room.isD3Room) {
            showUserFirstChargeIcon = false
        }

        // Only AUDIO mode is tested: it selects INTERACTION_AUDIENCE, and any other mode,
        // including null, selects INTERACTION.
        val liveMode = dataCenter.get("data_live_mode", null) as LiveMode?
        val type = LiveSettingKeys.TOOLBAR_ITEM_SORT_SEQ_LIST.value
        // The setting value is read on each call and is not observed, so a change to it takes
        // effect only on the next refresh triggered by an observed key.
        val toolbar = ToolbarManagerProvider.unfolded()

        // The setting selects which toolbar arrangement is applied; other values leave the toolbar untouched
        when (type) {
            // With no setting value the method returns without touching the toolbar.
            null -> {
                return
            }
            1 -> {
                // The fast gift and first-recharge offer show unless commerce and link mic are
                // both active; with both on, both badges are hidden.
                if (!showCommerce || !linkMicOpen) {
                    toolbar.updateButtonBadge(ToolbarButton.FAST_GIFT, View.VISIBLE)
                    if (showUserFirstChargeIcon) {
                        requestFirstCharge()
                    } else {
                        if (userFirstRechargeBehavior != null) {
                            toolbar.updateButtonBadge(
                                ToolbarButton.USER_FIRST_RECHARGE,
                                View.GONE
                            )
                        }
                    }
                } else {
                    toolbar.updateButtonBadge(ToolbarButton.FAST_GIFT, View.GONE)
                    if (userFirstRechargeBehavior != null) {
                        toolbar.updateButtonBadge(
                            ToolbarButton.USER_FIRST_RECHARGE,
                            View.GONE
                        )
                    }
                }
            }
            2 -> {
                // When the video-talk fold setting is on, the interaction action depends on
                // commerce and on mask 2 of the link state; otherwise on commerce alone.
                if (LiveSettingKeys.LIVE_VIDEO_TALK_TOOLBAR_FOLD.value) {
                    // Without commerce this branch only sets the interaction action and leaves
                    // both badges as they were.
                    if (!showCommerce) {
                        if (liveMode != LiveMode.AUDIO) {
                            toolbar.updateButtonAction(ToolbarButton.INTERACTION, Command.Interaction(false))
                        } else {
                            toolbar.updateButtonAction(ToolbarButton.INTERACTION_AUDIENCE, Command.Interaction(false))
                        }
                    } else {
                        // Commerce plus mask 2 shows the fast gift and the recharge offer and sets
                        // the interaction action to true; commerce without it hides the fast gift
                        // and sets false.
                        if (BitFlags.hasAllFlags(interactionMode, 2)) {
                            toolbar.updateButtonBadge(ToolbarButton.FAST_GIFT, View.VISIBLE)
                            if (showUserFirstChargeIcon) {
                                requestFirstCharge()
                            } else {
                                if (userFirstRechargeBehavior != null) {
                                    toolbar.updateButtonBadge(
                                        ToolbarButton.USER_FIRST_RECHARGE,
                                        View.GONE
                                    )
                                }
                            }
                            if (liveMode != LiveMode.AUDIO) {
                                toolbar.updateButtonAction(ToolbarButton.INTERACTION, Command.Interaction(true))
                            } else {
                                toolbar.updateButtonAction(
                                    ToolbarButton.INTERACTION_AUDIENCE,
                                    Command.Interaction(true)
                                )
                            }
                        } else {
                            toolbar.updateButtonBadge(ToolbarButton.FAST_GIFT, View.GONE)
                            if (liveMode != LiveMode.AUDIO) {
                                toolbar.updateButtonAction(ToolbarButton.INTERACTION, Command.Interaction(false))
                            } else {
                                toolbar.updateButtonAction(
                                    ToolbarButton.INTERACTION_AUDIENCE,
                                    Command.Interaction(false)
                                )
                            }
                        }
                    }
                } else {
                    // Fold setting off: the fast gift always shows, and the first-recharge badge
                    // is hidden here without the null check on userFirstRechargeBehavior that the
                    // other branches use.
                    toolbar.updateButtonBadge(ToolbarButton.FAST_GIFT, View.VISIBLE)
                    if (showUserFirstChargeIcon) {
                        requestFirstCharge()
                    } else {
                        toolbar.updateButtonBadge(ToolbarButton.USER_FIRST_RECHARGE, View.GONE)
                    }
                    if (showCommerce) {
                        if (liveMode != LiveMode.AUDIO) {
                            toolbar.updateButtonAction(ToolbarButton.INTERACTION, Command.Interaction(true))
                        } else {
                            toolbar.updateButtonAction(ToolbarButton.INTERACTION_AUDIENCE, Command.Interaction(true))
                        }
                    } else {
                        if (liveMode != LiveMode.AUDIO) {
                            toolbar.updateButtonAction(ToolbarButton.INTERACTION, Command.Interaction(false))
                        } else {
                            toolbar.updateButtonAction(ToolbarButton.INTERACTION_AUDIENCE, Command.Interaction(false))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when an air-drop gift is present, so the first-recharge offer is suppressed in
     * that case.
     */
    private fun requestFirstCharge() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 24435).isSupported) {
            return
        }
        if (dataCenter != null) {
            val hasAirDrop = dataCenter.get("data_has_air_drop_gift", false)
            if (hasAirDrop) {
                return
            }
            // A FirstChargeInfo cached in the data center is used at once, so the wallet request
            // runs only until a reply with data has been stored.
            val local = dataCenter.get("data_first_charge_in_room") as FirstChargeInfo?
            if (local != null) {
                showUserFirstRecharge(local)
                return
            } else {
                val service =
                    ServiceManager.getService(IWalletService::class.java) as IWalletService
                // The reply is handled asynchronously; the subscription is not stored, so nothing
                // here disposes it.
                service.isFirstCharge()
                    .compose(
                        (RxUtils.createSubject<ApiResponse2<FirstChargeInfo>>() as ObservableTransformer<ApiResponse2<FirstChargeInfo>,
                                ApiResponse2<FirstChargeInfo>>)
                    )
                    .subscribe(object : Consumer<ApiResponse2<FirstChargeInfo>> {
                        // Handles the wallet reply on each emission; a reply without data is
                        // dropped and the toolbar is unchanged.
                        override fun accept(response: ApiResponse2<FirstChargeInfo>) {

                            if (PatchProxy.proxy(
                                    arrayOf(response),
                                    this,
                                    firstChargeConsumerRedirect,
                                    false,
                                    24434
                                ).isSupported
                            ) {
                                return
                            }
                            if (response.data != null) {
                                if (dataCenter != null) {
                                    // Caching the reply under the same key read above lets later
                                    // calls skip the network request.
                                    dataCenter.put("data_first_charge_in_room", response.data)
                                }
                                showUserFirstRecharge(response.data)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Acts only when info is non-null and firstCharge is true; otherwise the toolbar keeps its
     * current badges.
     */
    fun showUserFirstRecharge(info: FirstChargeInfo?) {
        if (PatchProxy.proxy(
                arrayOf(info),
                this,
                changeQuickRedirect,
                false,
                24437
            ).isSupported
        ) {
            return
        }
        if (info != null && info.firstCharge) {
            val toolbar = ToolbarManagerProvider.unfolded()
            // The fast gift is hidden whenever the first-recharge button is shown, so the two
            // never show together from this path.
            toolbar.updateButtonBadge(ToolbarButton.FAST_GIFT, View.GONE)
            // The first call creates the behavior and sets it as the button's click listener
            // without updating the badge; only later calls set the badge to VISIBLE.
            if (userFirstRechargeBehavior == null) {
                userFirstRechargeBehavior = ToolbarUserFirstRechargeBehavior(context, dataCenter)
                toolbar.setButtonClickListener(
                    ToolbarButton.USER_FIRST_RECHARGE,
                    userFirstRechargeBehavior
                )
            } else {
                toolbar.updateButtonBadge(
                    ToolbarButton.USER_FIRST_RECHARGE,
                    View.VISIBLE
                )
            }
            // The show event is logged on every successful call, including repeat calls after the
            // button was first wired.
            EventTracker.getInstance().sendLog("livesdk_newbiepack_icon_show")
        }
    }

    /**
     * The KVData argument is ignored; any change to any observed key triggers a full recompute.
     */
    override fun onChanged(t: KVData?) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                24436
            ).isSupported
        ) {
            return
        }
        updateToolbarButtons()
    }

    /**
     * If PatchProxy reports the call as supported, the method returns before calling
     * super.onCreate or registering any observers.
     */
    override fun onCreate() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                24438
            ).isSupported
        ) {
            return
        }
        super.onCreate()
        // Only these five keys are observed; data_room and data_live_mode are read during updates
        // but a change to them alone does not trigger one.
        dataCenter.observe("cmd_douyin_commerce_ready", this)
        dataCenter.observe("data_link_state", this)
        dataCenter.observe("data_live_mini_app_show", this)
        dataCenter.observe("cmd_commerce_ad_show", this)
        dataCenter.observe("show_user_first_charge_icon", this)
        // Runs once right away so the toolbar matches current values before any observed key
        // changes.
        updateToolbarButtons()
    }

    /**
     * Each method passes its redirect and a fixed number to PatchProxy.proxy; a supported result
     * makes that method return before its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Patch redirect used by the first-charge response consumer
        @JvmField
        var firstChargeConsumerRedirect: ChangeQuickRedirect? = null
    }
}
