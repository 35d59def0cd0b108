/*
 * Declares a Dagger singleton component whose four member-injection methods fill the dependencies
 * of the gift service, gift widget, business controller and gift bridge passed to them. Dagger
 * supplies the implementation.
 */
package com.bytedance.android.brick.gift

import com.bytedance.android.livesdk.gift.platform.business.GiftBusinessController
import com.bytedance.android.livesdk.gift.platform.core.GiftService
import com.bytedance.android.livesdk.gift.platform.core.GiftWidget
import com.bytedance.android.livesdk.gift.platform.core.bridge.GiftBridge

import dagger.Component

import javax.inject.Singleton

@Component
@Singleton
interface GiftComponent2 {

    fun injectGiftService(giftService: GiftService)

    fun injectGiftWidget(giftWidget: GiftWidget)

    /**
     * 业务层 injectXXX
     */
    fun injectGiftBusiness(giftComponent: GiftBusinessController)

    fun injectGiftBridge(giftBridge: GiftBridge)
}
