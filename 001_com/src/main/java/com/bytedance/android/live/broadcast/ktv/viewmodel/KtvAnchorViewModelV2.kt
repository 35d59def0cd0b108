package com.bytedance.android.live.broadcast.ktv.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.broadcast.api.KtvAnchorApi
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.HotWord
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.model.SongList
import com.bytedance.android.live.broadcast.music.LoadHelper
import com.bytedance.android.live.broadcast.music.MusicDownloader
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvLyricUpdate
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * The anchor's KTV panel of the second design ([com.bytedance.android.live.broadcast.ktv.view.KtvDialogFragmentV2]).
 * Its pages (`state`): 0 the tabs of songs, 1 the songs picked, 2 search, 3 the song's adjustments,
 * 4 the songs sung lately. The tabs: 0 the anchor's favorites, 1 the recommended songs
 * ([KtvRecommendSuccessConsumer]), then the server's tabs ([KtvTabLoadConsumer]). A picked song is
 * downloaded and queued in `selectedSongs`; the first one is the song sung, whose lyrics the panel
 * reads and whose progress it turns into lyric updates ([pushLyricUpdate]).
 */
class KtvAnchorViewModelV2 : KtvAnchorViewModel() {

    /** What the panel does as the song goes: a song is loaded, it moves on, it is set back. */
    interface Callback {
        fun onSongLoaded(isUpdate: Boolean, lines: ArrayList<LyricLine>?, song: LiveMusicState?, startTime: Long)
        fun onSeek(position: Long, mode: Int)
        fun onInit()
    }

    /** The KTV tab (true) or the normal live's one is shown; each keeps the tab label chosen in it. */
    val isKtvMode = MutableLiveData(true)
    val flagData: MutableLiveData<Boolean> get() = isKtvMode
    val songLiveData = MutableLiveData<KtvSong?>()
    val otherSongLiveData = MutableLiveData<KtvSong?>()
    val positionData = MutableLiveData(0)
    var isKtvLoading = false
    var isNormalLoading = false
    var interactEnabled = false

    /** The tabs' labels and their songs, page by page, and the names shown on the tabs. */
    val useAnchorTabList = MutableLiveData(false)
    val tabListV2 = MutableLiveData<List<KtvSong?>>()
    val tabNames = ArrayList<CharSequence>()
    val tabLabels = MutableLiveData<ArrayList<ArrayList<KtvSong>>>(ArrayList())
    val songPages = MutableLiveData<List<List<LiveMusicState>>>()
    private val pages = ArrayList<ArrayList<LiveMusicState>>()
    private val rounds = HashMap<Int, Int>()

    /** 0 the anchor picks the songs, 1 they are picked at random. */
    val musicListMode = MutableLiveData(0)
    val currentPage: MutableLiveData<Int> get() = state
    val pageIndex: MutableLiveData<Int> get() = state

    /** The song sung: its state (4 ready, 8 ready with a score, 1 singing), progress in ms, lyrics. */
    var currentState = 0
        private set
    val playerState = MutableLiveData<Int>()
    var isPlaying = false
    val playingState = MutableLiveData(false)
    val songReady = MutableLiveData(false)
    val canStart = MutableLiveData(false)
    val progress = MutableLiveData(0L)
    val lyricsVersion = MutableLiveData<Int>()
    val lyricLines = MutableLiveData<List<LyricLine>?>()
    var lyricsSongId = 0L
    val lyricUpdate = MutableLiveData<KtvLyricUpdate>()
    val showHint = MutableLiveData(false)

    /** The sound and score switches of the control bar, and the key the song is sung in. */
    val originSoundEnabled = MutableLiveData(false)
    var scoreEnabled = false
    val tone = MutableLiveData(0)

    val recentMusicList = MutableLiveData<ArrayList<LiveMusicState>?>()
    val musicListChanged = MutableLiveData<Boolean?>()
    private val recentSongs = ArrayList<LiveMusicState>()
    private val favoriteIds = HashSet<Long>()

    /** The search box's word and the words guessed as it is typed. */
    val searchWord = MutableLiveData<String>()
    val guessWords = MutableLiveData<List<String>>()
    val hotWords = MutableLiveData<List<HotWord>>()
    private var requestId = ""

    var accumulatedPlayTime = 0L
    var showStartTime = 0L
    private val session = UUID.randomUUID().toString()
    private var callback: Callback? = null
    private val disposables = CompositeDisposable()

    private val api: KtvAnchorApi
        get() = ApiServiceProvider.getInstance().getService(KtvAnchorApi::class.java)

    /** The panel is open (its callback registered). */
    val isActive: Boolean get() = callback != null

    fun registerCallback(callback: Callback) {
        this.callback = callback
    }

    /** The panel that [owner] is goes: its observers and callback are dropped. */
    fun bindLifecycle(owner: LifecycleOwner) {
        removeObservers(owner)
        callback = null
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        listOf(isKtvMode, songLiveData, otherSongLiveData, positionData, useAnchorTabList, tabListV2, songPages,
            musicListMode, playerState, playingState, songReady, canStart, progress, lyricsVersion, lyricLines,
            showHint, originSoundEnabled, tone, recentMusicList, musicListChanged, searchWord, guessWords, hotWords,
            lyricUpdate)
            .forEach { it.removeObservers(owner) }
    }

    /** The main page shows: the tabs are loaded the first time. */
    fun prepareSongList() {
        if (tabListV2.value.isNullOrEmpty()) {
            loadRecommend(true)
        }
    }

    /** Loads the recommended songs (refresh: the tabs again from the first page). */
    fun loadRecommend(refresh: Boolean) {
        if (isKtvLoading) {
            return
        }
        isKtvLoading = true
        val round = if (refresh) 0 else rounds[1] ?: 0
        rounds[1] = round + 1
        ensureTabs(2)
        disposables.add(api.getRecommendList(round, room?.id ?: 0L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { isKtvLoading = false }
            .subscribe(KtvRecommendSuccessConsumer(this, tabNames, refresh, tabLabels), KtvRecommendErrorConsumer(this)))
    }

    /** Loads the songs of the tab at [index] (refresh: from its first page). */
    fun loadTab(index: Int, refresh: Boolean) {
        val tab = tabListV2.value?.getOrNull(index) ?: return
        val round = if (refresh) 0 else rounds[index] ?: 0
        rounds[index] = round + 1
        val key = tab.category ?: tab.id ?: ""
        disposables.add(api.getLabelList(round, room?.id ?: 0L, key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(KtvTabLoadConsumer(this, refresh, index, tabLabels, tabNames, key), KtvTabErrorConsumer(this)))
    }

    private fun ensureTabs(count: Int) {
        while (tabNames.size < count) tabNames.add("")
        val labels = tabLabels.value ?: ArrayList()
        while (labels.size < count) labels.add(ArrayList())
        tabLabels.value = labels
        while (pages.size < count) pages.add(ArrayList())
    }

    /** The tabs: the favorites, the recommended songs, then the labels that the answer names. */
    fun initTab(songList: SongList) {
        val tabs = ArrayList<KtvSong?>()
        tabs.add(KtvSong("favorite", "").also { it.category = "favorite" })
        tabs.add(KtvSong("hot", songList.name).also { it.category = "hot" })
        songList.tags?.forEach { tag -> tabs.add(tag.also { if (it.category == null) it.category = it.id }) }
        ensureTabs(tabs.size)
        tabListV2.value = tabs
        if (songLiveData.value == null) {
            songLiveData.value = tabs[1]
            otherSongLiveData.value = tabs[1]
            positionData.value = 1
        }
    }

    /** The recommended songs are the ones picked at random from. */
    fun updateSongs(songList: SongList) {
        pages.getOrNull(1)?.clear()
    }

    /** Adds the answer's songs to the page at [index]; a page whose labels were cleared starts over. */
    fun updatePage(index: Int, songList: SongList) {
        ensureTabs(index + 1)
        val labels = tabLabels.value!![index]
        if (labels.isEmpty()) {
            pages[index].clear()
        }
        songList.tags?.let { tags -> labels.addAll(tags.filter { tag -> labels.none { it.id == tag.id } }) }
        songList.songs?.forEach { music ->
            if (pages[index].none { it.music.id == music.id }) {
                pages[index].add(wrapSong(LiveMusicState(music, 0)))
            }
        }
        if (index == 0) {
            favoriteIds.addAll(pages[0].map { it.music.id })
        }
        songPages.value = ArrayList(pages)
    }

    /** The lists show again which songs are favorites. */
    fun refreshFavorites() {
        musicListChanged.value = true
    }

    fun isFavorite(music: LiveMusicState) = favoriteIds.contains(music.music.id)

    /** The tab of [song] is shown; its songs load the first time. */
    fun selectTab(song: KtvSong) {
        val index = tabListV2.value?.indexOf(song) ?: -1
        if (index < 0) {
            return
        }
        if (isKtvMode.value == true) songLiveData.value = song else otherSongLiveData.value = song
        positionData.value = index
        if (pages.getOrNull(index).isNullOrEmpty() && index != 1) {
            loadTab(index, true)
        }
    }

    fun setRandomMode(random: Boolean) {
        musicListMode.value = if (random) 1 else 0
    }

    /** The start button: the first song of the tab's page is picked, or one at random in random mode. */
    fun selectSong(tab: KtvSong?) {
        val index = tabListV2.value?.indexOf(tab)?.takeIf { it >= 0 } ?: 1
        val songs = pages.getOrNull(index) ?: return
        val song = if (musicListMode.value == 1) songs.shuffled().firstOrNull() else songs.firstOrNull()
        song?.let { pickSong(it) }
    }

    /** Downloads [song] (its audio and lyrics) and queues it; the first song queued is sung. */
    fun pickSong(song: LiveMusicState) {
        if (selectedSongs.value?.any { it.music.id == song.music.id } == true) {
            return
        }
        LoadHelper.load(song, object : MusicDownloader.DownloadListener {
            override fun onFailure(music: LiveMusicState?) {}
            override fun onProgress(music: LiveMusicState?, progress: Int) {}
            override fun onSuccess(music: LiveMusicState?) {
                music ?: return
                onSongDownloaded(music)
                if (selectedSongs.value?.firstOrNull() === music && !isPlaying) {
                    startSing(music)
                }
            }
        })
    }

    /** Sings [song]: the song state is set back, and its lyrics (read by the panel) go with it from its start. */
    fun startSing(song: LiveMusicState) {
        callback?.onInit()
        isPlaying = true
        playingState.value = true
        songReady.value = true
        canStart.value = true
        playingSong.value = song
        recentSongs.remove(song)
        recentSongs.add(0, song)
        setState(1)
        callback?.onSongLoaded(true, lyricLines.value?.let { ArrayList(it) }, song, 0L)
    }

    /** The song has reached [position] ms; the panel moves the lyrics on. */
    fun seek(position: Long) {
        callback?.onSeek(position, 1)
    }

    /** Pauses the song sung, or sings it (the first song picked) again. */
    fun togglePlay() {
        val song = selectedSongs.value?.firstOrNull() ?: return
        if (isPlaying) {
            isPlaying = false
            playingState.value = false
        } else {
            startSing(song)
        }
    }

    fun setState(state: Int) {
        currentState = state
        playerState.value = state
    }

    fun pushLyricUpdate(update: KtvLyricUpdate) {
        lyricUpdate.value = update
    }

    fun setShowHint(show: Boolean) {
        showHint.value = show
    }

    /** The recent page shows: its list is made again. */
    fun resetSong() {
        musicListChanged.value = true
    }

    fun loadRecentMusic() {
        recentMusicList.value = ArrayList(recentSongs)
    }

    /** A song can switch to its original sound when it has both the full track and the accompaniment. */
    fun isOriginSwitchable(song: LiveMusicState) = song.music.fullTrackInfo != null && song.music.accompanimentInfo != null

    /** A song can be scored when it has notes (a MIDI file). */
    fun isScoreAvailable(song: LiveMusicState) = !song.music.path.isNullOrEmpty()

    /** Takes [music] out of the picked songs; the next one is sung when it was the one sung. */
    fun deleteMusic(music: LiveMusicState) {
        val queue = selectedSongs.value ?: return
        val wasSung = queue.firstOrNull() === music && isPlaying
        if (queue.remove(music)) {
            selectedSongs.value = queue
            if (wasSung) {
                isPlaying = false
                playingState.value = false
                queue.firstOrNull()?.let { startSing(it) }
            }
        }
    }

    /** [music] is sung next: right after the song sung, or first when none is. */
    fun stickMusic(music: LiveMusicState) {
        val queue = selectedSongs.value ?: return
        if (queue.remove(music)) {
            queue.add(if (isPlaying && queue.isNotEmpty()) 1 else 0, music)
            selectedSongs.value = queue
        }
    }

    /** Adds [music] to the favorites; [listener] hears that the favorites tab changed. */
    fun selectMusic(music: LiveMusicState, listener: KtvTabChangeListener) {
        disposables.add(api.addFavorite(music.music.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                favoriteIds.add(music.music.id)
                refreshFavorites()
                listener.onTabChanged(true)
            }, { BroadcastLogger.logError(TAG, it) }))
    }

    fun unselectMusic(music: LiveMusicState, listener: KtvTabChangeListener) {
        disposables.add(api.delFavorite(music.music.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                favoriteIds.remove(music.music.id)
                refreshFavorites()
                listener.onTabChanged(false)
            }, { BroadcastLogger.logError(TAG, it) }))
    }

    /** Searches [keyword] (typed, or a guessed word); the results come in searchResults. */
    fun searchKeyword(keyword: String, fromGuess: Boolean) {
        searchWord.value = keyword
        requestId = UUID.randomUUID().toString()
        BroadcastLogger.logEvent(if (fromGuess) "livesdk_ksong_search_sug_click" else "livesdk_ksong_search", keyword)
        searchSong(keyword, true)
    }

    fun searchHotWord(word: String) = searchKeyword(word, false)

    /** The hot words of the search, asked once. */
    fun loadHotWords() {
        if (hotWords.value != null) {
            return
        }
        disposables.add(api.getHotWords(room?.id ?: 0L, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hotWords.value = it.data?.words ?: emptyList() }, { BroadcastLogger.logError(TAG, it) }))
    }

    /** Words the server guesses from [text] as it is typed. */
    fun loadGuessWords(text: String) {
        if (text.isEmpty()) {
            guessWords.value = emptyList()
            return
        }
        disposables.add(api.getSearchSug(text, room?.id ?: 0L, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ guessWords.value = it.data?.words ?: emptyList() }, { BroadcastLogger.logError(TAG, it) }))
    }

    fun getRoomId(): String = (room?.id ?: 0L).toString()

    fun getRequestId(): String = requestId

    fun getLogSource(): String = logSource()

    fun getLogParams(): Map<String, String> =
        mapOf("live_type" to liveType(), "room_type" to roomType(), "session_id" to session)

    fun sessionId(): String = session

    fun songTitle(): String = selectedSongs.value?.firstOrNull()?.music?.songName ?: ""

    /** The room the song is sung in (its anchor and id are what the panel's logs carry). */
    fun currentSongInfo(): Room = currentRoom()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "KtvAnchorViewModelV2"
    }
}
