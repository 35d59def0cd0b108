package com.bytedance.android.live.broadcast.model

/** The topic (challenge) the anchor goes live with: its id and name. */
class LiveChallenge(val challengeId: String, val challengeName: String) : LiveState()
