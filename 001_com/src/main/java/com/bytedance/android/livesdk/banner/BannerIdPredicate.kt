/*
 * Passes only banner responses whose bannerId equals the given id. A null id rejects every
 * response.
 */
package com.bytedance.android.livesdk.banner

import io.reactivex.functions.Predicate

internal class BannerIdPredicate(private val bannerId: Long?) :
    Predicate<InRoomBannerManager.BannerResponse> {

    override fun test(data: InRoomBannerManager.BannerResponse): Boolean {
        return data.bannerId == (bannerId ?: return false)
    }
}
