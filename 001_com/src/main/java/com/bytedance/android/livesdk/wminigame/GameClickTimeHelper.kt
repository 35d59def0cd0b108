/*
 * Keeps a count of icon clicks for each game in a DataCenter map stored under
 * data_game_icon_click_time, keyed by game_id. getClickTime reads a game's count. updateClickTime
 * writes back a copied map holding that count plus one. Each method first asks PatchProxy, and if
 * it reports the call as supported, the patched result is used instead of the body.
 */
package com.bytedance.android.livesdk.wminigame

import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GameClickTimeHelper {

    @JvmField
    var changeRedirect: ChangeQuickRedirect? = null;

    /**
     * Returns 0 when either argument is null, the item has no gameExtra, the map is absent or the
     * game has no entry. Otherwise the stored Number is converted, so a stored Long 3 gives 3.
     */
    fun getClickTime(dataCenter: DataCenter?, item: InteractItem?): Int {
        val result = PatchProxy.proxy(
            arrayOf(dataCenter, item), this, changeRedirect, false, 40328
        )
        if (result.isSupported) {
            return result.result as Int
        }
        if (dataCenter == null || item == null) {
            return 0
        }
        val gameExtra = item.gameExtra ?: return 0
        val gameId = gameExtra.game_id
        val gameClickTimeMap: Map<Long, *>? = dataCenter.get(
            "data_game_icon_click_time",
            null
        )
        if (gameClickTimeMap != null) {
            if (gameClickTimeMap.get(gameId) == null) {
                return 0
            }
            return (gameClickTimeMap[gameId] as Number).toInt()
        }
        return 0
    }

    /** Counts a click on the game's icon in the room's map ("data_game_icon_click_time"). */
    fun updateClickTime(dataCenter: DataCenter?, item: InteractItem?) {
        if (dataCenter == null || item == null) {
            return
        }
        val gameId = item.gameExtra?.game_id ?: return
        val old: Map<Long, *>? = dataCenter.get("data_game_icon_click_time", null)
        // Copies the old map so the stored instance is never mutated in place, and a new map is
        // put back instead.
        val counts = HashMap<Long, Any?>(old ?: emptyMap())
        // For example, a count of 2 becomes 3, and a game with no entry starts at 1.
        counts[gameId] = getClickTime(dataCenter, item) + 1
        dataCenter.put("data_game_icon_click_time", counts)
    }
}
