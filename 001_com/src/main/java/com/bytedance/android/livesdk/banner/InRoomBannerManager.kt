package com.bytedance.android.livesdk.banner

import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The room's activity banners. The room layer keeps one in its data center under
 * "data_in_room_banner_manager"; fetchBanner asks the server for a room's panel and every widget
 * observing that room (by id) gets it. The last panel is kept, so a widget that starts observing
 * later still gets it.
 */
class InRoomBannerManager {

    /** One room's panel, tagged with the room (banner) id it was asked for. */
    class BannerResponse(@JvmField val bannerId: Long, @JvmField val data: ActivityPanelInfo)

    internal val bannerSubject: Subject<BannerResponse> = BehaviorSubject.create<BannerResponse>().toSerialized()

    /** The panels of this room, the one already fetched first; none for a null id. */
    fun observeBanner(roomId: Long?): Observable<BannerResponse> =
        bannerSubject.filter(BannerIdPredicate(roomId))

    /** Asks for the room's panel and gives the room's panels; null (no request) without a room. */
    fun fetchBanner(roomId: Long?): Observable<BannerResponse>? {
        if (roomId == null) return null
        ApiServiceProvider.getInstance().getService(InRoomBannerApi::class.java).fetchPanel(roomId)
            .compose(RxUtils.createSubject())
            .subscribe(BannerResponseConsumer(this, roomId), ErrorLogConsumer)
        return observeBanner(roomId)
    }
}
