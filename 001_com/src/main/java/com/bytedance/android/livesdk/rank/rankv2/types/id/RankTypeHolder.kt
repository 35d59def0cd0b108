/*
 * Wraps one integer rank type id in a read-only field that Java can see.
 */
package com.bytedance.android.livesdk.rank.rankv2.types.id

class RankTypeHolder(@JvmField val typeId: Int)
