/*
 * Declares the values each rank variant supplies: type, subtype, entry limit, duration and
 * realtime flag.
 */
package com.bytedance.android.livesdk.rank.rankv2.config

interface RankConfig {
    val rankType: Int
    val subType: Int

    val limit: Int
    val duration: Int
    val isRealtime: Boolean
}
