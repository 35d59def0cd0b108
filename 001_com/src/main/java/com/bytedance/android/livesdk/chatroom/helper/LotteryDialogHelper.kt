package com.bytedance.android.livesdk.chatroom.helper

import android.view.Gravity
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.jsbridge.methods.LotteryResultMethod
import com.bytedance.android.livesdk.viewmodel.ILotteryState
import com.bytedance.android.livesdk.viewmodel.LotteryWaiting
import com.google.gson.JsonObject

/**
 * The lottery's pages (create, join, result) as a sheet at the bottom of the screen. The page asks
 * for the lottery through the `lottery` method (`get_lottery_result`: the result handed in, or the
 * running lottery's id and draw time) and tells through it that the anchor submitted one.
 */
object LotteryDialogHelper {

    /** The method name the lottery pages call. */
    const val METHOD_NAME = "lottery"

    /** Null when no page is set. */
    @JvmStatic
    fun createDialog(url: String, state: ILotteryState, result: JsonObject?): BaseWebDialogFragment? {
        if (url.isBlank()) {
            return null
        }
        val lotteryResult = result ?: JsonObject().apply {
            if (state is LotteryWaiting) {
                addProperty("lottery_id", state.lotteryId)
                addProperty("draw_time", state.localDrawTime)
            }
        }
        val dialog = ServiceManager.getService(BrowserService::class.java).buildWebDialog(url)
                .setWidth(375).setHeight(400)
                .setRadiusCorners(8, 8, 0, 0)
                .setMargin(0).setGravity(Gravity.BOTTOM).build()
        dialog.configureBridge { it.bridge().registerMethod(METHOD_NAME, LotteryResultMethod(lotteryResult)) }
        return dialog
    }

    @JvmStatic
    fun createLotteryDialog(url: String, state: ILotteryState): BaseWebDialogFragment? = createDialog(url, state, null)
}
