package com.bytedance.android.live.broadcast.viewmodel.ktv

import androidx.lifecycle.LifecycleOwner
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
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.lyrics.LyricsLoader
import com.bytedance.android.livesdk.lyrics.convert.LyricsMerger
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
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

    /** The same data under the names the second panel's pieces read. */
    val loadErrorLiveData: MutableLiveData<Boolean> get() = loadFailed
    val tabList: MutableLiveData<List<KtvSong>> get() = songTags

    /** The song sung now (-1 while none), and the lines of its lyrics once they are read. */
    var currentSongId = -1L
        private set
    val playingSong = MutableLiveData<LiveMusicState>()
    val lyrics = MutableLiveData<List<LyricLine>>()

    /** The song's notes, as read from its MIDI, when scoring is on. */
    val midiSegments = MutableLiveData<List<MidiSegmentModel>?>()
    var scoringEnabled = false
        private set
    /** The scorer of the song sung, while scoring is on, and the scores of its lines so far. */
    var midiScorer: MidiScorer? = null
    var scoreSum = 0f
    var scoreCount = 0

    private val disposables = CompositeDisposable()

    /** The tab shown, as the panel's pieces name it. */
    val tabState: MutableLiveData<KtvTab> get() = tabLiveData
    val tabChanged: MutableLiveData<KtvTab> get() = tabLiveData
    val currentPlaylist: KtvTab get() = currentTab

    /** The playlist labels of the recommend tab. */
    val labelList: MutableLiveData<List<KtvSong>> get() = songTags
    val hasMoreSongs: Boolean get() = recommendHasMore
    val hasMoreSearchResults: Boolean get() = searchHasMore

    /** The songs downloaded and queued to sing, the first one next; a song the anchor sticks goes first. */
    val selectedSongs = MutableLiveData<MutableList<LiveMusicState>>(ArrayList())
    val selectedMusicList: MutableLiveData<MutableList<LiveMusicState>> get() = selectedSongs
    val songList: MutableLiveData<MutableList<LiveMusicState>> get() = selectedSongs
    val songUpdated = MutableLiveData<LiveMusicState>()
    val refreshDone = MutableLiveData<Boolean>()
    val scrollToTop = MutableLiveData<Boolean>()

    /** The panel's mode: 0 the anchor picks songs, 1 random songs are picked for the anchor. */
    val panelMode = MutableLiveData(0)

    /** The play state the next downloaded song meets: 0 play it as soon as it is ready. */
    val playState = MutableLiveData<Int>()

    /** The KTV state of the room (0 none sung, 1 singing), and the commands of the KTV widget. */
    val state = MutableLiveData(0)

    /**
     * The status of the song sung, as the singing views set it: 4 ready, 8 ready to be scored, 7 the
     * anchor cut it (the next song picked is sung). Whether the song is scored: [scoreMode].
     */
    val status = MutableLiveData<Int>()
    val scoreMode = MutableLiveData(false)
    val commands = MutableLiveData<KtvCommand>()

    /** Whether KTV is switched on in the room, so songs can be picked. */
    var ktvOpen = true

    /** The panel's pieces share this data center. */
    val dataCenter = DataCenter()

    var previewStopped = false
    var skipPanelShowLog = false
    var lastPanelCloseTime = 0L
    var panelClosedDuration = 0L
    var enterFrom = "live_take_page"

    private var labelRound = 0
    private var labelLoading = false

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

    /** The words the anchor searched, the latest first, kept for the next panel (KTV_ANCHOR_SEARCH_HISTORY). */
    val searchHistory: MutableList<String> = ArrayList<String>().apply {
        (LivePluginProperties.KTV_ANCHOR_SEARCH_HISTORY.value as? List<*>)?.filterIsInstance<String>()?.let { addAll(it) }
    }
    val searchHistoryData = MutableLiveData<MutableList<String>>(searchHistory)

    /** Searches [query]; with [record] it goes first in the search history. */
    fun searchSong(query: String, record: Boolean) {
        if (record && query.isNotBlank()) {
            searchHistory.remove(query)
            searchHistory.add(0, query)
            LivePluginProperties.KTV_ANCHOR_SEARCH_HISTORY.setValue(searchHistory)
            searchHistoryData.value = searchHistory
        }
        searchSong(query)
    }

    /** Takes [word] out of the search history. */
    fun removeSearchHistory(word: String) {
        if (searchHistory.remove(word)) {
            LivePluginProperties.KTV_ANCHOR_SEARCH_HISTORY.setValue(searchHistory)
            searchHistoryData.value = searchHistory
        }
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

    fun switchTab(tab: KtvTab, scrollToTop: Boolean = true) {
        currentTab = tab
        tabLiveData.value = tab
        if (scrollToTop) {
            this.scrollToTop.value = true
        }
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
        state.value = 1
        playingSong.value?.playing = false
        song.playing = true
        currentSongId = song.music.id
        scoreSum = 0f
        scoreCount = 0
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
        if (scoringEnabled) {
            loadMidi(song)
        }
    }

    /** Sets the song's MIDI and lyrics to the scorer and posts the MIDI's notes (none: scoring is turned off). */
    private fun loadMidi(song: LiveMusicState) {
        if (midiScorer == null) {
            midiScorer = MidiScorer()
        }
        val notes: Single<List<MidiSegmentModel>> = Single.create(MidiInitSingle(this, song))
            .subscribeOn(Schedulers.io())
            .map(MidiDrawingMapper(this))
            .map { MidiLyricsMapper.apply(it) ?: throw IllegalStateException("no notes in ${song.audioUrl}") }
        disposables.add(notes.subscribe(MidiLyricsConsumer(this), MidiErrorConsumer(this)))
    }

    /** Loads the songs of the label [labelId] (refresh: from its first page), shown in the special-label tab. */
    fun loadLabelSongs(refresh: Boolean, labelId: String) {
        if (labelLoading || (!refresh && !recommendHasMore)) {
            return
        }
        if (refresh) {
            labelRound = 0
            recommendSongs.clear()
        }
        labelLoading = true
        isRecommendLoading = true
        disposables.add(api.getLabelList(labelRound++, roomId, labelId)
            .subscribeOn(Schedulers.io())
            .doFinally { labelLoading = false }
            .subscribe(RecommendListConsumer(this, labelId, false), LoadErrorHandler(this)))
    }

    fun loadMoreSpecialLabelSongs() = loadLabelSongs(false, currentTab.playlistLabel.id)

    /** Random mode: songs are picked for the anchor from the recommendations ([count] of them). */
    fun requestRandomSongs(count: Int) {
        panelMode.value = 1
        val picked = recommendSongs.filter { song -> selectedSongs.value?.none { it.music.id == song.music.id } ?: true }
            .shuffled().take(count)
        picked.forEach { com.bytedance.android.live.broadcast.music.LoadHelper.load(it, RandomPickListener()) }
    }

    private inner class RandomPickListener : com.bytedance.android.live.broadcast.music.MusicDownloader.DownloadListener {
        override fun onFailure(music: LiveMusicState?) {}
        override fun onProgress(music: LiveMusicState?, progress: Int) {}
        override fun onSuccess(music: LiveMusicState?) {
            music?.let { onSongDownloaded(it) }
        }
    }

    fun isRandomMode() = panelMode.value == 1

    fun shouldShowRandomHint() = isRandomMode()

    /** A song is played as soon as it is ready when none is sung and none waits. */
    fun shouldAutoPlay() = currentSongId == -1L && selectedSongs.value.isNullOrEmpty()

    fun updatePlayState(state: Int) {
        playState.value = state
    }

    /** A song's parts are downloaded: it joins the queue, and plays at once when the play state says so. */
    fun onSongDownloaded(song: LiveMusicState) {
        song.downloaded = true
        val queue = selectedSongs.value ?: ArrayList()
        if (queue.none { it.music.id == song.music.id }) {
            queue.add(song)
        }
        selectedSongs.value = queue
        songUpdated.value = song
        if (playState.value == 0 && currentSongId == -1L) {
            playState.value = null
            play(song)
        }
    }

    /** Moves [song] to the head of the queue, to be sung next. */
    fun stickToTop(song: LiveMusicState) {
        val queue = selectedSongs.value ?: return
        if (queue.remove(song)) {
            queue.add(0, song)
            selectedSongs.value = queue
        }
    }

    fun changeState(state: Int) {
        this.state.value = state
    }

    fun changeStatus(status: Int) {
        this.status.value = status
        if (status == STATUS_CUT) {
            cutSong()
        }
    }

    /** The song sung ends: it leaves the queue, and the next song picked is sung (none: KTV rests). */
    fun cutSong() {
        val song = playingSong.value ?: return
        val queue = selectedSongs.value ?: ArrayList()
        queue.removeAll { it.music.id == song.music.id }
        selectedSongs.value = queue
        song.playing = false
        val next = queue.firstOrNull()
        if (next != null) {
            play(next)
        } else {
            currentSongId = -1L
            playingSong.value = null
            lyrics.value = emptyList()
            state.value = 0
        }
    }

    fun postCommand(command: KtvCommand) {
        commands.postValue(command)
    }

    fun onSongsPanelClosed() {
        panelMode.value = panelMode.value
    }

    fun isKtvOpen() = ktvOpen

    fun isPreviewPlaying() = false

    fun currentRoom(): Room = room ?: Room()

    fun room(): Room = currentRoom()

    fun currentSongId(): Long = currentSongId

    fun currentSongName(): String = playingSong.value?.music?.songName ?: ""

    fun enterFrom() = enterFrom

    fun tabName(): String = when (currentTab) {
        KtvTab.TAB_SELECTED -> "selected"
        KtvTab.TAB_SEARCH_RESULT -> "search"
        KtvTab.TAB_SPECIAL_LABEL -> currentTab.playlistLabel.id
        else -> "recommend"
    }

    fun logSource() = if (isRandomMode()) "random" else tabName()

    /** Drops the observers that [owner] set on the panel's data. */
    open fun removeObservers(owner: LifecycleOwner) {
        listOf(tabLiveData, songTags, selectedSongs, songUpdated, refreshDone, scrollToTop, panelMode, playState,
            state, status, scoreMode, commands, recommendResults, searchResults, loadFailed, playingSong, lyrics, midiSegments).forEach { it.removeObservers(owner) }
    }

    fun releaseObservers(owner: LifecycleOwner) = removeObservers(owner)

    fun setScoringEnabled(enabled: Boolean) {
        scoringEnabled = enabled
        scoreMode.postValue(enabled)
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
        const val STATUS_CUT = 7

        /** switchTab as its callers call it: the view model first, then the tab and whether to scroll. */
        @JvmStatic
        fun switchTab(viewModel: KtvAnchorViewModel, tab: KtvTab, scrollToTop: Boolean, mask: Int, unused: Any?) {
            viewModel.switchTab(tab, scrollToTop)
        }
    }
}
