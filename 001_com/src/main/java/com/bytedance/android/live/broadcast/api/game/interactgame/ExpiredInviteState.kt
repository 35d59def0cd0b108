/*
 * Wraps an invite's info; the class type alone marks it expired.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class ExpiredInviteState(inviteInfo: GameInviteInfo) : InviteInfoHolder(inviteInfo)
