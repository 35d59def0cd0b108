package com.bytedance.android.live.broadcast.floatview.datacontext

import com.bytedance.live.datacontext.DataContext

/** The state of the anchor's float window while it is up. */
class BroadcastFloatContext : DataContext() {

    enum class FloatStatus { HIDDEN, SHOWING }

    @JvmField
    var floatStatus: FloatStatus = FloatStatus.HIDDEN
}
