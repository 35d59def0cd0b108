/*
 * Handles a failed config fetch. It passes null to the callback, so callers must treat a null
 * config as a failed fetch. Then it reports the error with the gift, room, switch and play-kind
 * ids fixed at construction.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class ConfigErrorConsumer<T> internal constructor(private val controller: AirdropGiftController,
                                                  private val callback: (Any?) -> Unit,
                                                  private val giftId: Long,//reporter is needed
                                                  private val roomId: Long,
                                                  private val switchId: Long,
                                                  private val playKind: Long) : Consumer<Throwable> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Throwable) {
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 29610).isSupported) {
            return
        }

        callback.invoke(null)

        // roundId is read from the controller when the error arrives, while the other ids were
        // captured when the consumer was built, so a round change in between is reflected here.
        AirdropGiftReporter.reportFetchConfigError(
                giftId = giftId,
                roomId = roomId,
                switchId = switchId,
                roundId = controller.roundId,
                playKind = playKind,
                error = it
        )
    }
}
