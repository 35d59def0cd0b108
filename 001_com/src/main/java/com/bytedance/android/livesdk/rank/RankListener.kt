package com.bytedance.android.livesdk.rank

/** Listens to the room's viewer rank that a [RankDataView] shows. */
interface RankListener
