package com.bytedance.android.live.broadcast.model

/** The answer of a draw-and-guess round as the answer live data holds it. No file reads or names its fields. */
class DrawWordAnswer
