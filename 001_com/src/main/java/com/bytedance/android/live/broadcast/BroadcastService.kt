package com.bytedance.android.live.broadcast

import com.bytedance.android.live.broadcast.preview.ListenerRegistry
import com.bytedance.android.live.broadcast.preview.StartLiveFragment
import com.bytedance.android.livesdkapi.depend.model.interaction.BattleSettingInRoom
import com.bytedance.android.livesdkapi.depend.model.interaction.BurstInfo

import android.content.Context
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.bytedance.android.live.broadcast.filter.message.entry.FilterEntryWidget
import com.bytedance.android.live.core.widget.ScrollableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo
import com.bytedance.android.live.broadcast.api.stream.AudioConfig
import com.bytedance.android.live.broadcast.model.ScheduleData
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.Observable

/**
 * The broadcast module's service (registered at the SDK's start, LiveService$$livebroadcastimpl): what
 * the anchor's broadcast is doing now, read from [LiveBroadcastContext], for the features that must not
 * run beside it.
 */
class BroadcastService : IBroadcastService {
    @Volatile
    private var playingGame = false
    @Volatile
    private var gameMsgViewUserCount = 0

    private val startLiveManager = ListenerRegistry()

    override fun startLiveManager(): BurstInfo = startLiveManager

    /**
     * The anchor's filter entry (FilterEntryWidget) in the container of the panel's widget manager;
     * the room of the panel's data center is the one whose filter it loads and saves.
     */
    override fun loadBroadcastFilterEntryWidget(manager: WidgetManager, containerId: Int): ScrollableWidget {
        // the entry asks the module's request service, which the module's start registers
        init()
        val entry = FilterEntryWidget()
        manager.load(containerId, entry)
        entry.dataCenter?.get<Room>("data_room", null)?.let { MessageFilterManager.getInstance().roomId = it.id }
        return entry
    }

    override fun createStartLiveFragment(): BattleSettingInRoom = StartLiveFragment.newInstance()

    override fun init() {
        LiveService.getInstance().init()
    }

    override fun getRecordLiveStream(context: Context): AudioConfig = RecordLiveStream()

    /** The streaming engine is a stand-in that needs no short-video resources: they are ready at once (2, ready, as its readers take it). */
    override fun loadShortVideoRes(): Observable<Int> = Observable.just(2)

    /** Files the room under the hashtag the anchor picked, on the server; answers the hashtag as the server took it. */
    @Suppress("UNCHECKED_CAST")
    override fun updateBroadcastRoomHashTag(roomId: Long, hashTagId: Long, hashTagName: String?): Observable<Any> =
        ApiServiceProvider.getInstance().getService(BroadcastRoomApi::class.java)
            .updateRoomHashTag(roomId, hashTagId, hashTagName ?: "")
            .map(RoomHashTagFunction.INSTANCE as io.reactivex.functions.Function<ApiResponse2<com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo>, Any>)

    override fun isInKtv(): Boolean = LiveBroadcastContext.inst().isKtvMode

    override fun isInDrawGuessGame(): Boolean = LiveBroadcastContext.inst().isDrawGuessMode

    override fun isPlayingGame(): Boolean = playingGame

    override fun setPlayingGame(playing: Boolean) {
        playingGame = playing
    }

    override fun updateGameMsgViewUserCount(count: Int) {
        gameMsgViewUserCount = count
    }

    override fun updateForenoticeInfo(info: ForenoticeInfo): Observable<ApiResponse2<ScheduleData>> {
        val form = hashMapOf(
                "master_switch" to if (info.masterSwitch) "1" else "0",
                "start_time" to (info.startTime ?: ""),
                "end_time" to (info.endTime ?: ""),
                "title" to (info.title ?: ""),
                "content" to (info.content ?: ""),
                "allow_comment" to if (info.allowComment) "1" else "0",
                "allow_gift" to if (info.allowGift) "1" else "0",
                "allow_follow" to if (info.allowFollow) "1" else "0",
                "notify_fans" to if (info.notifyFans) "1" else "0")
        return ApiServiceProvider.getInstance().getService(BroadcastRoomApi::class.java).updateForenotice(form)
    }

    companion object {
        /** The hashtag in the server's answer (RoomHashTagFunction). */
        @JvmStatic
        fun `_lambda$updateBroadcastRoomHashTag$0$BroadcastService`(response: ApiResponse2<*>): Any = response.data
    }
}
