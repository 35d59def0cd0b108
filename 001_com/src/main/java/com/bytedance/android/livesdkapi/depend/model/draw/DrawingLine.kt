/*
 * One stroke as Gson reads it: an ordered point list, a color stored as a Long, and a float width
 * that defaults to 2.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import com.google.gson.annotations.SerializedName

class DrawingLine {

    @SerializedName("points")
    var points: MutableList<DrawingPoint>? = null

    @SerializedName("color")
    var color: Long? = 0xFF000000

    @SerializedName("width")
    var width = 2f

    override fun toString(): String {
        return "DrawingLine(points=$points, color=$color, width=$width)"
    }
}
