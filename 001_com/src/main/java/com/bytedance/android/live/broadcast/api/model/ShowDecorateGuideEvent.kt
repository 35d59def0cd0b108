package com.bytedance.android.live.broadcast.api.model

/** Asks the anchor's decorate ("more") button to show its one-time guide bubble. */
class ShowDecorateGuideEvent
