package com.bytedance.android.live.broadcast.model

/**
 * The anchor's room starting or stopping, as the preview publishes it; a topic the anchor goes live
 * with ([LiveChallenge]) is one, which a chosen category may have bound.
 */
open class LiveState {
    /** Set by a category (its challenge), so a category without one clears it. */
    var isCategoryBind = false
}
