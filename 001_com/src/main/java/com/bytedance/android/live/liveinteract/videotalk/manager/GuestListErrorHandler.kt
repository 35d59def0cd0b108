package com.bytedance.android.live.liveinteract.videotalk.manager

import io.reactivex.functions.Consumer

/** Pass error to manager and reset the loading flag. */
class GuestListErrorHandler internal constructor(private val manager: VideoTalkManager) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        manager.handleError(throwable)
        // The loading flag resets only after the manager has handled the error.
        manager.isGuestListLoading = false
    }
}
