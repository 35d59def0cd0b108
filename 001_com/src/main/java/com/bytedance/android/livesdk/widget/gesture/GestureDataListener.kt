/*
 * Lets a gesture view receive the current room and the shared DataCenter.
 */
package com.bytedance.android.livesdk.widget.gesture

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

interface GestureDataListener {
    fun setRoom(room: Room)
    fun setDataCenter(dataCenter: DataCenter)
}
