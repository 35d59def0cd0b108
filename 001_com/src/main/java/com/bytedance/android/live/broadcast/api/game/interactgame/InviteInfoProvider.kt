/*
 * Contract for any type exposing a non-null GameInviteInfo.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

interface InviteInfoProvider {
    val inviteInfo: GameInviteInfo
}
