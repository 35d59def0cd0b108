/*
 * Shows a commerce promotion card in the widget's container and keeps it clear of commerce ads.
 * onLoad builds a PromotionCardController from the host commerce service using the card-and-cart
 * setting. It starts the controller with the room id, the container and the shared data center,
 * then observes "cmd_commerce_ad_show". When that setting is off, a container visibility listener
 * also publishes whether the container is visible with content. onChanged hides the container
 * during an ad and stops the controller when the flag turns false; onUnload releases the
 * controller and removes the observer.
 */
package com.bytedance.android.livesdk.commerce.card

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.SettingsConfig
import com.bytedance.android.livesdk.widget.VisibilityFrameLayout
import com.bytedance.android.livesdkapi.state.commerce.PromotionCardController
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

class LiveCommercePromotionCardWidget : LiveRecyclableWidget(), Observer<KVData> {
    override fun onLoad(datas: Array<Any>?) {
        // When PatchProxy reports the call as handled, the method returns without doing its own
        // work; the other methods here start the same way.
        if (PatchProxy.proxy(arrayOf<Any?>(datas), this, quickRedirect, false, 26857).isSupported) {
            return
        }
        val liveCardAndShoppingCart = SettingsConfig.get(LiveSettingKeys.LIVE_CARD_AND_SHOPPING_CART)
        // The listener is installed only when the setting's enabled flag is false and the
        // container is a VisibilityFrameLayout, which is also what lets the cast below succeed.
        if (!liveCardAndShoppingCart.enabled && containerView is VisibilityFrameLayout) {
            val priorityListener = object : VisibilityFrameLayout.Listener {

                private var quickRedirect: ChangeQuickRedirect? = null
                override fun onVisibilityChanged(visibility: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(visibility), this, quickRedirect, false, 26856).isSupported) {
                        return
                    }
                    // 容器可见且有内容时上报展示状态；广告展示中则隐藏容器
                    val shouldHide = visibility == View.VISIBLE && containerView!!.childCount > 0
                    // Hiding is posted so the GONE change runs after this callback returns, and
                    // the early return leaves the published show flag untouched in that case.
                    if (shouldHide && dataCenter.get("cmd_commerce_ad_show", false)!!) {
                        containerView?.post(object : Runnable {
                            private var quickRedirect: ChangeQuickRedirect? = null
                            override fun run() {
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 26855).isSupported) {
                                    return
                                }
                                containerView?.visibility = View.GONE
                            }

                        })
                        return
                    }
                    dataCenter?.put("data_promotion_card_container_show", shouldHide)
                }
            }
            (containerView as VisibilityFrameLayout).setListener(priorityListener)
            // Runs the listener once with the current visibility, so the show flag is published
            // before any change arrives.
            priorityListener.onVisibilityChanged(containerView!!.visibility)
        }
        promotionController = TTLiveSDKContext.getHostService().commerce().createPromotionCardController(context,
                liveCardAndShoppingCart.enabled, liveCardAndShoppingCart.extra)
        // The room id falls back to 0 when the data center holds no room; the weak reference keeps
        // the controller from holding the view alive.
        promotionController?.start(DataCenterHelper.from(dataCenter).room?.id ?: 0L,
                WeakReference(containerView),
                dataCenter)
        dataCenter.observe("cmd_commerce_ad_show", this)
    }

    override fun onInit(datas: Array<Any>?) {
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 26858).isSupported) {
            return
        }

        promotionController?.release()
        promotionController = null
        dataCenter.removeObserver(this)
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, quickRedirect, false, 26859).isSupported) {
            return
        }
        if (kvData == null) {
            return
        }
        if ("cmd_commerce_ad_show" == kvData.key) {
            val shouldHide = kvData.data as Boolean?
            // 广告展示时隐藏卡片容器；广告由展示变为关闭时通知控制器
            if (!(shouldHide == true && containerView?.visibility != View.GONE)) {
                // lastAdShown starts as null, so a first false also reaches stop(), while a
                // repeated false does not. Example: true hides the container, then false stops the
                // controller.
                if (shouldHide == false && shouldHide != lastAdShown) {
                    promotionController?.stop()
                }
            } else {
                containerView?.visibility = View.GONE
            }
            lastAdShown = shouldHide
        }
    }

    private var lastAdShown: Boolean? = null
    private var promotionController: PromotionCardController? = null

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
