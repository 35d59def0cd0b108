/*
 * Single callback that a barrage calls when it ends.
 */
package com.bytedance.android.livesdk.barrage

interface BarrageListener {
    fun onBarrageEnd()
}
