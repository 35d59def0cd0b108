package com.bytedance.android.live.broadcast.model

/** The anchor's room starting or stopping, as the preview publishes it; no file reads its fields. */
class LiveState
