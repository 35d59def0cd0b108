/*
 * Single-method contract for objects whose state can be reset.
 */
package com.bytedance.android.livehostapi.business.depend.livead

interface Resettable {
        fun reset()
    }
