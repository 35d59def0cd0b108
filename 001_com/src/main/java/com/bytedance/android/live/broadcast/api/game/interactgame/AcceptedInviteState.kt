/*
 * Tags a GameInviteInfo as accepted, adding no fields or behaviour.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class AcceptedInviteState(inviteInfo: GameInviteInfo) : InviteInfoHolder(inviteInfo)
