/*
 * Tags a GameInviteInfo by class type alone, adding no other data.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class BroadcastInviteState(inviteInfo: GameInviteInfo) : InviteInfoHolder(inviteInfo)
