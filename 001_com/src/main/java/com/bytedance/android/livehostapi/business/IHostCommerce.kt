package com.bytedance.android.livehostapi.business

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.bytedance.android.livesdk.commerce.CommerceCallback
import com.bytedance.android.livesdkapi.state.commerce.PromotionCardController
import com.bytedance.android.livesdkapi.state.model.GoodsPackageParams
import com.bytedance.ies.sdk.widgets.DataCenter

/** The host app's e-commerce: the anchor's goods list, the room's promotion card, and its news for the room. */
interface IHostCommerce {
    fun registerCallback(callback: CommerceCallback, dataCenter: DataCenter)

    fun getGoodsDialog(context: Context?, params: GoodsPackageParams): DialogFragment?

    fun createPromotionCardController(context: Context?, cardAndCart: Boolean, extra: String?): PromotionCardController?
}
