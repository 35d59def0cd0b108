/*
 * Maps a score to a rating using rating ranges that are read from live config on each call. One
 * lookup turns an integer sentence score into a drawable id through the rating's name. The other
 * turns a float total score into the level's name and url. Both scan the list in order and return
 * the first entry whose inclusive min..max range holds the score, or null when none does.
 */
package com.bytedance.android.livesdk.lyrics.midi

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.ScoreRating
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RateIconResolver {
    @JvmField
    var _lancet: ChangeQuickRedirect? = null
    /**
     * Only the names good, great and perfect have icons, so a matching config entry with any other
     * name yields null.
     */
    private val rateIconMap = mapOf(
            "good" to R.drawable.ktv_score_rate_good,
            "great" to R.drawable.ktv_score_rate_great,
            "perfect" to R.drawable.ktv_score_rate_perfect
    )

    @JvmStatic
    fun getRateIcon(score: Int) : Int? {
        val result = PatchProxy.proxy(arrayOf(score), null, _lancet, true, 34782)
        return if (result.isSupported) {
            result.result as Int?
        } else {
            val config = LiveConfigSettingKeys.LIVE_KTV_SENTENCE_RATE_CONFIG.value as List<ScoreRating>
            for (entity in config) {
                if (score <= entity.max && score >= entity.min) return rateIconMap[entity.name]
            }
            null
        }
    }

    /**
     * Returns the level name and its image url for the first score level whose range contains [score].
     */
    @JvmStatic
    fun getRateScoreUrl(score: Float) : Pair<String?, String?>? {
        val result = PatchProxy.proxy(arrayOf(score), null, _lancet, true, 34783)
        return if (result.isSupported) {
            result.result as Pair<String?, String?>?
        } else {
            val scoreConfig = LiveConfigSettingKeys.LIVE_KTV_SCORE_LEVEL_CONFIG.value as List<ScoreRating>
            for (entity in scoreConfig) {
                if (score <= entity.max && score >= entity.min) return entity.name to entity.url
            }
            null
        }
    }
}
