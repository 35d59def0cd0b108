/*
 * Holds a mutable seat capacity, which is zero under the no-argument constructor.
 */
package com.bytedance.android.livesdk.rank.a

class SeatCapacity {
    internal var capacity: Int = 0

    constructor()

    constructor(seatCount: Int) {
        capacity = 32
    }
}
