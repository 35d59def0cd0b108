package com.bytedance.android.live.broadcast.viewmodel.ktv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.broadcast.api.KtvAnchorApi
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.model.SongList
import com.bytedance.android.live.broadcast.music.LyricsPathResolver
import com.bytedance.android.live.broadcast.music.MidiPathResolver
import com.bytedance.android.live.broadcast.widget.KtvTab
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.lyrics.LyricsLoader
import com.bytedance.android.livesdk.lyrics.convert.LyricsMerger
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The anchor's KTV panel: the recommended songs, page by page (RecommendListConsumer), and the
 * songs found for a search (SearchResultConsumer), the tab the panel shows, and the song the
 * anchor sings with its lyrics, fetched to where LyricsPathResolver keeps them and read by
 * LyricsLoader.
 */
open class KtvAnchorViewModel : ViewModel() {
    /** The anchor's room, whose id the requests carry. */
    var room: Room? = null

    var currentTab: KtvTab = KtvTab.TAB_SELECT_RECOMMEND
        private set
    val tabLiveData = MutableLiveData<KtvTab>()

    var isRecommendLoading = false
    var isSearchLoading = false
    var recommendHasMore = true
    var searchHasMore = true
    var searchPage = 0
    private var round = 0
    private var keyword = ""

    /** Every song loaded so far, in the order loaded; the results post the whole list. */
    val recommendSongs: MutableList<LiveMusicState> = ArrayList()
    val searchSongs: MutableList<LiveMusicState> = ArrayList()
    val recommendResults = MutableLiveData<MutableList<LiveMusicState>>()
    val searchResults = MutableLiveData<MutableList<LiveMusicState>?>()
    val loadFailed = MutableLiveData<Boolean>()
    val songTags = MutableLiveData<List<KtvSong>>()

    /** The song sung now (-1 while none), and the lines of its lyrics once they are read. */
    var currentSongId = -1L
        private set
    val playingSong = MutableLiveData<LiveMusicState>()
    val lyrics = MutableLiveData<List<LyricLine>>()

    /** The song's notes, as read from its MIDI, when scoring is on. */
    val midiSegments = MutableLiveData<List<MidiSegmentModel>?>()
    var scoringEnabled = false
        private set

    private val disposables = CompositeDisposable()

    private val api: KtvAnchorApi
        get() = ApiServiceProvider.getInstance().getService(KtvAnchorApi::class.java)

    private val roomId: Long
        get() = room?.id ?: 0L

    /** Loads the first page again (refresh) or the next one, of the tab shown. */
    fun fetchSongs(refresh: Boolean) {
        if (currentTab == KtvTab.TAB_SEARCH_RESULT) {
            search(refresh, false)
            return
        }
        if (isRecommendLoading || (!refresh && !recommendHasMore)) {
            return
        }
        if (refresh) {
            round = 0
            recommendSongs.clear()
        }
        isRecommendLoading = true
        disposables.add(api.getRecommendList(round++, roomId)
            .subscribeOn(Schedulers.io())
            .subscribe(RecommendListConsumer(this, "", refresh), LoadErrorHandler(this)))
    }

    /** Searches the songs for [query] and shows the results' tab once they come. */
    fun searchSong(query: String) {
        keyword = query
        search(true, true)
    }

    private fun search(refresh: Boolean, switchToResultTab: Boolean) {
        if (isSearchLoading || (!refresh && !searchHasMore)) {
            return
        }
        if (refresh) {
            searchPage = 0
            searchSongs.clear()
        }
        isSearchLoading = true
        disposables.add(api.searchSong(keyword, roomId, searchPage, PAGE_SIZE, 0)
            .subscribeOn(Schedulers.io())
            .subscribe(SearchResultConsumer(this, switchToResultTab), SearchErrorConsumer(this, switchToResultTab)))
    }

    fun switchTab(tab: KtvTab, scrollToTop: Boolean) {
        currentTab = tab
        tabLiveData.postValue(tab)
    }

    /** Where the song's lyrics and MIDI are kept (title and audioUrl), and where its lyrics come from. */
    fun wrapSong(state: LiveMusicState): LiveMusicState {
        val lyricsResolver = LyricsPathResolver()
        val midiResolver = MidiPathResolver()
        state.title = lyricsResolver.getDirPath(state.music) + lyricsResolver.getFileName(state.music)
        state.audioUrl = midiResolver.getDirPath(state.music) + midiResolver.getFileName(state.music)
        state.lyricsUrl = lyricsResolver.getSourceUrl(state.music)
        return state
    }

    /**
     * Sings [song]: it becomes the song playing, and its lyrics are fetched (unless kept already)
     * and read; a song without lyrics plays with none.
     */
    fun play(song: LiveMusicState) {
        playingSong.value?.playing = false
        song.playing = true
        currentSongId = song.music.id
        playingSong.value = song
        val formatVersion = if (song.music.type == 3) 3 else 2
        disposables.add(Single.fromCallable {
            val file = File(song.title)
            if (!file.exists() && song.lyricsUrl.isNotEmpty()) {
                OkHttpClient().newCall(Request.Builder().url(song.lyricsUrl).build()).execute().use { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        file.parentFile?.mkdirs()
                        file.writeBytes(body.bytes())
                    }
                }
            }
            val loader = LyricsLoader()
            if (file.exists()) {
                loader.load(file, formatVersion)
            }
            LyricsMerger.collectLines(loader.timedLines) as List<LyricLine>
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lines -> if (currentSongId == song.music.id) lyrics.value = lines },
                { e -> BroadcastLogger.logError(TAG, e) }))
    }

    fun setScoringEnabled(enabled: Boolean) {
        scoringEnabled = enabled
    }

    /** Whether two label lists hold the same labels in the same order. */
    fun isSameList(old: List<KtvSong>?, new: List<KtvSong>?): Boolean {
        if (old == null || new == null || old.size != new.size) {
            return old === new
        }
        return old.indices.all { old[it].id == new[it].id && old[it].title == new[it].title }
    }

    /** The first page of recommendations came: its playlist name and labels are known now. */
    fun onRecommendLoaded(data: SongList) {
        LiveLogger.info(TAG, "recommend list ${data.name}: ${data.songs?.size ?: 0} songs")
    }

    fun reportResponse(response: ApiResponse2<*>, path: String) {
        if (response.statusCode != 0) {
            LiveLogger.error(TAG, "$path answered ${response.statusCode}", null)
        }
    }

    fun liveType(): String = LiveRoomUtils.getRoomTypeName(room?.getStreamType() ?: LiveMode.VIDEO)

    fun roomType(): String = if (room?.getStreamType() == LiveMode.AUDIO) "voice" else "video"

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        private const val TAG = "KtvAnchorViewModel"
        private const val PAGE_SIZE = 20

        /** switchTab as its callers call it: the view model first, then the tab and whether to scroll. */
        @JvmStatic
        fun switchTab(viewModel: KtvAnchorViewModel, tab: KtvTab, scrollToTop: Boolean, mask: Int, unused: Any?) {
            viewModel.switchTab(tab, scrollToTop)
        }
    }
}
