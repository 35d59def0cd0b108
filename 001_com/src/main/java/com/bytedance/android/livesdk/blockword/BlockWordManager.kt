/*
 * Keeps a local list of blocked words in step with the server: loadWords, addWord and removeWord
 * each send one request through BlockWordApi and subscribe two consumers, one for success and one
 * for failure. Success consumers change blockWords first and only then call the listener, so a
 * listener that reads blockWords inside a callback sees the change. Failure consumers only pass
 * the throwable on and leave blockWords as it was. The listener is read when each response
 * arrives, not when the request is sent, so a listener set after a call still gets that call's
 * result.
 */
package com.bytedance.android.livesdk.blockword

import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.blockword.model.AddWordResponse
import com.bytedance.android.livesdk.blockword.model.BlockWord
import com.bytedance.android.livesdk.blockword.model.BlockWordGetResponse
import com.bytedance.android.livesdk.service.LiveInternalService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BlockWordManager {
    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    /**
     * Service instance created from the LiveInternalService network client; all three requests use
     * it.
     */
    @JvmField
    val api: BlockWordApi =
        LiveInternalService.inst().network().create(BlockWordApi::class.java)

    /**
     * Within this class, only the success consumers change this list; a load refills the same list
     * object, so references held elsewhere stay current, and each newly added word goes to index
     * 0.
     */
    @JvmField
    var blockWords: MutableList<BlockWord> = mutableListOf()

    /**
     * When null, responses still update blockWords, but no one is told.
     */
    @JvmField
    var listener: Listener? = null

    /** Asks the server for the list; the answer replaces blockWords (LoadWordsConsumer). */
    fun loadWords() {
        api.getBlockWord().compose(RxUtils.createSubject<ApiResponse2<BlockWordGetResponse>>())
            .subscribe(LoadWordsConsumer(this), LoadWordsErrorConsumer(this))
    }

    /** Asks the server to block content; the answer puts the word first (AddWordConsumer). */
    fun addWord(content: String) {
        // The id -1 holds the place until AddWordConsumer copies in the server's id; the word is
        // not in blockWords until then, so a failed add leaves nothing to undo.
        api.addBlockWord(content).compose(RxUtils.createSubject<ApiResponse2<AddWordResponse>>())
            .subscribe(AddWordConsumer(this, BlockWord(-1, content)), AddWordErrorConsumer(this))
    }

    /** Asks the server to unblock word, at index in blockWords (RemoveWordConsumer). */
    fun removeWord(word: BlockWord, index: Int?) {
        // The index is only a hint, checked against blockWords when the answer arrives, because
        // the list may have shifted in the meantime.
        api.deleteBlockWord(word.id).compose(RxUtils.createSubject<ApiResponse2<Any>>())
            .subscribe(RemoveWordConsumer(this, index, word), RemoveWordErrorConsumer(this))
    }

    /**
     * Every success callback fires after blockWords is updated; index is the position in
     * blockWords, or -1 from onWordRemoved when that position was not confirmed.
     */
    interface Listener {
        fun onWordsLoaded(words: List<BlockWord>)
        fun onWordAdded(word: BlockWord, index: Int)
        fun onWordRemoved(word: BlockWord, index: Int)
        fun onAddFailed(throwable: Throwable)
        fun onRemoveFailed(throwable: Throwable)
        fun onLoadFailed(throwable: Throwable)
    }

    class AddWordConsumer(
        private val manager: BlockWordManager,
        private val word: BlockWord
    ) : Consumer<ApiResponse2<AddWordResponse>> {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<AddWordResponse>) {
            // Returns early when a Robust hot patch handles the call.
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirector, false, 17877).isSupported) {
                return
            }
            val addWordResponse: AddWordResponse = response.data
            // An answer without an id changes nothing and calls no listener method, not even
            // onAddFailed.
            val id: Int? = addWordResponse.id
            if (id != null) {
                // Overwrites the -1 placeholder on the same object that is then stored and
                // reported.
                word.id = id
                manager.blockWords.add(0, word)
                val listener: Listener? = manager.listener
                listener?.onWordAdded(word, 0)
            }
        }

    }

    class AddWordErrorConsumer(private val manager: BlockWordManager) : Consumer<Throwable> {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        override fun accept(throwable: Throwable) {
            // Returns early when a Robust hot patch handles the call.
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, redirector, false, 17878).isSupported) {
                return
            }
            val listener: Listener? = manager.listener
            listener?.onAddFailed(throwable)
        }

    }

    class RemoveWordConsumer(
        private val manager: BlockWordManager,
        private val index: Int?,
        private val word: BlockWord
    ) : Consumer<ApiResponse2<Any>> {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<Any>) {
            // Returns early when a Robust hot patch handles the call.
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirector, false, 17879).isSupported) {
                return
            }
            // With an index, the entry is removed by position only if it still holds word.
            if (index != null && manager.blockWords.getOrNull(index) == word) {
                // Example: with blockWords [A, B, C] and removeWord(B, 1), slot 1 holds B, so it
                // is removed and onWordRemoved(B, 1) fires; if an add had turned the list into [X,
                // A, B, C], slot 1 holds A and the fallback below runs. An index out of range
                // gives null from getOrNull and also falls through.
                manager.blockWords.removeAt(index)
                val listener: Listener? = manager.listener
                listener?.onWordRemoved(word, index)
                return
            }
            // The fallback drops the first element equal to word, if there is one; the listener
            // gets -1 even when nothing matched.
            manager.blockWords.remove(word)
            val listener2: Listener? = manager.listener
            listener2?.onWordRemoved(word, -1)
        }

    }

    class RemoveWordErrorConsumer(private val manager: BlockWordManager) : Consumer<Throwable> {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        override fun accept(throwable: Throwable) {
            // Returns early when a Robust hot patch handles the call.
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, redirector, false, 17880).isSupported) {
                return
            }
            val listener: Listener? = manager.listener
            listener?.onRemoveFailed(throwable)
        }

    }

    class LoadWordsConsumer(private val manager: BlockWordManager) : Consumer<ApiResponse2<BlockWordGetResponse>> {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<BlockWordGetResponse>) {
            // Returns early when a Robust hot patch handles the call.
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirector, false, 17881).isSupported) {
                return
            }
            // A null words list leaves blockWords and the listener untouched, while an empty list
            // clears blockWords and reports an empty result.
            val words: List<BlockWord>? = response.data.words
            if (words != null) {
                // Clearing and refilling in place also drops words added locally since the request
                // was sent; the listener gets the response list, not blockWords.
                manager.blockWords.clear()
                manager.blockWords.addAll(words)
                val listener: Listener? = manager.listener
                listener?.onWordsLoaded(words)
            }
        }

    }

    class LoadWordsErrorConsumer(private val manager: BlockWordManager) : Consumer<Throwable> {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        override fun accept(throwable: Throwable) {
            // Returns early when a Robust hot patch handles the call.
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, redirector, false, 17882).isSupported) {
                return
            }
            val listener: Listener? = manager.listener
            listener?.onLoadFailed(throwable)
        }

    }
}
