/*
 * Overlay contracts: an empty marker and a host exposing enabled state, title and finish.
 */
package com.bytedance.android.livesdkapi.view

interface PlayerOverlay {
    interface Marker {
    }

    interface Host {
        fun isEnabled(): Boolean

        fun getTitle(): String

        fun finish()
    }
}
