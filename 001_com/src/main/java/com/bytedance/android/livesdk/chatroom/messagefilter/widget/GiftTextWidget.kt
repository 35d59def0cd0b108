/*
 * Shows gift messages from a TextMessageDispatcher in a scrolling chat-room list, and turns
 * locally ended normal gifts into GiftMessage2 objects handed back to that dispatcher. onLoad
 * subscribes to the dispatcher's gift LiveData and to the data center key
 * "data_normal_gift_end_event", and onUnload removes both subscriptions. onShow rebuilds the
 * adapter from the dispatcher's stored gift messages and sets isShown, which gates later inserts
 * and removals, while onHide clears it. When the list is not in NORMAL scroll mode,
 * setPendingCount shows a hint whose click returns it to NORMAL. adjustListHeight sizes the list
 * to its rows, capped at maxListHeight.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.core.widget.ScrollableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.EventTracker2
import com.bytedance.android.livesdk.chatroom.event.GiftEndEvent
import com.bytedance.android.livesdk.chatroom.messagefilter.ChangeState
import com.bytedance.android.livesdk.chatroom.messagefilter.DataChangeEvent
import com.bytedance.android.livesdk.chatroom.messagefilter.TextMessageDispatcher
import com.bytedance.android.livesdk.chatroom.ui.SpaceItemDecoration
import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView
import com.bytedance.android.livesdk.message.model.GiftMessage2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData

/**
 * messageFilter may be null, in which case no messages are shown and ended gifts are dropped.
 */
class GiftTextWidget(private val messageFilter: TextMessageDispatcher?) : AbsTextWidget(), Observer<KVData>, ScrollableWidget {
    private val itemHeightDp = 36
    private val itemSpacingDp = 8
    private var isShown = false
    private var room: Room? = null
    /**
     * Height cap in pixels, converted from dp once at construction.
     */
    private var maxListHeight = ResourceUtils.dp2Px(126F)

    override fun getRecyclerView(): LiveMessageRecyclerView =
        containerView.findViewById(R.id.message_list_view)

    override fun onScrollDirectionChanged(scrollType: ScrollDirection) {
        if (scrollType == ScrollDirection.UP) {
            // Only upward scrolls are logged; other directions are ignored.
            EventTracker.getInstance().sendLog("livesdk_gift_message_slide_up", Room::class.java)
        }
    }

    override fun setPendingCount(count: Int) {
        if (!isViewValid) return

        // The hint appears only outside NORMAL mode with a positive count; otherwise it is made
        // INVISIBLE, keeping its layout space, and pendingCount is reset.
        if (MessageFilterMode.NORMAL != scrollState && count > 0) {
            pendingCount = count
            // Counts at or above minScrollDelta collapse to the fixed label "99+".
            val pendingText = if (count < minScrollDelta) {
                "$count"
            } else {
                "99+"
            }

            contentView.findViewById<TextView>(R.id.hint_view).text =
                    context.resources.getString(R.string.ttlive_gift_pending_messages, pendingText)

            // The slide-in runs only when the hint is not yet visible, so repeated count updates
            // change the text without restarting the animation; it moves from one own height below
            // into place.
            if (contentView.findViewById<TextView>(R.id.hint_view).visibility != View.VISIBLE) {
                EventTracker2.of(context)
                val animation = TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f
                )

                // maxScrollDelta doubles as the animation duration in milliseconds.
                animation.duration = maxScrollDelta.toLong()
                contentView.findViewById<TextView>(R.id.hint_view).startAnimation(animation)
            }
            contentView.findViewById<TextView>(R.id.hint_view).visibility = View.VISIBLE
        } else {
            contentView.findViewById<TextView>(R.id.hint_view).visibility = View.INVISIBLE
            pendingCount = 0
        }
    }

    // Grows the list with its items until it reaches maxListHeight
    fun adjustListHeight() {
        // An empty adapter hides the whole content view instead of sizing the list to zero.
        if (messageAdapter.value!!.itemCount == 0) {
            setVisibilityGone(contentView)
            return
        }
        val listView = contentView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view)
        // Once the measured list height has reached the cap, no new height is computed.
        if (listView.height >= this.maxListHeight) return

        setVisibilityVisible(contentView)
        // Rows are 36dp with 8dp gaps between them: 3 items give 3×36 + 2×8 = 124dp, under the
        // 126dp cap, while 4 items give 168dp and are clamped to 126dp.
        val currHeight = messageAdapter.value!!.itemCount * ResourceUtils.dp2Px(itemHeightDp.toFloat()) +
                (messageAdapter.value!!.itemCount - 1) * ResourceUtils.dp2Px(itemSpacingDp.toFloat())
        if (currHeight > maxListHeight) {
            (contentView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).layoutParams as FrameLayout.LayoutParams).height = this.maxListHeight
        } else {
            (contentView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).layoutParams as FrameLayout.LayoutParams).height = currHeight
        }
    }

    override fun onInit(vararg objects: Any?) {
        // The spacing decoration uses the same itemSpacingDp that adjustListHeight counts between
        // rows, so computed and drawn heights agree.
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).layoutManager = layoutManager.value
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).addItemDecoration(SpaceItemDecoration(RecyclerView.VERTICAL,
                UIUtils.dip2Px(context, itemSpacingDp.toFloat()).toInt()))
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).adapter = messageAdapter.value
        val giftFeedReturnToBottomButton = contentView.findViewById<TextView>(R.id.hint_view)
        // Tapping the pending hint jumps back to NORMAL scroll mode; taps after the view is
        // invalid are ignored.
        giftFeedReturnToBottomButton.setOnClickListener {
            if (!isViewValid) return@setOnClickListener
            EventTracker2.of(context)
            setScrollState(MessageFilterMode.NORMAL)
        }

        // The base class initialises only after the list and hint are wired.
        super.onInit(*objects)
    }

    override fun onLoad(objects: Array<Any>) {
        // Without a data center the room stays null and the adapter gets no room.
        val userWidgetContext = if (dataCenter != null) DataCenterHelper.getRoomContext(dataCenter!!) else null
        room = userWidgetContext?.room
        messageAdapter.value!!.layoutInflater = LayoutInflater.from(context)
        messageAdapter.value!!.room = room
        messageFilter?.giftMessageLiveData?.observe(this, object : Observer<DataChangeEvent> {

            override fun onChanged(event: DataChangeEvent?) {
                // Events arriving while hidden are dropped; onShow later reloads the full list
                // from the dispatcher, so nothing is lost.
                if (event == null || !isShown) return
                // Only inserts resize the list; a removal needs a non-zero message id.
                if (ChangeState.NEW_INSERT == event.state && event.newMessage != null) {
                    addMessage(event.newMessage)
                    adjustListHeight()
                } else if (ChangeState.OLD_REMOVE == event.state && event.removedMessageId != 0L) {
                    removeMessage(event.removedMessageId)
                }
            }
        })
        // Ended gifts reach this widget through its own onChanged below.
        dataCenter?.observe("data_normal_gift_end_event", this)
    }

    override fun onShow() {
        isShown = true
        if (contentView != null) {
            setVisibilityVisible(contentView)
        }
        // The adapter's list is reused when present, then replaced by a snapshot of the
        // dispatcher's gift messages.
        if (messageAdapter.value!!.messages == null) {
            messageAdapter.value!!.messages = ArrayList()
        } else {
            messageAdapter.value!!.messages.clear()
        }

        if (messageFilter != null) {
            messageAdapter.value!!.messages.addAll(messageFilter.giftMessages)
        }
        messageAdapter.value!!.notifyDataSetChanged()
        // Scrolling to itemCount, one past the last index, brings the newest message into view.
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).smoothScrollToPosition(messageAdapter.value!!.itemCount)
        adjustListHeight()
    }

    override fun onHide() {
        isShown = false
        if (contentView != null) {
            setVisibilityGone(contentView)
        }
    }

    override fun onUnload() {
        if (dataCenter != null) {
            // Unsubscribes this widget from every data center key it observes.
            dataCenter!!.removeObserver(this)
        }

        if (messageFilter != null) {
            // Stops the gift LiveData observer registered in onLoad.
            messageFilter.giftMessageLiveData?.removeObservers(this)
        }
    }

    override fun getLayoutId() = R.layout.ttlive_gift_present_message_area

    override fun onChanged(data: KVData?) {
        // Events need a non-empty key and a non-null payload before the key is matched.
        if (data != null && !TextUtils.isEmpty(data.key) && null != data.getData(null)) {
            when (data.key) {
                "data_normal_gift_end_event" -> if (data.getData(null) is GiftEndEvent) {
                    val event = data.getData(null) as GiftEndEvent
                    if (!isViewValid) {
                        return
                    } else {
                        val user = event.user
                        val text = event.text
                        val count = event.count
                        // An ended gift without user or text produces no message.
                        if (text == null || user == null) return
                        val giftMessage = GiftMessage2()
                        giftMessage.user = user
                        giftMessage.text = text
                        giftMessage.count = count.toInt()
                        // The room id must be stored in the data center as a Number; a missing
                        // value throws here.
                        giftMessage.roomId =
                                (this.dataCenter.get<Any>("data_room_id")!! as Number).toLong()
                        giftMessage.giftId = event.giftId
                        giftMessage.repeatCount = event.repeatCount.toLong()
                        giftMessage.comboCount = event.comboCount.toLong()
                        giftMessage.groupCount = event.groupCount.toLong()
                        giftMessage.sendType = event.sendType
                        giftMessage.baseMessage = event.baseMessage
                        // The rebuilt message goes to the dispatcher rather than straight into the
                        // adapter, so it follows the same path as incoming gift messages.
                        messageFilter?.onMessage(giftMessage)
                        return
                    }
                }
            }

        }
    }
}
