/*
 * Orders elements by ascending linkmicId after casting each to AnchorLinkUser, so any other
 * element type throws ClassCastException.
 */
package com.bytedance.android.live.liveinteract.multianchor.seats

import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser

class ByLinkTimeComparatorB<T> : Comparator<T> {
    override fun compare(one: T, the123: T): Int {
        return compareValues((one as AnchorLinkUser).linkmicId, (the123 as AnchorLinkUser).linkmicId)
    }
}
