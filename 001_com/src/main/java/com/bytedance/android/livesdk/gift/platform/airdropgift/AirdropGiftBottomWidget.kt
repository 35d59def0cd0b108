/*
 * Shows a bottom panel with the user's coin balance, a tip text, a go button and a detail button.
 * onInit looks up the views. onLoad then fills the balance, refreshes it on each GiftDialogState
 * from the view model manager, reads the airdrop config from the data center for the tip and
 * detail link, and wires the clicks. onResume posts event 9 and a go tap posts event 8 to the same
 * manager. onUnload stops observing and dismisses the dialog field if set.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.livesdk.R
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.widget.BaseDialogFragment
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.android.livesdkapi.model.CoinConfig
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Widget of AirdropGiftBottomPanel
 *
 * 1.set up views
 * 2.display config info
 * 3.listen on click events
 */
class AirdropGiftBottomWidget(private val viewModelManager: GiftViewModelManager) : LiveRecyclableWidget(), View.OnClickListener {

    // view
    private var descriptionText: TextView? = null
    private var detailButton: View? = null
    private var actionButton: View? = null
    private var balanceText: TextView? = null
    private var coinIcon: HSImageView? = null
    private var balanceContainer: View? = null

    private var dialog: BaseDialogFragment? = null
    /**
     * Set in onLoad from the data center key data_airdrop_gift_config; when null, the tip text and
     * the detail link are left unset.
     */
    private var giftConfig: AirDropGiftConfig? = null

    override fun getLayoutId(): Int {
        return R.layout.ttlive_airdrop_gift_bottom_panel
    }

    /**
     * Only resolves views; onLoad attaches listeners and data afterwards, and later code reaches
     * every view field through safe calls.
     */
    override fun onInit(os: Array<out Any>?) {
        // When PatchProxy reports the call as supported, its handling replaces the body; the same
        // guard recurs in the methods below.
        if (PatchProxy.proxy(arrayOf(os), this, patchRedirect, false, 29596).isSupported) {
            return
        }
        balanceText = findViewById(R.id.ttl_gift_action_balance)
        balanceContainer = findViewById(R.id.ttl_gift_container_balance)
        coinIcon = findViewById(R.id.ttlive_gift_balance_icon)
        actionButton = findViewById(R.id.ttlive_airdrop_gift_go_btn)
        descriptionText = findViewById(R.id.ttlive_airdrop_gift_description_text)
        detailButton = findViewById(R.id.ttlive_airdrop_gift_detail_btn)
    }

    override fun onLoad(os: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf(os), this, patchRedirect, false, 29597).isSupported) {
            return
        }
        // Passing null fills the balance before any state arrives; updateBalance never reads its
        // argument, so every call gives the same result.
        updateBalance(null)
        // Every non-null state emitted while this widget is the owner triggers a balance refresh;
        // onUnload removes this observer.
        viewModelManager.observe(this, object : Observer<GiftDialogState> {
            override fun onChanged(state: GiftDialogState?) {
                if (PatchProxy.proxy(arrayOf(state), this, observerPatchRedirect, false, 29595).isSupported) {
                    return
                }
                if (state == null) {
                    return
                }
                updateBalance(state)
            }
        })
        actionButton?.setOnClickListener(this)
        detailButton?.setOnClickListener(this)

        // The ActionClickListener set below replaces this widget as the detail button's listener,
        // so detail taps open the rule link when a config exists and otherwise reach onClick,
        // which ignores them.
        giftConfig = dataCenter.get("data_airdrop_gift_config")
        giftConfig?.let { giftConfig ->
            // description text
            descriptionText?.text = giftConfig.bottomSendTip
            // action view
            detailButton?.setOnClickListener(ActionClickListener(giftConfig, this))
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 29599).isSupported) {
            return
        }
        super.onResume()
        // Event code 9 is posted on every resume, after the superclass has resumed.
        viewModelManager.postEvent(ViewModelEvent(9, null))
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 29598).isSupported) {
            return
        }
        // Detaches the observer added in onLoad so state updates stop reaching a widget that is
        // being unloaded.
        viewModelManager.removeObservers(this)

        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
        // fragment's state has been saved.
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * Reads coins from the wallet center and login status from the user service on each call.
     * Logged out, or zero or negative coins, shows the empty-balance text at 14dp in the primary
     * color with the coin icon hidden. Otherwise the CountFormatter count is shown at 16dp in the
     * info color, with the icon loaded from the LIVE_VCD_COIN_BEAN setting. The container is shown
     * in both cases.
     */
    private fun updateBalance(state: GiftDialogState?) {
        if (PatchProxy.proxy(arrayOf(state), this, patchRedirect, false, 29601).isSupported) {
            return
        }

        val walletCenter = ServiceManager.getService(IWalletService::class.java).walletCenter()

        val coins = walletCenter.coins
        val isLogin = ServiceManager.getService(UserHostService::class.java).user().isLogin()

        // Example: 0 coins while logged in, or 500 coins while logged out, both take this branch.
        if (coins <= 0 || !isLogin) {
            balanceText?.run {
                setText(R.string.ttlive_airdrop_balance_empty_text)
                setTextColor(context.resources.getColor(R.color.ttlive_status_primary))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            coinIcon?.visibility = View.GONE
            balanceContainer?.visibility = View.VISIBLE
        } else {
            balanceText?.run {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                text = CountFormatter.formatCountSimple(coins)
                setTextColor(context.resources.getColor(R.color.ttlive_status_info))
            }
            coinIcon?.visibility = View.VISIBLE
            (coinIcon as? ImageView)?.let { iconView ->
                (LiveSettingKeys.LIVE_VCD_COIN_BEAN.getValue() as CoinConfig)
                        .toImageModel().let { iconImageModel ->
                            ImageLoader.loadImage(
                                    iconView,
                                    iconImageModel
                            )
                        }
            }
            balanceContainer?.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 29600).isSupported) {
            return
        }
        // A null view returns at once; only the go button posts event 8, so a detail tap that
        // still reaches this widget does nothing.
        if ((view?.id ?: return) == R.id.ttlive_airdrop_gift_go_btn) {
            viewModelManager.postEvent(ViewModelEvent(8, null))
        }
    }

    companion object {
        /**
         * Used by the widget's own guards; observerPatchRedirect serves only the state observer's
         * guard.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        var observerPatchRedirect: ChangeQuickRedirect? = null

        /**
         * Opens config.ruleUrlDouyin through the room service's action handler with the widget's
         * context; a null link makes the tap do nothing.
         */
        private class ActionClickListener(private val config: AirDropGiftConfig, private val widget: AirdropGiftBottomWidget) : View.OnClickListener {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 29594).isSupported) {
                    return
                }
                if (config.ruleUrlDouyin != null) {
                    ServiceManager.getService(RoomService2::class.java)
                            .actionHandler()
                            .handle(widget.context, config.ruleUrlDouyin)
                }
            }
        }
    }
}
