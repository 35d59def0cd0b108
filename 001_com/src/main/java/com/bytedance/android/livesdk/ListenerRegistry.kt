/*
 * Holds one process-wide list of host listeners plus a current one, created lazily under a lock on
 * first access to instance.
 */
package com.bytedance.android.livesdk

import com.bytedance.android.livehostapi.foundation.listener.HostListener

class ListenerRegistry private constructor() {
    @JvmField
    val listeners: ArrayList<HostListener> = arrayListOf()
    @JvmField
    var current: HostListener? = null

    companion object {
        val instance: ListenerRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ListenerRegistry()
        }
    }

}
