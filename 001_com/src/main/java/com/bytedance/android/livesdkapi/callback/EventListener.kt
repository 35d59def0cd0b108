/*
 * Callback contract that receives a string result and a dismissal notice.
 */
package com.bytedance.android.livesdkapi.callback

interface EventListener {
    fun onResult(result: String)

    fun onDismiss()
}
