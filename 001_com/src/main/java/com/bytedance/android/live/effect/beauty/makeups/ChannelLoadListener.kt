package com.bytedance.android.live.effect.beauty.makeups

import com.bytedance.android.live.effect.api.EffectManagerBridge
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.base.EffectRecord
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/**
 * The makeups panel's list as the effect server gave it: the manager keeps its makeups and tells
 * [callback]; a failed list is an empty one. The time the list took goes to the effect events, and
 * [record], when given, keeps when it came.
 */
class ChannelLoadListener(
    private val manager: StickerMakeupsManager,
    private val callback: MakeupsManager.StickerListCallback?,
    private val record: EffectRecord?,
    private val startTime: Long,
) : EffectManagerBridge.ChannelListener {
    override fun onChannelLoaded(effectChannelResponse: EffectChannelResponse) {
        record?.timestamp = System.currentTimeMillis()
        LiveEffectManager.provider.getLogger().log(
            "live_makeups_list_load",
            mapOf("duration" to (System.currentTimeMillis() - startTime).toString()),
        )
        manager.updateStickerList(effectChannelResponse.allCategoryEffects, callback)
    }

    override fun onError() {
        callback?.onEmpty()
    }
}
