/*
 * Wraps each ActivityPanelInfo response in a BannerResponse tagged with the bannerId fixed at
 * construction, and pushes it to the manager's bannerSubject for its subscribers.
 */
package com.bytedance.android.livesdk.banner

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo
import io.reactivex.functions.Consumer

internal class BannerRefreshConsumer(
    private val manager: InRoomBannerManager,
    private val bannerId: Long
) : Consumer<ApiResponse2<ActivityPanelInfo>> {

    override fun accept(response: ApiResponse2<ActivityPanelInfo>) {
        manager.bannerSubject.onNext(InRoomBannerManager.BannerResponse(bannerId, response.data))
    }
}
