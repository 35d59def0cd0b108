/*
 * Turns each banner response into a panel update: when the response has a bottom-right entry, the
 * widget's container shows it; otherwise the container hides its panel.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import com.bytedance.android.livesdk.banner.InRoomBannerManager

import io.reactivex.functions.Consumer

internal class BannerEventConsumer(
    val manager: InRoomBannerManager,
    private val widget: BottomRightBannerContainerWidget
) : Consumer<InRoomBannerManager.BannerResponse> {

    override fun accept(response: InRoomBannerManager.BannerResponse) {
        response.data.bottomRight?.let {
            widget.getContainer().showPanel(it)
        } ?: widget.getContainer().hidePanel()
    }

}
