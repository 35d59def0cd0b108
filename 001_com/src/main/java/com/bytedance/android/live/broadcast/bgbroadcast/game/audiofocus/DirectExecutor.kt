/*
 * Executor that runs each task at once on the calling thread.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(r: Runnable?) {
        r?.run()
    }
}
