/*
 * Dagger module that adds a GiftManager.Factory to an integer-keyed map under key 3; the factory
 * builds a RedPacketGiftManager from a DataCenter and Context. Both the provider and the factory
 * method return PatchProxy's result instead when it reports support.
 */
package com.bytedance.android.livesdk.gift.redpacket.di

import android.content.Context
import com.bytedance.android.livesdk.gift.platform.business.GiftManager
import com.bytedance.android.livesdk.gift.redpacket.RedPacketGiftManager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

@Module
class RedPacketGiftModule {
    /**
     * Dagger rejects two entries with the same key in one map, so key 3 must stay unique among the
     * providers feeding this map.
     */
    @IntKey(3)
    @IntoMap
    @Provides
    fun provideRedPacketGiftFactory(): GiftManager.Factory {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31852)
        return if (result.isSupported) result.result as GiftManager.Factory else RedPacketGiftFactory()
    }

    /**
     * The internal constructor limits creation to code in the same Kotlin module, here the
     * provider above.
     */
    class RedPacketGiftFactory internal constructor() : GiftManager.Factory {
        override fun createGiftManager(dataCenter: DataCenter, context: Context): GiftManager<*> {
            val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter, context), this, changeQuickRedirect, false, 31851)
            return if (result.isSupported) {
                // Builds a new manager on every call; nothing is cached.
                result.result as GiftManager<*>
            } else RedPacketGiftManager(dataCenter, context)

        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
