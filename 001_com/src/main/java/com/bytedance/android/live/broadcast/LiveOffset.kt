/*
 * Mutable width and height pair, both zero by default.
 */
package com.bytedance.android.live.broadcast

class LiveOffset {
    var width: Int = 0
    var height: Int = 0

    companion object {
    }
}
