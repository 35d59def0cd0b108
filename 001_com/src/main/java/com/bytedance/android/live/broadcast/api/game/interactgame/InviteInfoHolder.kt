/*
 * Stores invite info for subclasses; it is final, so none can override it.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

abstract class InviteInfoHolder(final override val inviteInfo: GameInviteInfo) : InviteInfoProvider
