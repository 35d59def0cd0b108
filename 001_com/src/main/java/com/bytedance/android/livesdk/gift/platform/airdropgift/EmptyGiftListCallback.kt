/*
 * Gift-page callback that takes no action on the loaded pages, whether the list is null, empty or
 * filled. It suits callers that must pass a GiftCallback but need no result.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.live.core.utils.ListUtils
import com.bytedance.android.live.gift.GiftCallback
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 礼物面板数据获取的空回调接口.
 */
class EmptyGiftListCallback internal constructor() : GiftCallback() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onGiftPagesLoaded(pages: MutableList<GiftPage>?) {
        if (PatchProxy.proxy(arrayOf(pages), this, patchRedirect, false, 29613).isSupported) {
            return
        }
        if (ListUtils.isEmpty(pages)) {
        }
    }
}
