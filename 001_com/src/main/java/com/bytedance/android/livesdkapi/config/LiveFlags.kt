package com.bytedance.android.livesdkapi.config

/**
 * Switches the host or a test sets for the live SDK's views. showScore: the rank sheet's top three
 * show each one's score instead of the gap to the place above.
 */
object LiveFlags {
    @JvmField
    var showScore: Boolean = false
}
