package com.bytedance.android.livesdk.rank.rankv2.prefs

/**
 * Rank panel state that is read and written through plain properties.
 */
interface RankPrefs {

    /**
     * Boolean to indicate whether the anchor avatar guide has been shown.
     */
    var isAnchorAvatarGuideShown: Boolean

    /**
     * Time stamp at which the top divider was shown.
     */
    var dividerShownTimeStamp: Long

}
