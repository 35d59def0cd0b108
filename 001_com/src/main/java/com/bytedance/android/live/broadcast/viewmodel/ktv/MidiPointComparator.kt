/*
 * Orders MIDI points by the number at index 1, read as a double, so Int and Double entries compare
 * alike.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Comparator
import java.util.Vector

/* Sorts Vector<*> data points by index 1; Robust-instrumented. */
object MidiPointComparator : Comparator<Vector<*>> {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun compare(a: Vector<*>, b: Vector<*>): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(a, b), this, patchRedirect, false, 4203)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        val d1 = (a[1] as Number).toDouble()
        val b2 = (b[1] as Number).toDouble()
        // Ascending order: a[1]=2.5 and b[1]=10 give a negative result, so a sorts first.
        return d1.compareTo(b2)
    }

}
