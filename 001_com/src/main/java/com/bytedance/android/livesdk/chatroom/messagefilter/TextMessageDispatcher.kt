/*
 * Listens for gift, chat and user-action messages, turns each into a text message, drops it if any
 * room filter rejects it, and routes it into capped gift and chat lists or a single latest
 * user-action slot, announcing every change through LiveData. When the scroll optimisation setting
 * is on, gift and chat messages first wait in bounded queues that a handler task drains in batches
 * every showMessagePerMillis. Delete messages strip matching ids from the queues, the lists and
 * the slot. init must run before messages can arrive and dispose stops both listening and the
 * flush loop, while the lists survive for the next init.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter

import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.gift.GiftCountResolver
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.messagefilter.widget.getTotalPiece
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils
import com.bytedance.android.livesdk.chatroom.textmessage.filter.AnchorPauseMessageFilter
import com.bytedance.android.livesdk.chatroom.textmessage.filter.MessageFilter
import com.bytedance.android.livesdk.chatroom.textmessage.filter.RoomMessageFilter
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.message.model.BaseMessage as BaseLiveMessage
import com.bytedance.android.livesdk.message.model.DeleteMessage
import com.bytedance.android.livesdk.message.model.GiftComposeMessage
import com.bytedance.android.livesdk.message.model.GiftMessage2
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.bytedance.android.livesdkapi.depend.handler.MessageHandler
import com.bytedance.android.livesdkapi.depend.live.MessageScene
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import java.util.ArrayDeque
import java.util.Queue

/**
 * dataCenter supplies the room and the message manager in init, and messaegSceneType is passed on
 * to every text-message conversion.
 */
class TextMessageDispatcher(
    val dataCenter: DataCenter?,
    val messaegSceneType: MessageScene
) : OnMessageListener {

    /**
     * quickRedirect is passed to every PatchProxy.proxy call below; when a call reports
     * isSupported, its result is used and the method body is skipped.
     */
    companion object {
        @JvmStatic
        internal var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When a list already holds 200 entries, the oldest TRIM_COUNT are removed before the add: 200
     * drops to 130, then the add makes 131.
     */
    private val MAX_LIST_SIZE = 200
    private val TRIM_COUNT = 70
    /**
     * Once a queue holds this many entries, further messages of that kind skip the queue and are
     * added to the list directly, ahead of those still queued.
     */
    private val BUFFER_LIMIT = 100
    /**
     * Counted over both lists plus the user-action slot in updateNewMessageTip.
     */
    private val NEW_MESSAGE_THRESHOLD = 5

    /**
     * Both settings are read once, at construction; a batch size of zero or less makes each flush
     * move nothing.
     */
    val showMessagePreSize = LiveSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE.value
    val showMessagePerMillis = LiveSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS.value

    /**
     * Oldest first: additions go to the end and trimming removes from the front.
     */
    val giftMessages = mutableListOf<BaseTextMessage2<BaseLiveMessage>>()
    val chatMessages = mutableListOf<BaseTextMessage2<BaseLiveMessage>>()

    /**
     * Carries the latest user-action message, or null once a delete removes it.
     */
    val userActionLiveData = MutableLiveData<BaseTextMessage2<BaseLiveMessage>>()
    /**
     * Inserts carry id 0L and the message; removals carry the removed message id and null.
     */
    val giftMessageLiveData = MutableLiveData<DataChangeEvent>()
    val chatMessageLiveData = MutableLiveData<DataChangeEvent>()
    /**
     * Assigned only when init finds a manager in the data center, which is why dispose checks
     * isInitialized.
     */
    lateinit var messageManager: IMessageManager
    var messageFilters: List<MessageFilter> = mutableListOf()
    var room: Room? = null
    /**
     * While null, gift messages keep whatever displayCount they already had.
     */
    var giftPriceCalculator: GiftCountResolver? = null

    /**
     * Read once; decides both whether init starts the flush loop and whether onMessage buffers.
     */
    val scrollOptimizeEnabled = LiveSettingKeys.ENABLE_LIVE_TEXT_SCROLL_OPTIMIZE.value

    /**
     * The ArrayDeque argument is only an initial capacity; the BUFFER_LIMIT bound is enforced in
     * onMessage.
     */
    private val giftBufferQueue: Queue<BaseTextMessage2<BaseLiveMessage>> = ArrayDeque<BaseTextMessage2<BaseLiveMessage>>(BUFFER_LIMIT)
    private val chatBufferQueue: Queue<BaseTextMessage2<BaseLiveMessage>> = ArrayDeque<BaseTextMessage2<BaseLiveMessage>>(BUFFER_LIMIT)

    /**
     * The callback ignores every Message; the handler only runs flushTask.
     */
    private val handler = MessageHandler(EmptyMessageCallback.instance)

    // Moves at most showMessagePreSize buffered messages of each kind into the lists, then reschedules itself
    private val flushTask = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 19625).isSupported) {
                return
            }

            // With a batch size of 3 and 5 gifts queued, this run moves 3 and the next run the
            // remaining 2.
            val giftMsg = mutableListOf<BaseTextMessage2<BaseLiveMessage>>()
            while (giftMsg.size < showMessagePreSize && giftBufferQueue.size != 0) {
                giftMsg.add(giftBufferQueue.poll())
            }

            val chatMsg = mutableListOf<BaseTextMessage2<BaseLiveMessage>>()
            while (chatMsg.size < showMessagePreSize && chatBufferQueue.size != 0) {
                chatMsg.add(chatBufferQueue.poll())
            }

            // Going through the add methods applies the same trimming, LiveData events,
            // new-message tip and pending-flag clearing as a direct add.
            for (msg in giftMsg) {
                addGiftMessage(msg)
            }

            for (msg in chatMsg) {
                addChatMessage(msg)
            }

            // Reposts unconditionally, so the loop continues until dispose or a later init removes
            // it.
            handler.postDelayed(this, showMessagePerMillis.toLong())
        }
    }

    private val newMessageTipLazy = lazy { MutableLiveData<Boolean>() }

    /**
     * Only ever set to true, by updateNewMessageTip; nothing in this class resets it.
     */
    val newMessageTipLiveData: MutableLiveData<Boolean>
        get() {
            val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 19638)
            return if (proxy.isSupported) {
                proxy.result as MutableLiveData<Boolean>
            } else newMessageTipLazy.value
        }

    private val pendingFlagLazy = lazy { MutableLiveData<Boolean>() }
    private val pendingFlagLiveData: MutableLiveData<Boolean>
        get() {
            val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 19640)
            return if (proxy.isSupported) {
                proxy.result as MutableLiveData<Boolean>
            } else pendingFlagLazy.value
        }

    /**
     * Public view of the same LiveData as pendingFlagLiveData; true means nothing has been shown
     * yet.
     */
    val pendingFlag: MutableLiveData<Boolean>
        get() {
            val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 19648)
            return if (proxy.isSupported) {
                proxy.result as MutableLiveData<Boolean>
            } else pendingFlagLiveData
        }

    /**
     * Holds only the most recent user-action message; each new one replaces the previous.
     */
    private var userActionMessage: BaseTextMessage2<BaseLiveMessage>? = null

    /**
     * Starts taking the room's messages: the room and message manager of the data center, the
     * room's own messages only (no anchor pause notice), the list empty (pending) until the first one comes, and the flush
     * of the buffered messages while the scroll optimisation is on.
     */
    fun init() {
        room = dataCenter?.get<Room?>("data_room", null)
        // With no room in the data center, only AnchorPauseMessageFilter remains.
        messageFilters = listOfNotNull(room?.let { RoomMessageFilter(it) }, AnchorPauseMessageFilter())
        // Without a manager, nothing is registered, the pending flag is not set and no flush loop
        // starts.
        val manager = dataCenter?.get<IMessageManager?>("data_message_manager", null) ?: return
        messageManager = manager
        // These eleven types are exactly the ones isGiftMessage, isChatMessage and
        // isUserActionMessage accept.
        for (type in listOf(MessageType.GIFT, MessageType.FREE_CELL_GIFT_MESSAGE, MessageType.DOODLE_GIFT,
                MessageType.GIFT_GROUP, MessageType.GAME_GIFT_MESSAGE, MessageType.CHAT, MessageType.SCREEN,
                MessageType.LIKE_MESSAGE, MessageType.MEMBER, MessageType.SOCIAL, MessageType.FANS_CLUB)) {
            manager.addMessageListener(type.intType, this)
        }
        // A repeated init with kept content leaves the pending flag untouched.
        if (giftMessages.isEmpty() && chatMessages.isEmpty() && userActionMessage == null) {
            pendingFlagLiveData.value = true
        }
        // Removing first keeps repeated init calls from running two flush loops at once.
        handler.removeCallbacks(flushTask)
        if (scrollOptimizeEnabled) {
            handler.post(flushTask)
        }
    }

    /** Stops taking messages and flushing; the lists are kept for a later [init]. */
    fun dispose() {
        if (this::messageManager.isInitialized) {
            messageManager.removeMessageListener(this)
        }
        handler.removeCallbacks(flushTask)
    }

    /**
     * May return null; isFiltered treats a null result as filtered.
     */
    private fun toTextMessage(message: IMessage?): BaseTextMessage2<BaseLiveMessage>? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 19641)
        return if (proxy.isSupported) {
            proxy.result as BaseTextMessage2<BaseLiveMessage>?
        } else TextMessageUtils.createTextMessage(message as BaseLiveMessage?, messaegSceneType)
    }

    /**
     * Stops at the first filter that returns true; a null message is always filtered.
     */
    private fun isFiltered(textMessage: BaseTextMessage2<BaseLiveMessage>?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(textMessage), this, quickRedirect, false, 19634)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (textMessage == null) {
            return true
        }

        for (filter in messageFilters) {
            if (filter.shouldFilter(textMessage)) {
                return true
            }
        }

        return false
    }

    /**
     * Example: 3 gifts, 1 chat and a user-action message give 5, which posts true; once the value
     * is true, later calls return immediately.
     */
    private fun updateNewMessageTip() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 19639).isSupported) {
            return
        }

        if (newMessageTipLiveData.value == true) {
            return
        }

        var totalCount = giftMessages.size + chatMessages.size
        if (userActionMessage != null) {
            totalCount++
        }

        if (totalCount >= NEW_MESSAGE_THRESHOLD) {
            newMessageTipLiveData.postValue(true)
        }
    }

    /**
     * Uses setValue for the list event, so it has to run on the main thread, while the pending
     * flag is cleared with postValue.
     */
    fun addChatMessage(textMessage: BaseTextMessage2<BaseLiveMessage>) {
        if (PatchProxy.proxy(arrayOf<Any?>(textMessage), this, quickRedirect, false, 19631).isSupported) {
            return
        }

        // 本地控制列表大小
        if (chatMessages.size >= MAX_LIST_SIZE) {
            // Example: at 200 entries, indices 0 to 69 are removed before the new message is
            // appended.
            chatMessages.subList(0, TRIM_COUNT).clear()
        }
        chatMessages.add(textMessage)
        chatMessageLiveData.value = DataChangeEvent(ChangeState.NEW_INSERT, 0L, textMessage)
        updateNewMessageTip()
        if (pendingFlagLiveData.value == true) {
            pendingFlagLiveData.postValue(false)
        }
    }

    /**
     * Gift-list counterpart of addChatMessage, with the same trimming and notifications.
     */
    fun addGiftMessage(textMessage: BaseTextMessage2<BaseLiveMessage>) {
        if (PatchProxy.proxy(arrayOf<Any?>(textMessage), this, quickRedirect, false, 19630).isSupported) {
            return
        }

        // 本地控制列表大小
        if (giftMessages.size >= MAX_LIST_SIZE) {
            giftMessages.subList(0, TRIM_COUNT).clear()
        }
        giftMessages.add(textMessage)
        giftMessageLiveData.value = DataChangeEvent(ChangeState.NEW_INSERT, 0L, textMessage)
        updateNewMessageTip()
        if (pendingFlagLiveData.value == true) {
            pendingFlagLiveData.postValue(false)
        }
    }

    /**
     * A null message matches none of the types, so the result is false.
     */
    private fun isGiftMessage(message: IMessage?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 19628)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return message?.intType == MessageType.GIFT.intType ||
            message?.intType == MessageType.FREE_CELL_GIFT_MESSAGE.intType ||
            message?.intType == MessageType.DOODLE_GIFT.intType ||
            message?.intType == MessageType.GIFT_GROUP.intType ||
            message?.intType == MessageType.GAME_GIFT_MESSAGE.intType
    }

    /**
     * Defers to the broadcast service's msgFilter; true means the gift is dropped.
     */
    private fun shouldFilterGiftMessage(message: IMessage?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 19645)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return ServiceManager.getService(IBroadcastService::class.java).msgFilter.shouldFilterGift(message)
    }

    private fun isChatMessage(message: IMessage?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 19647)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return message?.intType == MessageType.CHAT.intType ||
            message?.intType == MessageType.SCREEN.intType
    }

    /**
     * Defers to the broadcast service's msgFilter; true means the chat message is dropped.
     */
    private fun shouldFilterChatMessage(message: IMessage?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 19636)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return ServiceManager.getService(IBroadcastService::class.java).msgFilter.shouldFilterChat(message)
    }

    /**
     * Messages matched here go to the single slot, never to a list or a queue.
     */
    private fun isUserActionMessage(message: IMessage?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 19632)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return message?.intType == MessageType.LIKE_MESSAGE.intType ||
            message?.intType == MessageType.MEMBER.intType ||
            message?.intType == MessageType.SOCIAL.intType ||
            message?.intType == MessageType.FANS_CLUB.intType
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 19643).isSupported) {
            return
        }

        // Deletes are handled before any conversion and always return from this branch.
        if (message is DeleteMessage) {
            val messageIds = message.ids
            // A null id list leaves everything unchanged.
            if (PatchProxy.proxy(arrayOf<Any?>(messageIds), this, quickRedirect, false, 19633).isSupported ||
                messageIds == null
            ) {
                return
            }
            // Returns early when both lists, both buffer queues and the user action slot are empty.
            if (giftMessages.size == 0 && chatMessages.size == 0 && userActionMessage == null &&
                giftBufferQueue.isEmpty() && chatBufferQueue.isEmpty()) {
                return
            }

            // Copying the ids into a set keeps each membership test constant-time while scanning
            // the lists.
            val mIds = HashSet(messageIds)

            // Queued messages were never shown, so they are dropped without any LiveData event.
            giftBufferQueue.removeAll { it.message != null && it.message!!.messageId in mIds }
            chatBufferQueue.removeAll { it.message != null && it.message!!.messageId in mIds }

            // Walking from the end keeps removeAt from shifting entries not yet visited; each
            // removal emits one OLD_REMOVE event.
            var index = giftMessages.size - 1
            while (index >= 0) {
                val textMessage = giftMessages[index]
                // Entries without a wrapped message cannot match an id and are passed over.
                if (textMessage == null || textMessage.message == null) {
                    index--
                    continue
                }

                if (textMessage.message!!.messageId in mIds) {
                    giftMessages.removeAt(index)
                    giftMessageLiveData.value = DataChangeEvent(ChangeState.OLD_REMOVE, textMessage.message!!.messageId, null)
                }
                index--
            }

            index = chatMessages.size - 1
            while (index >= 0) {
                val textMessage = chatMessages[index]
                if (textMessage == null || textMessage.message == null) {
                    index--
                    continue
                }

                if (textMessage.message!!.messageId in mIds) {
                    chatMessages.removeAt(index)
                    chatMessageLiveData.value = DataChangeEvent(ChangeState.OLD_REMOVE, textMessage.message!!.messageId, null)
                }
                index--
            }

            // The slot is emptied and null is posted so observers can clear the shown user action.
            if (userActionMessage != null && userActionMessage!!.message != null &&
                userActionMessage!!.message!!.messageId in mIds) {
                userActionMessage = null
                userActionLiveData.postValue(null)
            }
            return
        }

        // This first conversion only feeds the filter check; each branch below converts again.
        var textMessage = toTextMessage(message)
        if (!isFiltered(textMessage)) {
            val liveMessage = message as BaseLiveMessage
            if (!PatchProxy.proxy(arrayOf<Any?>(liveMessage), this, quickRedirect, false, 19629).isSupported) {
                // Gift types are tested before chat types, then user-action types; a message is
                // routed to at most one of them.
                if (isGiftMessage(liveMessage)) {
                    if (!shouldFilterGiftMessage(liveMessage)) {
                        textMessage = toTextMessage(liveMessage)
                        if (textMessage != null) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(textMessage), this, quickRedirect, false, 19637).isSupported) {
                                val baseMessage = textMessage.message
                                if (baseMessage is GiftMessage2) {
                                    // format gift message gift count
                                    val gct = baseMessage.repeatCount * baseMessage.groupCount
                                    if (giftPriceCalculator != null) {
                                        baseMessage.displayCount = giftPriceCalculator!!.resolveCount(gct.toInt()).toLong()
                                    }
                                } else if (baseMessage is GiftMessage3) {
                                    // Price comes from the attached gift, else from
                                    // IGiftCoreService by giftId, else 0; example: price 5 with
                                    // repeatCount 4 resolves 20.
                                    var gotPrice = baseMessage.gift?.diamondCount ?: run {
                                        val giftId: Long = baseMessage.giftId
                                        ServiceManager.getService(IGiftCoreService::class.java)?.findGiftById(
                                            giftId
                                        )?.diamondCount
                                    } ?: 0
                                    val gct = baseMessage.repeatCount
                                    if (giftPriceCalculator != null) {
                                        gotPrice *= gct.toInt()
                                        baseMessage.displayCount = giftPriceCalculator!!.resolveCount(gotPrice).toLong()
                                    }
                                } else if (baseMessage is GiftComposeMessage) {
                                    if (giftPriceCalculator != null) {
                                        // Compose messages resolve their total piece count instead
                                        // of a price.
                                        val totalPiece = baseMessage.getTotalPiece()
                                        baseMessage.displayCount = giftPriceCalculator!!.resolveCount(totalPiece).toLong()
                                    }
                                }
                            }
                            // Buffered while scroll optimisation is on and the queue has room;
                            // otherwise shown at once.
                            if (scrollOptimizeEnabled && giftBufferQueue.size < BUFFER_LIMIT) {
                                giftBufferQueue.add(textMessage)
                            } else {
                                addGiftMessage(textMessage)
                            }
                        }
                    }
                } else if (isChatMessage(liveMessage)) {
                    if (!shouldFilterChatMessage(liveMessage)) {
                        textMessage = toTextMessage(liveMessage)
                        if (textMessage != null) {
                            if (scrollOptimizeEnabled && chatBufferQueue.size < BUFFER_LIMIT) {
                                chatBufferQueue.add(textMessage)
                            } else {
                                addChatMessage(textMessage)
                            }
                        }
                    }
                } else if (isUserActionMessage(liveMessage)) {
                    // User actions skip buffering and replace the slot immediately, which also
                    // clears the pending flag.
                    userActionMessage = toTextMessage(liveMessage)
                    userActionLiveData.postValue(userActionMessage)
                    if (pendingFlagLiveData.value == true) {
                        pendingFlagLiveData.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * A no-op callback shared through one instance, since the handler only carries posted
     * runnables.
     */
    private class EmptyMessageCallback private constructor() : MessageHandler.Callback {
        override fun handleMessage(msg: Message) {}

        companion object {
            val instance = EmptyMessageCallback()
        }
    }
}
