package com.bytedance.android.livesdkapi.depend.model.draw

import com.google.gson.annotations.SerializedName

/** One point of a drawn line, in canvas pixels. */
class DrawingPoint {
    @SerializedName("x")
    var x = 0f

    @SerializedName("y")
    var y = 0f
}
