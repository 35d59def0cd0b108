package com.bytedance.android.livesdk.gift.platform.business

/** The gift business layer that a gift panel's context holds while the panel is open. */
interface GiftBusinessModel {

    /** Ends what the layer started; the context calls it when it is cleared. */
    fun release()

    /** The room's manager of the gifts of [giftType], if the layer has one for that type. */
    fun giftManager(giftType: Int): GiftManager<*>?

    /** A red packet gift was tapped in the panel: the panel makes way for the red packet's own page. */
    fun onRedPacketClick()
}
