/*
 * Drives emoji and guest-mute actions in a video talk. Each action calls an API service and hands
 * the result to a pair of Consumer objects, which update the presenter's busy flags and call back
 * into EmojiView. sendEmoji and mute each allow one request in flight through isLoading and
 * isMuting, and only their consumers clear those flags. loadEmojiList has no such guard.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiControlInfo
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiMessage
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.ies.mvp.BasePresenter
import com.bytedance.ies.mvp.BaseView
import com.meituan.robust.ChangeQuickRedirect

class EmojiPresenter : BasePresenter<EmojiPresenter.EmojiView>() {
    /**
     * True while a sendEmoji request is outstanding; EmojiDataConsumer and EmojiDataErrorConsumer
     * reset it.
     */
    var isLoading: Boolean = false

    /**
     * Reset to false by RemoveConsumer and RemoveErrorConsumer.
     */
    public var isRemoving: Boolean = false

    /**
     * Set by mute and cleared by MuteConsumer or MuteErrorConsumer, so a mute or unmute call made
     * before the answer arrives is ignored, not queued.
     */
    public var isMuting: Boolean = false

    internal var pendingId: Long = 0

    /** Asks for the room's emoji panel; the list or the error goes to the view. */
    fun loadEmojiList(roomId: Long) {
        ApiServiceProvider.getInstance().getService(EmojiApi::class.java).getEmojiList(roomId)
            .compose(RxUtils.createSubject())
            .subscribe(EmojiListConsumer(this), EmojiListErrorConsumer(this))
    }

    /** Plays [emojiId] on this user's window; a second emoji waits until the first is answered. */
    fun sendEmoji(roomId: Long, emojiId: Long) {
        // Example: sendEmoji(r, 1) followed by sendEmoji(r, 2) before the reply; the second call
        // returns here and emoji 2 is never sent.
        if (isLoading) {
            return
        }
        isLoading = true
        pendingId = emojiId
        ApiServiceProvider.getInstance().getService(EmojiApi::class.java).sendEmoji(roomId, emojiId)
            .compose(RxUtils.createSubject())
            .subscribe(EmojiDataConsumer(this), EmojiDataErrorConsumer(this))
    }

    /** Silences (or lets speak again, [mute] false) the guest [userId] of the room's talk. */
    fun mute(roomId: Long, userId: Long, mute: Boolean) {
        if (isMuting) {
            return
        }
        isMuting = true
        // Both directions share the same consumers; the mute argument only chooses between silence
        // and unSilence.
        val api = ApiServiceProvider.getInstance().getService(LinkApi::class.java)
        (if (mute) api.silence(roomId, userId) else api.unSilence(roomId, userId))
            .compose(RxUtils.createSubject())
            .subscribe(MuteConsumer(this, userId), MuteErrorConsumer(this, userId))
    }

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
        /**
         * Robust sets this when a patch for the class is loaded; while it is null, methods run
         * their own bodies.
         */
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
