/*
 * Pairs a fixed RankType with a mutable label that may be null.
 */
package com.bytedance.android.livesdk.rank.a

class RankTypeInfo(
    internal val type: RankType
) {
    internal var label: String? = ""

}
