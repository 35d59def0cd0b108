package com.bytedance.android.live.broadcast.model

/**
 * One choice of the draw-and-guess paint board: its id and value, the icon that shows it, and the
 * colour and stroke width that the drawing view takes from the chosen item.
 */
class DrawPaintItem {
    @JvmField
    var paintId: Int? = null

    @JvmField
    var paintValue: Long? = null

    @JvmField
    var iconRes: Int = 0

    @JvmField
    var color: Long? = null

    @JvmField
    var width: Int = 0
}
