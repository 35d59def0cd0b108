package com.bytedance.android.livesdk.rank

/** A room widget that shows the viewers' rank row at the top of the room (a marker: it adds no member). */
interface WatchUserRankView
