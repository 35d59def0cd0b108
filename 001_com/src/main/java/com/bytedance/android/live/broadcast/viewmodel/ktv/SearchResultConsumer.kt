/*
 * Success path of a song search for one KtvAnchorViewModel. Each response with data advances
 * searchPage, stores hasMore and appends wrapped songs to searchSongs; with switchToResultTab set
 * it also sends a tracking event and opens the search-result tab, and the accumulated list is
 * posted last.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.model.SongList
import com.bytedance.android.live.broadcast.widget.KtvTab
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/* Adds the found songs to the search list, optionally tracks the success and opens the result tab, then posts the list. */
class SearchResultConsumer(private val viewModel: KtvAnchorViewModel, private val switchToResultTab: Boolean) : Consumer<ApiResponse2<SongList>> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse2<SongList>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, patchRedirect, false, 4199).isSupported) {
            return
        }
        viewModel.isSearchLoading = false
        val data = response.data
        if (data != null) {
            viewModel.searchHasMore = data.hasMore
            // Only responses carrying data advance the page. The config flag is read per song: new
            // style passes "search" as the last LiveMusicState argument, otherwise the
            // two-argument form is used.
            viewModel.searchPage++
            data.songs?.forEach { mc ->
                (if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.`value`.isKtvNewStyle) viewModel.searchSongs.add(viewModel.wrapSong(LiveMusicState(mc, 1, false, "search"))) else viewModel.searchSongs.add(viewModel.wrapSong(LiveMusicState(mc, 1))))
            }
            viewModel.reportResponse(response, "/webcast/interact/ktv/search_song/")
        }
        if (switchToResultTab) {
            val broadcastLogger = BroadcastLogger.INSTANCE
            val s1 = viewModel.liveType()
            val s2 = viewModel.roomType()
            // The event is sent only when no patch claims the logger call; it carries live_type
            // and room_type taken from the view model.
            if (!PatchProxy.proxy(arrayOf<Any>(s1, s2), broadcastLogger, BroadcastLogger.patchRedirect, false, 4101).isSupported) {
                val hashMap = HashMap<String, String>(2)
                hashMap.put("live_type", s1)
                hashMap.put("room_type", s2)
                EventTracker.getInstance().sendEvent("anchor_ksong_request_search_success", hashMap, Room::class.java)
            }
            // Runs after the event, whether or not the response carried data.
            KtvAnchorViewModel.switchTab(viewModel, KtvTab.TAB_SEARCH_RESULT, false, 2, null)
        }
        // Posted on every response, empty data included, with searchSongs as accumulated so far.
        viewModel.searchResults.postValue(viewModel.searchSongs)
    }

}
