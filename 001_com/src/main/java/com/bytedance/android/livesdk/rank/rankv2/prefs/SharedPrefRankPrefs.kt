/*
 * Stores the two RankPrefs flags in app-wide shared preferences, reading and writing on each
 * property access, with false and 0 returned until a value has been written.
 */
package com.bytedance.android.livesdk.rank.rankv2.prefs

import android.content.Context
import com.bytedance.ies.storage.SharedPrefHelper

class SharedPrefRankPrefs(context: Context) : RankPrefs {

    /**
     * The application context is taken, so the helper holds no reference to an Activity or other
     * short-lived context passed in.
     */
    private var prefs: SharedPrefHelper = SharedPrefHelper.from(context.applicationContext)


    override var isAnchorAvatarGuideShown: Boolean
        get() = prefs.getBoolean("live_rank_v2_anchor_avatar_guide_shown", false)
        set(value) = prefs.put("live_rank_v2_anchor_avatar_guide_shown", value)

    override var dividerShownTimeStamp: Long
        get() = prefs.getLong("live_rank_v2_top_divider_shown_time_stamp", 0L)
        set(value)  = prefs.put("live_rank_v2_top_divider_shown_time_stamp", value)

    companion object
}
