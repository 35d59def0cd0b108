// Stands in for the host app's thread helper (not in the tree, served by no registry): runs a block on
// the main thread, at once when called there.
package com.ss.android.ugc.aweme.utils

import android.os.Handler
import android.os.Looper

fun runOnUIThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}
