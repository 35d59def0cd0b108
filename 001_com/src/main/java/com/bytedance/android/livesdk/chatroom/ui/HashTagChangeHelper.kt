/*
 * Forwards hash-tag text from HashTagMessage instances to a HashTagListener, but only while the
 * observed lifecycle is resumed. onMessage formats each message's content into hashTag and either
 * delivers it at once or, while paused, marks it pending. onResume then delivers the latest stored
 * tag once. Because each message overwrites hashTag, only the last tag received while paused
 * survives. ON_DESTROY removes the helper from messageManager through unregister.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2
import com.bytedance.android.livesdk.message.model.HashTagMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class HashTagChangeHelper(private val listener: HashTagListener?) : LifecycleObserver, OnMessageListener {

    /**
     * Set from outside; unregister removes this helper from it, and nothing here adds it.
     */
    var messageManager: IMessageManager? = null
    private var hashTag: String? = null
    private var hasPendingMessage = false
    /**
     * Starts false, so messages arriving before the first ON_RESUME are held as pending.
     */
    private var resumed = false

    fun unregister() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false,
                21585
            ).isSupported) return
        // A null manager makes this a no-op.
        messageManager?.removeMessageListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                21588).isSupported) return
        unregister()
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message), this,
                changeQuickRedirect, false, 21587
            ).isSupported) return
        if (message is HashTagMessage) {
            // The stored tag is replaced even when it comes out empty, in which case it is not
            // delivered.
            this.hashTag = TextMessageUtils2.formatTextMessage(message.baseMessage.content, "").toString()
            if (resumed) {
                if (!TextUtils.isEmpty(this.hashTag)) {
                    // TextUtils.isEmpty also rejects null, so the !! here follows a passed check.
                    listener?.onHashTagChanged(hashTag!!)
                }
            } else {
                hasPendingMessage = true
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // From here on, onMessage stores tags as pending instead of delivering them.
        resumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 21586
            ).isSupported) return
        resumed = true
        // Example: tags A then B arrive while paused; on resume only B is delivered, once, and the
        // pending flag is cleared.
        if (hasPendingMessage) {
            // As on the resumed path, a null or empty tag received while paused is not
            // delivered.
            if(!TextUtils.isEmpty(hashTag)){
                listener?.onHashTagChanged(hashTag!!)
            }
            hasPendingMessage = false
        }
    }

    /**
     * 主题有变化时回调
     */
    interface HashTagListener {
        /**
         * Called only with a non-empty tag, from onMessage or onResume.
         */
        fun onHashTagChanged(hashTag: String)
    }

    companion object {
        /**
         * Read by the PatchProxy.proxy checks in every method except onPause.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
