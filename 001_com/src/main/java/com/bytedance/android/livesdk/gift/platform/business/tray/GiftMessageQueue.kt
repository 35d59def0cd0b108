/*
 * Holds pending combo gift messages in a list, with a map from each message's key kept beside it.
 * The add method puts the current user's own messages at the head when the self-first setting is
 * on, and all others at the tail. It then drops one message if the list is longer than the
 * configured maximum. Consumers read the head with peek and drop a shown message with remove,
 * while clear empties both collections and marks the message manager's gift queue inactive.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.normal.helper.QueueHelper
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.ComboListener
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo
import com.bytedance.android.livesdk.message.MessageManager
import java.util.LinkedList

object GiftMessageQueue {
    /**
     * Read once when the object is first initialized, so a later setting change does not resize
     * the queue.
     */
    private val mMessageQueueMaxSize = LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue()
    private val queue: MutableList<ComboGiftInfo> = LinkedList()
    /**
     * A second message with the same key replaces the map entry, but both stay in the list.
     */
    internal val messagesByKey = mutableMapOf<String, ComboGiftInfo>()
    internal val helper : QueueHelper = QueueHelper()
    internal var listener: ComboListener? = null
    @JvmStatic
    fun setListener(listener: ComboListener?) {
        this.listener = listener
    }
    // When the queue is too long, drop the first message not sent by the current user (or the head if all are).
    private fun trimQueue() {
        // Only one message is dropped per call, which holds the length at the maximum because add
        // inserts one message at a time.
        if (queue.size <= mMessageQueueMaxSize) return
        // This is the fallback when every queued message is the current user's. Example: with
        // [own, other, own] over the limit, "other" is removed.
        var oldestMsg: ComboGiftInfo = queue[0]
        for (msg in queue) {
            val sender = msg.sender
            if (sender == null || sender.id != ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId()) {
                oldestMsg = msg
                break
            }
        }
        if (oldestMsg != null && queue.contains(oldestMsg)) {
            messagesByKey.remove(oldestMsg.key)
            queue.remove(oldestMsg)
        }
    }

    // The current user's own messages go to the front when the setting is enabled.
    private fun shouldPrioritize(message: ComboGiftInfo): Boolean {
        val enabled = LiveSettingKeys.LIVE_ENABLE_NORMAL_GIFT_AND_BARRAGE_SELF_FIRSTLY.getValue()
        if (!enabled) return false

        val sender = message.sender
        return sender != null && sender.id == ServiceManager.getService(
                UserHostService::class.java
        ).user().getCurrentUserId()
    }

    fun peek(): ComboGiftInfo? {
        return if (queue.size > 0) queue[0] else null
    }
    fun remove(msg :ComboGiftInfo){
        queue.remove(msg)
        messagesByKey.remove(msg.key)
    }
    fun clear() {
        queue.clear()
        messagesByKey.clear()
        MessageManager.getInstance().isGiftQueueActive = false
    }

    internal fun add(msg: ComboGiftInfo) {
        if (shouldPrioritize(msg)) {
            queue.add(0, msg)
        } else {
            queue.add(msg)
        }

        messagesByKey[msg.key] = msg

        trimQueue()
    }

}
