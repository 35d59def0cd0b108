/*
 * Gson-mapped hint and answer strings attached to drawing data; either stays null when its key is
 * absent.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import com.google.gson.annotations.SerializedName

class DrawingExtra {

    @SerializedName("hint")
    var hint: String? = null

    @SerializedName("answer")
    var answer: String? = null

    override fun toString(): String {
        return "DrawingExtra(hint=$hint, answer=$answer)"
    }
}
