/*
 * Pairs each ActivityPanelInfo response with the bannerId given at construction and emits the
 * result on the manager's bannerSubject, just as the refresh consumer does.
 */
package com.bytedance.android.livesdk.banner

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo
import io.reactivex.functions.Consumer

internal class BannerResponseConsumer(
    private val manager: InRoomBannerManager,
    private val bannerId: Long
) : Consumer<ApiResponse2<ActivityPanelInfo>> {

    override fun accept(response: ApiResponse2<ActivityPanelInfo>) {
        manager.bannerSubject.onNext(InRoomBannerManager.BannerResponse(bannerId, response.data))
    }
}
