package com.bytedance.android.livesdkapi.state.commerce

import android.view.ViewGroup
import com.bytedance.ies.sdk.widgets.DataCenter
import java.lang.ref.WeakReference

/** The host's promotion card in a room: it fills the container while started. */
interface PromotionCardController {
    fun start(roomId: Long, container: WeakReference<ViewGroup?>, dataCenter: DataCenter)

    /** The room's ad has closed: the card may show again. */
    fun stop()

    fun release()
}
