/*
 * Holds an Android Path in place of a point list, with no Gson annotations.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import android.graphics.Path

class DrawingPath {

    var path: Path? = null
    var color: Long? = 0xFF000000
    var width = 2f
}
