/*
 * Maps a user's gift value to combo-gift visuals and timing: badge and background icons, banner
 * flags, banner animation pairs, a duration and a queue limit. findLevelIndex turns the value into
 * a level from 0 to 4 against the thresholds 200, 700, 6000 and 10000. The icon getters and
 * getQueueLimit index their tables with that level, while the banner and animation getters compare
 * against the same numbers directly. getExtraId chains through getQueueLimit, which reads the
 * remote gift queue config.
 */
package com.bytedance.android.livesdk.gift.platform.core.level

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

class GiftLevelProvider : GiftResourceSpec {
    companion object {
        /**
         * These boundaries ascend; a value below threshold i gets level i, and a value at or above
         * the last one gets level 4.
         */
        private val levelThresholds : Array<Int> = arrayOf(200, 700, 6000, 10000)
        /**
         * Holds one duration per slot, read by getExtraId, which falls back to 1000.
         */
        private val levelDurations : Array<Long> = arrayOf(1000, 1500, 1500, 1500, 2000)
        private val levelIcons : Array<Int> = arrayOf(
            R.drawable.ttlive_ic_combo_gift_level_0,
            R.drawable.ttlive_ic_combo_gift_level_1,
            R.drawable.ttlive_ic_combo_gift_level_2,
            R.drawable.ttlive_ic_combo_gift_level_3,
            R.drawable.ttlive_ic_combo_gift_level_4
        )

        private val levelIconsAlt : Array<Int> = arrayOf(
            R.drawable.ttlive_ic_combo_gift_level_0_alternative,
            R.drawable.ttlive_ic_combo_gift_level_1_alternative,
            R.drawable.ttlive_ic_combo_gift_level_2_alternative,
            R.drawable.ttlive_ic_combo_gift_level_3_alternative,
            R.drawable.ttlive_ic_combo_gift_level_4_alternative
        )
    }

    override fun getBackgroundIcon(userGiftValue: Int): Int {
        val index = findLevelIndex(userGiftValue)
        return if (index <= levelIconsAlt.size) {
            levelIconsAlt[index]
        } else {
            R.drawable.ttlive_ic_combo_gift_level_0_alternative
        }
    }

    override fun getBadgeIcon(userGiftValue: Int): Int {
        val index = findLevelIndex(userGiftValue)
        return if (index <= levelIcons.size) {
            levelIcons[index]
        } else {
            R.drawable.ttlive_ic_combo_gift_level_0
        }
    }

    override fun getBannerIcon(userGiftValue: Int): Int {
        // These are strict greater-than tests; for example, 650 is above 200 but not above 700,
        // giving flag_1.
        if (userGiftValue > 10000) {
            return R.drawable.ttlive_banner_flag_4
        } else if (userGiftValue > 6000) {
            return R.drawable.ttlive_banner_flag_3
        } else if(userGiftValue > 700){
            return R.drawable.ttlive_banner_flag_2
        } else if(userGiftValue > 200){
            return R.drawable.ttlive_banner_flag_1
        } else {
            return R.drawable.ttlive_banner_flag_0
        }
    }

    override fun getAnimationResIds(userGiftValue: Int): IntArray {
        // Slot 0 holds the background animation and slot 1 the foreground; every branch fills
        // both.
        val resIds = intArrayOf(0, 0)
        if (userGiftValue > 10000) {
            resIds[0] = R.raw.anim_banner_bg_4
            resIds[1] = R.raw.anim_banner_fg_4
        } else if (userGiftValue > 6000) {
            resIds[0] = R.raw.anim_banner_bg_3
            resIds[1] = R.raw.anim_banner_fg_3
        } else if (userGiftValue > 700) {
            resIds[0] = R.raw.anim_banner_bg_2
            resIds[1] = R.raw.anim_banner_fg_2
        } else if (userGiftValue > 200) {
            resIds[0] = R.raw.anim_banner_bg_1
            resIds[1] = R.raw.anim_banner_fg_1
        } else {
            resIds[0] = R.raw.anim_banner_bg_0
            resIds[1] = R.raw.anim_banner_fg_0
        }
        return resIds
    }

    override fun getExtraId(userGiftValue: Int): Long {
        val index = getQueueLimit(userGiftValue)
        // The index used here is the queue limit returned by getQueueLimit; any limit of 5 or more
        // falls back to 1000.
        val giftDuration = if (index < levelDurations.size) levelDurations[index] else null
        return giftDuration ?: 1000L
    }

    private fun findLevelIndex(userGiftValue : Int) : Int {
        return when {
            // An empty threshold table puts every value at level 0.
            levelThresholds.size == 0 -> 0
            userGiftValue < levelThresholds[0] -> 0
            else -> {
                // For example, 6500 is not below 200, 700 or 6000 but is below 10000, so the level
                // is 3.
                for (i in levelThresholds.indices) {
                    if (userGiftValue < levelThresholds[i]) return i
                }
                levelThresholds.size
            }
        }
    }

    fun getQueueLimit(userGiftValue: Int): Int {
        val levelIndex = findLevelIndex(userGiftValue)
        // Levels beyond the configured list map to a limit of 0, for example level 4 with a
        // three-entry list.
        return if (levelIndex < LiveConfigSettingKeys.LIVE_GIFT_QUEUE_CONFIG.getValue().giftQueueLevelMap.size) {
            LiveConfigSettingKeys.LIVE_GIFT_QUEUE_CONFIG.getValue().giftQueueLevelMap[levelIndex]
        } else {
            0
        }
    }
}
