package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiControlInfo
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiMessage
import com.bytedance.ies.mvp.BasePresenter
import com.bytedance.ies.mvp.BaseView
import com.meituan.robust.ChangeQuickRedirect

/**
 * Request state for the emoji panel; the consumer classes clear these flags and then forward
 * results to the view.
 */
class EmojiPresenter : BasePresenter<EmojiPresenter.EmojiView>() {
    /**
     * Cleared by both emoji data consumers; the list consumers leave it unchanged.
     */
    var isLoading: Boolean = false

    public var isRemoving: Boolean = false

    public var isMuting: Boolean = false

    internal var pendingId: Long = 0

    /**
     * Each callback fires after the matching flag is cleared.
     */
    public interface EmojiView : BaseView {
        fun onEmojiListLoaded(info: EmojiControlInfo)

        fun onListFailed(error: Throwable)

        fun onEmojiDataLoaded(message: EmojiMessage)

        fun onDataFailed(error: Throwable)

        fun onRemoved(id: Long)

        fun onRemoveFailed(id: Long, error: Throwable)

        fun onMuted(id: Long)

        fun onMuteFailed(id: Long, error: Throwable)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
