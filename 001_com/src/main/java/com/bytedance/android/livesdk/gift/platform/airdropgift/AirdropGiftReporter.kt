/*
 * Turns the airdrop controller's outcomes into tracker logs. Each method builds a fresh map from
 * params with gift id, room id and play kind as strings, adds its own fields, then sends it with
 * no extra arguments.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.livesdk.analytics.EventTracker

/** The airdrop controller's logs: the name authorization's result and the config request's failure. */
object AirdropGiftReporter {
    fun reportAuthorizeResult(isSuccess: Boolean, giftId: Long, roomId: Long, playKind: Long?) {
        // Status is "0" on success and "1" otherwise.
        EventTracker.getInstance().sendLog("livesdk_airdrop_gift_authorize_result", params(giftId, roomId, playKind)
                .apply { put("status", if (isSuccess) "0" else "1") }, *arrayOf<Any>())
    }

    fun reportAuthorizeError(giftId: Long, roomId: Long, playKind: Long?, error: Throwable) {
        EventTracker.getInstance().sendLog("livesdk_airdrop_gift_authorize_error", params(giftId, roomId, playKind)
                .apply { put("error_msg", error.toString()) }, *arrayOf<Any>())
    }

    fun reportFetchConfigError(giftId: Long, roomId: Long, switchId: Long, roundId: Long, playKind: Long, error: Throwable) {
        EventTracker.getInstance().sendLog("livesdk_airdrop_gift_config_error", params(giftId, roomId, playKind).apply {
            put("switch_id", switchId.toString())
            put("round_id", roundId.toString())
            put("error_msg", error.toString())
        }, *arrayOf<Any>())
    }

    /**
     * A null play kind is logged as an empty string, so the key is always present.
     */
    private fun params(giftId: Long, roomId: Long, playKind: Long?): HashMap<String, String> = hashMapOf(
            "gift_id" to giftId.toString(), "room_id" to roomId.toString(), "play_kind" to (playKind?.toString() ?: ""))
}
