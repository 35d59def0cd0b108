/*
 * Keeps a chat message list in a RecyclerView, caps its size, and decides whether each new message
 * scrolls the list to the bottom or only raises a pending count while the viewer reads older rows.
 * addMessage appends and trims, removeMessage deletes by id, and setScrollState switches between
 * NORMAL, which follows the newest row, and FOCUS, which holds the position. The listeners
 * registered in onInit turn drags, touches, flings and scroll offsets into state changes. They
 * also lower the pending count as unseen rows come into view. pendingCount, lastVisiblePosition,
 * userScrolling and scrollDirection are shared by all of these paths.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.chatroom.ui.MessageListAdapter
import com.bytedance.android.livesdk.chatroom.ui.SmoothLinearLayoutManager
import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

abstract class AbsTextWidget : LiveRecyclableWidget() {

    /**
     * Created on first access; every method below works on this one adapter's messages list.
     */
    @JvmField
    val messageAdapter: Lazy<MessageListAdapter> = lazy {
        MessageListAdapter()
    }

    /** The list's adapter, under the name the chat panel reads. */
    val adapter: MessageListAdapter
        get() = messageAdapter.value

    @JvmField
    val layoutManager: Lazy<SmoothLinearLayoutManager> = lazy {
        // Built on first use from the widget's context; horizontal scrolling follows a dataCenter
        // flag, defaulting to false.
        SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
            setScrollSpeedDpi(1f)
            horizontalScrollEnabled =
                    dataCenter.get("data_text_message_widget_slide", false)
        }
    }

    /**
     * When the list holds this many rows, addMessage drops the oldest trimCount rows first, so 200
     * rows become 130 and then 131 after the append.
     */
    @JvmField
    val maxMessageCount = 200
    @JvmField
    val trimCount = 70

    @JvmField
    val stepSize = 1
    @JvmField
    val minScrollDelta = 100
    @JvmField
    val maxScrollDelta = 100
    @JvmField
    val scrollRetryDelay = 100

    // 积攒消息数目达到此值，自动滚动到最底部
    @JvmField
    val autoScrollThreshold = 300
    /**
     * Counts messages added since the viewer last caught up: each add raises it, and it falls as
     * the last visible position moves past lastVisiblePosition.
     */
    @JvmField
    var pendingCount = 0
    @JvmField
    var scrollState: MessageFilterMode = MessageFilterMode.NORMAL
    /**
     * Highest adapter position already counted as seen; pending-count updates are measured from
     * it.
     */
    @JvmField
    var lastVisiblePosition = 0
    /**
     * Set when addMessage starts a follow scroll and cleared when a drag begins; while set,
     * onScrolled skips pending updates and an idle scroll restores NORMAL.
     */
    @JvmField
    var userScrolling = false

    /**
     * Set on an upward scroll of more than 10 px; cleared on touch up or cancel.
     */
    @JvmField
    var scrolledUp = false
    @JvmField
    var scrollDirection: ScrollDirection = ScrollDirection.NO_SCROLL

    abstract fun getRecyclerView(): LiveMessageRecyclerView

    abstract fun setPendingCount(count: Int)

    fun removeMessage(messageId: Long) {
        // Walks backwards so removeAt does not shift indices not yet visited; every row with a
        // matching id is removed.
        for (i in messageAdapter.value.messages.size - 1 downTo 0) {
            if (messageAdapter.value.messages[i]?.message?.messageId == messageId) {
                messageAdapter.value.messages?.removeAt(i)
                messageAdapter.value.notifyItemRemoved(i)
                // Unless the removed row was the last one, the rows that moved up are rebound.
                if (i != messageAdapter.value.itemCount) {
                    messageAdapter.value.notifyItemRangeChanged(
                        i,
                        messageAdapter.value.itemCount - i
                    )
                }
            }
        }
    }

    /**
     * Repeating the current state does nothing; entering NORMAL clears the pending count and
     * scrolls to the last row, while FOCUS only records the state.
     */
    fun setScrollState(state: MessageFilterMode) {
        if (scrollState == state) {
            return
        }
        scrollState = state
        if (MessageFilterMode.NORMAL == state) {
            setPendingCount(0)
            layoutManager.value.setScrollSpeedDpi(1f)
            getRecyclerView().smoothScrollToPosition(messageAdapter.value.itemCount - 1)
            lastVisiblePosition = messageAdapter.value.itemCount - 1
        }
    }

    abstract fun onScrollDirectionChanged(direction: ScrollDirection)

    fun addMessage(newMessage: BaseTextMessage2<BaseMessage>) {
        if (messageAdapter.value.itemCount >= maxMessageCount) {
            messageAdapter.value.messages.subList(0, trimCount).clear()
            // Keeps the seen marker on the same rows after trimming, e.g. 150 becomes 80; a marker
            // of 30 would become -40 and is held at -1.
            lastVisiblePosition = (lastVisiblePosition - trimCount).coerceAtLeast(-1)
            // Only notify the removal while the remaining list is still longer than the trimmed part
            if (trimCount < messageAdapter.value.itemCount) {
                messageAdapter.value.notifyItemRangeRemoved(0, trimCount)
            }
        }

        messageAdapter.value.messages.add(newMessage)
        messageAdapter.value.notifyItemInserted(messageAdapter.value.itemCount - 1)
        setPendingCount(pendingCount + 1)

        // pendingCount counts adds, not rows held, so it can reach 300 past the 200-row cap; the
        // state is then forced to NORMAL directly, skipping setScrollState's same-state check.
        if (pendingCount >= autoScrollThreshold) {
            scrollState = MessageFilterMode.NORMAL
            setPendingCount(0)
            layoutManager.value.setScrollSpeedDpi(1f)
            getRecyclerView().smoothScrollToPosition(messageAdapter.value.itemCount - 1)
            lastVisiblePosition = messageAdapter.value.itemCount - 1
        }

        // In NORMAL, or while an earlier follow scroll is still running, the list follows to the
        // new last row and marks it as seen.
        if (MessageFilterMode.NORMAL == scrollState || userScrolling) {
            userScrolling = true
            getRecyclerView().smoothScrollToPosition(messageAdapter.value.itemCount - 1)
            lastVisiblePosition = messageAdapter.value.itemCount - 1
        }
    }

    override fun onInit(vararg args: Any?) {
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When a drag starts, userScrolling is cleared so that onScrolled counts the rows
                // the viewer reveals.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = false
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (userScrolling) {
                        setScrollState(MessageFilterMode.NORMAL)
                    }
                    onScrollDirectionChanged(scrollDirection)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A 10 px dead zone; smaller movements leave scrollDirection unchanged.
                if (dy < -10) {
                    scrolledUp = true
                    scrollDirection = ScrollDirection.UP
                } else if (dy > 10) {
                    scrollDirection = ScrollDirection.DOWN
                }
                // If the list cannot scroll further down it is at the bottom and returns to
                // NORMAL; otherwise, e.g. a marker of 120 and a last visible row of 125 lower
                // pending by 5.
                if (recyclerView.canScrollVertically(1)) {
                    if (userScrolling) {
                        return
                    }
                    val curPosition = layoutManager.value.findLastVisibleItemPosition()
                    if (curPosition > lastVisiblePosition) {
                        setPendingCount(pendingCount - (curPosition - lastVisiblePosition))
                        lastVisiblePosition = curPosition
                    }
                } else {
                    setScrollState(MessageFilterMode.NORMAL)
                }
            }
        })

        // When the finger lifts away from the bottom the list enters FOCUS and credits the rows
        // now visible; returning false lets RecyclerView still handle the touch.
        getRecyclerView().setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!getRecyclerView().canScrollVertically(1)) {
                        setScrollState(MessageFilterMode.NORMAL)
                    } else {
                        setScrollState(MessageFilterMode.FOCUS)
                        val curPosition = layoutManager.value.findLastVisibleItemPosition()
                        if (curPosition > lastVisiblePosition) {
                            setPendingCount(pendingCount - (curPosition - lastVisiblePosition))
                            lastVisiblePosition = curPosition
                        }
                    }
                    scrolledUp = false
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    scrolledUp = false
                }
                return false
            }
        })

        getRecyclerView().setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // A zero-velocity fling is treated like a touch release; returning false keeps
                // RecyclerView's default fling handling.
                if (velocityY == 0) {
                    if (!getRecyclerView().canScrollVertically(1)) {
                        setScrollState(MessageFilterMode.NORMAL)
                        return false
                    } else {
                        setScrollState(MessageFilterMode.FOCUS)
                        val curPosition = layoutManager.value.findLastVisibleItemPosition()
                        if (curPosition > lastVisiblePosition) {
                            setPendingCount(pendingCount - (curPosition - lastVisiblePosition))
                            lastVisiblePosition = curPosition
                        }
                    }
                }
                return false
            }
        })
    }
}
