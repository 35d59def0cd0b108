/*
 * Immutable event value carrying one count that defaults to zero.
 */
package com.bytedance.android.livesdkapi.state.event

data class ModifiedPromotionEvent(@JvmField val num: Int = 0) {
}
