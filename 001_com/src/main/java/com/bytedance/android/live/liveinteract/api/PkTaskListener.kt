/*
 * Callbacks for a PK task starting and reporting an integer result.
 */
package com.bytedance.android.live.liveinteract.api

interface PkTaskListener {

    fun onTaskStarted()

    fun onTaskResult(taskResult: Int)
}
