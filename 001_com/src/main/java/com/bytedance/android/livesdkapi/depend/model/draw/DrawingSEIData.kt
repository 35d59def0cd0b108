/*
 * Gson model of a whole canvas: state and timing integers, every line, an optional extra, and the
 * canvas size.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import com.google.gson.annotations.SerializedName

/**
 *  画布上所有线条信息
 */
class DrawingSEIData {

    @SerializedName("state")
    var state = 0

    @SerializedName("time")
    var time = 0

    @SerializedName("duration")
    var duration = 0

    @SerializedName("lines")
    var lines: MutableList<DrawingLine>? = null

    @SerializedName("extra")
    var extra: DrawingExtra? = null

    /**
     * The width and height stay -1 when the JSON omits them.
     */
    @SerializedName("canvasWidth")
    var canvasWidth = -1

    @SerializedName("canvasHeight")
    var canvasHeight = -1

    /**
     * isFull and isZip have no SerializedName, so Gson maps them under their Kotlin field names.
     */
    var isFull = true

    var isZip = false

    override fun toString(): String {
        // Prints only the number of lines, so the points are never dumped; a null list prints as
        // null.
        return "DrawingSEIData(state=$state, time=$time, duration=$duration, lines=${lines?.size}, extra=$extra, canvasWidth=$canvasWidth, canvasHeight=$canvasHeight, isFull=$isFull, isZip=$isZip)"
    }
}
