package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DummyEmojiModel
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiBase
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiControlInfo
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiMessage
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager

/**
 * The video talk's emoji panel (the toolbar's emoji button, [source] tells from where): the room's
 * emojis in pages of [ROWS] x [COLUMNS] (a page indicator follows the snapped page); a tapped
 * emoji plays on this user's window (the answer goes into the room's messages and the panel
 * closes), but not again before the room's time control has passed since the last one. A guest of
 * the talk also finds here the switch that silences it and the button that takes it off its seat
 * (confirmed first).
 */
class DynamicEmojiDialog(context: Context, private val dataCenter: DataCenter?, val source: String?) :
    CommonBottomDialog(context), EmojiPresenter.EmojiView, EmojiSelectionCallback {

    val presenter = EmojiPresenter()
    val adapter = DynamicEmojiAdapter()

    /** The first cell of the page the list snapped to last (EmojiSnapHelper keeps it). */
    var snapPosition = 0

    /** Whether this guest is silenced. */
    var isMuted = false
        private set

    private var controlInfo: EmojiControlInfo? = null
    private var pageText: TextView? = null
    private var muteButton: TextView? = null

    override fun getLayoutId(): Int = R.layout.ttlive_dialog_dynamic_emoji

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the room's talk: this user's seat follows its guest list
        VideoTalkServiceImpl.attach(dataCenter)
        pageText = findViewById(R.id.emoji_page_indicator)
        muteButton = findViewById(R.id.emoji_silence)
        val list = findViewById<RecyclerView>(R.id.emoji_list)
        list.layoutManager = GridLayoutManager(context, ROWS, RecyclerView.HORIZONTAL, false)
        adapter.selectionCallback = this
        list.adapter = adapter
        EmojiSnapHelper(this).setRow(ROWS).setColumn(COLUMNS).attachToRecyclerView(list)
        list.addOnScrollListener(SnapScrollListener(this))
        // only a guest of the talk silences itself or leaves its seat here
        val guest = VideoTalkGuestService.locate() != null
        muteButton?.visibility = if (guest) View.VISIBLE else View.GONE
        muteButton?.setOnClickListener(SilenceToggleListener(this))
        findViewById<View>(R.id.emoji_leave).apply {
            visibility = if (guest) View.VISIBLE else View.GONE
            setOnClickListener(KickOutClickListener(this@DynamicEmojiDialog))
        }
        findViewById<View>(R.id.emoji_retry).setOnClickListener { loadList() }
        presenter.onLoad(this)
        loadList()
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    private val roomId: Long
        get() = dataCenter?.get<Room>("data_room")?.id ?: 0L

    private val selfId: Long
        get() = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId ?: 0L

    private fun loadList() {
        findViewById<View>(R.id.emoji_retry).visibility = View.GONE
        presenter.loadEmojiList(roomId)
    }

    /** The page that the cell at [position] starts is shown: the indicator says which of how many. */
    fun onPageChanged(position: Int) {
        val pages = Math.max(1, adapter.itemCount / PAGE_SIZE)
        pageText?.text = context.getString(R.string.ttlive_emoji_page, position / PAGE_SIZE + 1, pages)
    }

    override fun onEmojiSelected(dynamicEmoji: DynamicEmoji) {
        val control = controlInfo
        if (control != null && lastSentAt != 0L && SystemClock.elapsedRealtime() - lastSentAt < control.timeControlMs) {
            ToastUtils.showToast(context, control.timeControlText ?: context.getString(R.string.ttlive_emoji_too_fast))
            return
        }
        presenter.sendEmoji(roomId, dynamicEmoji.emojiId)
    }

    override fun onEmojiListLoaded(info: EmojiControlInfo) {
        controlInfo = info
        val items = ArrayList<EmojiBase>(info.emojis.orEmpty())
        // the last page is filled up with empty cells, so that every page snaps whole
        while (items.isEmpty() || items.size % PAGE_SIZE != 0) {
            items.add(DummyEmojiModel())
        }
        adapter.setData(items)
        onPageChanged(snapPosition)
    }

    override fun onListFailed(error: Throwable) {
        findViewById<View>(R.id.emoji_retry).visibility = View.VISIBLE
    }

    override fun onEmojiDataLoaded(message: EmojiMessage) {
        lastSentAt = SystemClock.elapsedRealtime()
        message.emojiMsg?.let { dataCenter?.get<IMessageManager>("data_message_manager")?.insertMessage(it, true) }
        dismiss()
    }

    override fun onDataFailed(error: Throwable) {
        ToastUtils.showToast(context, R.string.ttlive_emoji_send_failed)
    }

    override fun onRemoved(id: Long) {
    }

    override fun onRemoveFailed(id: Long, error: Throwable) {
    }

    override fun onMuted(id: Long) {
        isMuted = !isMuted
        muteButton?.setText(if (isMuted) R.string.ttlive_emoji_unmute else R.string.ttlive_emoji_mute)
    }

    override fun onMuteFailed(id: Long, error: Throwable) {
        ToastUtils.showToast(context, R.string.ttlive_emoji_mute_failed)
    }

    fun mute() {
        presenter.mute(roomId, selfId, true)
    }

    fun unmute() {
        presenter.mute(roomId, selfId, false)
    }

    /** Asks first, then takes this guest off its seat. */
    fun kickOut() {
        AlertDialog.Builder(context)
            .setMessage(R.string.ttlive_emoji_leave_confirm)
            .setPositiveButton(R.string.ttlive_emoji_leave, KickOutConfirmListener(LEAVE_SEAT))
            .setNegativeButton(R.string.ttlive_emoji_cancel, CancelDismissListener)
            .show()
    }

    companion object {
        const val ROWS = 2
        const val COLUMNS = 4
        const val PAGE_SIZE = ROWS * COLUMNS
        /** The seat a guest that leaves the talk takes: none. */
        const val LEAVE_SEAT = 0

        /** When this user's last emoji went out (the time control holds across panels). */
        private var lastSentAt = 0L
    }
}
