/*
 * Shows the filtered chat text messages in a list whose height grows with the message count,
 * between a two-message minimum and 58% of the screen height. onInit wires the RecyclerView and
 * computes those bounds, onLoad binds the room and starts observing the dispatcher's LiveData, and
 * onShow and onHide toggle isActive and visibility. While active, insert and remove events go
 * straight into the adapter. While inactive they are ignored, and onShow rebuilds the list from
 * the dispatcher's chatMessages. A hint view counts pending messages while the scroll state is not
 * NORMAL, and tapping it returns to NORMAL.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.core.widget.ScrollableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.EventTracker2
import com.bytedance.android.livesdk.chatroom.messagefilter.ChangeState
import com.bytedance.android.livesdk.chatroom.messagefilter.DataChangeEvent
import com.bytedance.android.livesdk.chatroom.messagefilter.TextMessageDispatcher
import com.bytedance.android.livesdk.chatroom.ui.MessageListAdapter
import com.bytedance.android.livesdk.chatroom.ui.SpaceItemDecoration
import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils

/**
 * @description 消息文本列表 UI 部分
 */

class ChatTextWidget(private val viewModel: TextMessageDispatcher?) :
    AbsTextWidget(), ScrollableWidget {

    // 是否位于前台
    var isActive = false

    // 消息间距(dp)，单条消息高度(dp)
    private val itemSpacingDp = 10
    /**
     * Both itemHeightDp and itemSpacingDp feed minListHeight and updateListHeight, so changing
     * either moves the minimum and every computed height.
     */
    private val itemHeightDp = 25f

    /**
     * Taken from the data center's link status info in onLoad and handed to the adapter; it stays
     * null when there is no data center or no info.
     */
    private var room: Room? = null

    // 消息列表最大高度(屏幕高度的 58%)
    private var maxListHeight: Float = 0f

    // 消息列表最小高度(两条消息加一个间距)
    private var minListHeight: Int = 0

    override fun getRecyclerView(): LiveMessageRecyclerView =
        containerView.findViewById(R.id.message_list_view)

    override fun setPendingCount(count: Int) {
        if (!isViewValid) return

        // The hint shows only when the list is out of NORMAL scroll state and count is positive;
        // otherwise it becomes INVISIBLE, keeping its layout space, and pendingCount resets to
        // zero.
        if (MessageFilterMode.NORMAL != scrollState && count > 0) {
            pendingCount = count
            // Counts at or above minScrollDelta are shown as "99+" instead of the number.
            val countText = if (count < minScrollDelta) count.toString() else "99+"
            contentView.findViewById<TextView>(R.id.hint_view).text =
                context.resources.getString(R.string.ttlive_latest_message_hint, countText)
            // 显示
            if (contentView.findViewById<TextView>(R.id.hint_view).visibility != View.VISIBLE) {
                EventTracker2.of(context)
                // Slides the hint up from one own-height below into place, lasting maxScrollDelta
                // milliseconds; it plays only when the hint turns visible, so later count updates
                // just change the text.
                val animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0f
                )
                animation.duration = maxScrollDelta.toLong()
                contentView.findViewById<TextView>(R.id.hint_view)
                    .startAnimation(animation)
            }
            contentView.findViewById<TextView>(R.id.hint_view).visibility =
                View.VISIBLE
        } else {
            contentView.findViewById<TextView>(R.id.hint_view).visibility =
                View.INVISIBLE
            pendingCount = 0
        }
    }

    // 上滑埋点
    override fun onScrollDirectionChanged(scrollType: ScrollDirection) {
        // Only changes to an upward scroll are logged.
        if (scrollType == ScrollDirection.UP) {
            EventTracker.inst().sendLog("livesdk_comment_message_slide_up", Room::class.java)
        }
    }

    // 更新 IM 消息列表区域高度
    fun updateListHeight() {
        // An empty adapter hides the whole content view; a later call with items or onShow makes
        // it visible again.
        if (adapter.itemCount == 0) {
            contentView.setVisibilityGone()
            return
        }
        // Once the list already sits at the maximum height, more messages cannot raise it, so this
        // returns early, before the visibility call below.
        if (contentView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).height
            == maxListHeight.toInt()
        ) {
            return
        }
        contentView.setVisibilityVisible()

        // 按消息条数计算列表实际所需高度
        val realMsgHeight =
            adapter.itemCount * ResourceUtils.dp2px(itemHeightDp) + (adapter.itemCount - 1) * ResourceUtils.dp2px(itemSpacingDp.toFloat())

        // Clamps to minListHeight and maxListHeight. At a density where dp2px doubles, 1 message
        // gives 50 px, below the 120 px minimum, so 120 is used. 3 messages give 3×50 + 2×20 = 190
        // px, which is used as-is unless it exceeds 58% of the screen.
        when {
            realMsgHeight < minListHeight -> {
                ((contentView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view)).layoutParams as FrameLayout.LayoutParams).height =
                    minListHeight
            }
            realMsgHeight > maxListHeight -> {
                ((contentView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view)).layoutParams as FrameLayout.LayoutParams).height =
                    maxListHeight.toInt()
            }
            else -> {
                (contentView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).layoutParams as FrameLayout.LayoutParams).height =
                    realMsgHeight
            }
        }
    }

    override fun onShow() {
        isActive = true
        contentView.setVisibilityVisible()
        // Rebuilds the adapter list from the dispatcher's full chatMessages so that messages
        // skipped while inactive appear; the list is created if it is absent.
        if (adapter.messageList == null) {
            adapter.messageList = mutableListOf()
        } else {
            adapter.messageList.clear()
        }
        if (viewModel != null) {
            adapter.messageList.addAll(viewModel.chatMessages)
        }
        // After the full refresh it scrolls to the end and then sizes the list for the new count.
        adapter.notifyDataSetChanged()
        // 更新到最后一条消息
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view)
            .smoothScrollToPosition(adapter.itemCount)
        updateListHeight()
    }

    override fun onHide() {
        // With isActive cleared, the LiveData observer drops events until onShow resyncs.
        isActive = false
        contentView.setVisibilityGone()
    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_chat_text_widget
    }

    override fun onInit(vararg objects: Any?) {
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view)
            .layoutManager = layoutManager.value
        // The spacing decoration uses the same itemSpacingDp as the height formula, so computed
        // heights match the drawn gaps.
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view)
            .addItemDecoration(
                SpaceItemDecoration(
                    DividerItemDecoration.VERTICAL,
                    UIUtils.dip2Px(context, itemSpacingDp.toFloat()).toInt()
                )
            )
        containerView.findViewById<LiveMessageRecyclerView>(R.id.message_list_view).adapter =
            adapter
        // Bounds for updateListHeight: the maximum is 58% of screen height, and the minimum is two
        // message heights plus one gap.
        maxListHeight = ResourceUtils.getScreenHeight() * 0.58f
        minListHeight =
            ResourceUtils.dp2px(itemHeightDp) * 2 + ResourceUtils.dp2px(itemSpacingDp.toFloat())
        contentView.findViewById<TextView>(R.id.hint_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!isViewValid) {
                        return
                    } else {
                        EventTracker2.of(context)
                        // Tapping the hint sets NORMAL scroll state through the inherited
                        // setScrollState.
                        setScrollState(MessageFilterMode.NORMAL)
                    }
                }

            })
        // The base onInit runs only after the RecyclerView has its layout manager, decoration and
        // adapter.
        super.onInit(*objects)
    }

    override fun onLoad(vararg objects: Any?) {
        val linkStatusInfo = dataCenter?.let { DataCenterHelper.getLinkStatusInfo(it) }
        room = linkStatusInfo?.room
        adapter.inflater = LayoutInflater.from(context)
        adapter.room = room
        // Observes with this widget as lifecycle owner. Only NEW_INSERT with a non-null message
        // and OLD_REMOVE with a nonzero id are handled, and removals do not recompute the list
        // height.
        viewModel?.chatMessageLiveData?.observe(this,
            object : Observer<DataChangeEvent> {
                override fun onChanged(dataChangeEvent: DataChangeEvent?) {
                    if (dataChangeEvent != null && isActive) {
                        if (dataChangeEvent.state == ChangeState.NEW_INSERT && dataChangeEvent.newMessage != null) {
                            if (adapter.messageList != null) {
                                addMessage(dataChangeEvent.newMessage)
                                updateListHeight()
                            }
                        } else if (dataChangeEvent.state == ChangeState.OLD_REMOVE && dataChangeEvent.removedMessageId != 0L) {
                            removeMessage(dataChangeEvent.removedMessageId)
                        }
                    }
                }
            })

    }

    override fun onUnload() {
        // Pairs with the observe call in onLoad, dropping every observer this widget registered.
        viewModel?.chatMessageLiveData?.removeObservers(this)
    }
}
