package com.bytedance.android.livesdk.vip

/** The VIP page's schema under the name that the rank's VIP panel gives it ([LiveParamHelper.buildParams]). */
object VipSchemaHelper {
    @JvmStatic
    fun buildSchema(requestPage: String, allowGift: Boolean): String = LiveParamHelper.buildParams(requestPage, allowGift)
}
