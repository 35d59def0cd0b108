package com.bytedance.android.livesdk.gift.platform.business

/** The gift business layer that a gift panel's context holds while the panel is open. */
interface GiftBusinessModel {

    /** Ends what the layer started; the context calls it when it is cleared. */
    fun release()
}
