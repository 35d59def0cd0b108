/*
 * Receives a link session's connect, publish and play failures, and its start, stop and
 * completion.
 */
package com.bytedance.android.live.liveinteract.plantform.base

interface ErrorCallback {

    fun onConnectError(error: Throwable?)

    fun onPublishError(error: Throwable?)

    fun onPlayError(error: Throwable?)

    fun onStart()

    fun onStop()

    fun onComplete()

}
