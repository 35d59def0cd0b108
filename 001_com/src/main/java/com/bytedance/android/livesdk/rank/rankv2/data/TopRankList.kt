/*
 * Wraps a list of DailyRankItem entries as one value with a Java-visible field.
 */
package com.bytedance.android.livesdk.rank.rankv2.data

import com.bytedance.android.livesdk.rank.model.DailyRankItem

class TopRankList(@JvmField val tops: List<DailyRankItem>)
