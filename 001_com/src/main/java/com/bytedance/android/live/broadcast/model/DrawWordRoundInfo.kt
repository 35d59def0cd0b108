package com.bytedance.android.live.broadcast.model

/** A draw-and-guess round as the round live data holds it. No file reads or names its fields. */
class DrawWordRoundInfo
