/*
 * Lists rank types; SHOW_FANS_CLUB is the only one declared.
 */
package com.bytedance.android.livesdk.rank.a

enum class RankType {

    SHOW_FANS_CLUB;
}
