/*
 * Hosts the anchor's bottom-sheet song panel, loads several widgets into its containers and shows
 * one container at a time for each value of the view model's state. When the selected-songs list
 * changes, updateSongList takes the first song as current, loads its lyrics from a local file and
 * publishes them to the view model. The three subscriber classes are the entry points that change
 * playback fields; each one ends up in seekTo, which moves the progress and, when the view model's
 * state has changed, works out the current and next lyric lines and pushes them through
 * pushLyricUpdate. The view model must be set by create before the fragment reaches onCreate.
 */
package com.bytedance.android.live.broadcast.ktv.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.ktv.view.control.KtvMusicControllerWidget
import com.bytedance.android.live.broadcast.ktv.view.main.KtvMusicMainWidget
import com.bytedance.android.live.broadcast.ktv.view.recent.KtvMusicRecentWidget
import com.bytedance.android.live.broadcast.ktv.view.search.KtvMusicSearchWidget
import com.bytedance.android.live.broadcast.ktv.view.selected.KtvSelectedMusicListWidget
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.music.MusicStatusReporter
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvLyricUpdateFactory
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.lyrics.LyricsLoader
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.lyrics.convert.LyricsMerger
import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.WidgetManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.util.ArrayList

class KtvDialogFragmentV2 : LiveDialogFragment() {
    lateinit var viewModel: KtvAnchorViewModelV2
    /**
     * Last position handed to seekTo, in milliseconds from songStartTime.
     */
    private var seekPosition: Long = 0
    /**
     * While true, seekTo does not write progress; InitSubscriber sets it and SongLoadSubscriber
     * clears it.
     */
    private var loading: Boolean = false
    private var lyricLines: ArrayList<LyricLine>? = null
    /**
     * The view model state for which a lyric update was last pushed; -1 forces the next seekTo to
     * push one, unless the view model's state is also -1.
     */
    private var currentState: Int = -1
    /**
     * Offset added to every seek position before it is written to the view model's progress.
     */
    private var songStartTime: Long = 0
    private var currentSong: LiveMusicState? = null
    private var searchWidget: KtvMusicSearchWidget? = null
    private var adjustWidget: KtvAdjustMusicWidget? = null
    private var selectedListWidget: KtvSelectedMusicListWidget? = null
    /**
     * Copy of the latest selected-songs list; while it is empty, updateLyric pushes nothing.
     */
    private val songList: MutableList<LiveMusicState> = ArrayList()

    /**
     * When subscribed, optionally replaces the lyrics, song and start offset, then resets seek,
     * loading and the cached state and seeks to 0 with mode 3, which forces a lyric push.
     */
    class SongLoadSubscriber<T> internal constructor(private val v: KtvDialogFragmentV2,
                                                     private val isUpdate: Boolean,
                                                     private val list: ArrayList<LyricLine>?,
                                                     private val song: LiveMusicState?,
                                                     private val startTime: Long) : SingleOnSubscribe<T> {

        @Throws(Exception::class)
        override fun subscribe(emitter: SingleEmitter<T>) {
            if (isUpdate) {
                v.lyricLines = list
                v.currentSong = song
                v.songStartTime = startTime
            }
            v.seekPosition = 0
            v.loading = false
            v.currentState = -1
            v.seekTo(v.seekPosition, 3)
        }
    }

    /**
     * When subscribed, forwards the given position and mode to seekTo.
     */
    class SeekSubscriber<T> constructor(private val v: KtvDialogFragmentV2,
                                        private val position: Long,
                                        private val mode: Int) : SingleOnSubscribe<T> {
        @Throws(Exception::class)
        override fun subscribe(emitter: SingleEmitter<T>) {
            v.seekTo(position, mode)
        }
    }

    /**
     * When subscribed, starts a load: zero seek, set loading so progress is frozen, mark playback
     * stopped, and pick the next view model state.
     */
    class InitSubscriber<T> constructor(private val v: KtvDialogFragmentV2) : SingleOnSubscribe<T> {

        @Throws(Exception::class)
        override fun subscribe(emitter: SingleEmitter<T>) {
            v.seekPosition = 0
            v.loading = true
            v.viewModel.isPlaying = false
            // State 8 is chosen only when the config's score flag is 1 and both songReady and
            // canStart are true; in every other case state 4 is set. The `!!` throws if the config
            // value is null.
            if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value!!.ktvScoreEnabled == 1
                    && v.viewModel.songReady.value == true
                    && v.viewModel.canStart.value == true) {
                v.viewModel.setState(8)
                return
            }
            v.viewModel.setState(4)
        }
    }

    /**
     * Builds one lyric update for the given position from the current song's metadata and
     * lyricLines and sends it to the view model; with no lyrics, the index and label fields stay
     * null.
     */
    private fun updateLyric(position: Long, mode: Int) {
        if (Lists.isEmpty(songList)) {
            return
        }

        val version = currentSong?.music?.version
        val songId = currentSong?.music?.songId
        val startTime = currentSong?.music?.startTime?.toFloat()
        val duration = currentSong?.music?.duration?.toFloat()
        // Seek position converted from milliseconds to seconds for the update.
        val seekSec = position.toFloat() / 1000f

        var currentIndex: Int? = null
        var currentLabel: String? = null
        var currentDuration: Float? = null
        var nextIndex: Int? = null
        var nextLabel: String? = null
        var nextLabelDuration: Float? = null
        var nextNextIndex: Int? = null
        var nextNextLabel: String? = null
        var nextNextDuration: Float? = null

        // Finds the line being sung at this position and the two lines after it.
        lyricLines?.let {
            // The song's duration in seconds, scaled to milliseconds and added to the position
            // before comparing it with line start times; a missing duration counts as 0.
            val totalTime = (duration?.toLong() ?: 0L) * 1000
            // A single line is always the current one, with a fixed duration of 1000.
            if (it.size == 1) {
                currentLabel = it.get(0).translation
                currentIndex = 0
                currentDuration = 1000f
            } else if (it.size > 1) {
                // The first line whose start time is not before the adjusted position marks the
                // line after the current one. Example with starts 0, 2000, 5000, 9000 and position
                // 3000 (totalTime 0): index 2 matches, so current is 1 lasting 3.0 s, next is 2
                // lasting 4.0 s, and next-next is 3 with the fallback 1000 because no later line
                // exists.
                for (index in it.indices) {
                    if (position + totalTime <= it.get(index).startTime) {
                        // A match at index 0, meaning the position is at or before the first line,
                        // still shows the first line as current.
                        val current = if (index == 0) 0 else index - 1
                        currentIndex = current
                        currentLabel = it.get(current).translation
                        currentDuration = if (it.size > current + 1) {
                            (it.get(current + 1).startTime - it.get(current).startTime).toFloat() / 1000f
                        } else {
                            1000f
                        }
                        if (it.size > current + 1) {
                            nextIndex = current + 1
                            nextLabel = it.get(current + 1).translation
                            nextLabelDuration = if (it.size > current + 2) {
                                (it.get(current + 2).startTime - it.get(current + 1).startTime).toFloat() / 1000f
                            } else {
                                1000f
                            }
                        }

                        if (it.size > current + 2) {
                            nextNextIndex = current + 2
                            nextNextLabel = it.get(current + 2).translation
                            nextNextDuration = if (it.size > current + 3) {
                                (it.get(current + 3).startTime - it.get(current + 2).startTime).toFloat() / 1000f
                            } else {
                                1000f
                            }
                        }
                        break
                    }

                    // No line starts after the position, so the last line is current and has no
                    // next lines.
                    if (index == it.size - 1) {
                        currentIndex = index
                        currentLabel = it.get(index).translation
                        currentDuration = 1000f
                    }
                }
            }
        }

        viewModel.pushLyricUpdate(KtvLyricUpdateFactory.build(mode, version, currentIndex, currentDuration, currentLabel, nextIndex, nextLabelDuration, nextLabel, nextNextIndex, nextNextDuration, nextNextLabel, seekSec, songId, startTime, duration, viewModel.songReady.value))
    }

    /**
     * Records the position, updates progress as songStartTime plus position unless loading, and
     * pushes lyrics only once per change of the view model's state.
     */
    fun seekTo(position: Long, mode: Int) {
        seekPosition = position
        if (!loading) {
            viewModel.progress.setValue(songStartTime + position)
        }
        if (currentState != viewModel.currentState) {
            updateLyric(position, mode)
            currentState = viewModel.currentState
        }
    }

    /**
     * Applies a new selected-songs list; only its first entry is treated as the playing song, and
     * a null or empty list clears the current song.
     */
    fun updateSongList(list: List<LiveMusicState>?) {
        val song: LiveMusicState? = if (list != null) if (list.size > 0) list[0] else null else null
        if (song != null) {
            val music = song.music
            // Example: a duration of 180 gives an offset of 180 * 1000 + 100 = 180100; a duration
            // of 0 or less gives 0.
            songStartTime = if (music.duration.toLong() > 0) music.duration.toLong() * 1000 + 100 else 0
            val progress = viewModel.progress.value ?: 0L
            // The seek position is the stored progress minus that offset, clamped at 0; progress
            // 185000 gives 4900, and progress 100000 gives 0.
            seekPosition = if (progress - songStartTime > 0) progress - songStartTime else 0
            // The song title is used as the lyrics file path; lyrics are parsed only if that file
            // exists.
            val file = File(song.title)
            if (file.exists()) {
                val loader = LyricsLoader()
                loader.load(file, music.version)
                lyricLines = LyricsMerger.collectLines(loader.timedLines)
                val version = music.version
                val hasLyrics = lyricLines != null && !lyricLines!!.isEmpty()
                // The first artist is reported as the name, or an empty string when there are no
                // artists.
                val anchor = if (Lists.isEmpty(music.artists)) "" else music.artists?.get(0) ?: ""
                // Success and failure of lyric parsing go to different reporter calls.
                if (hasLyrics) {
                    MusicStatusReporter.reportLyricsParse(music.songId, anchor, version)
                } else {
                    MusicStatusReporter.reportLyricsParseResult(music.songId, anchor, version)
                }
                // The view model's lyric data is replaced only when the song id differs from the
                // one it already holds, so the same song is not published twice.
                if (viewModel.lyricsSongId != music.songId) {
                    viewModel.lyricsVersion.value = version
                    viewModel.lyricLines.value = lyricLines
                    viewModel.lyricsSongId = music.songId
                }
            } else {
                if (viewModel.lyricsSongId != music.songId) {
                    viewModel.lyricLines.value = ArrayList()
                    viewModel.lyricsSongId = music.songId
                }
            }
        }
        currentSong = song
        // With no current song, the view model's lyrics are cleared and its song id is reset to 0,
        // so the next real song always publishes.
        if (currentSong == null) {
            viewModel.lyricLines.value = ArrayList()
            viewModel.lyricsSongId = 0L
        }
        songList.clear()
        list?.let { songList.addAll(it) }
        // The hint shows only when the first song has a non-empty audio URL, and only while the
        // view model is active.
        val hasSong = !TextUtils.isEmpty(song?.audioUrl)
        if (viewModel.isActive) {
            viewModel.setShowHint(hasSong)
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        // The window feature is requested before super, because the base onActivityCreated
        // installs the dialog's content view and features cannot be requested after that.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(bundle)
        // Full-width window anchored to the bottom of the screen, with the fullscreen flag
        // cleared.
        dialog!!.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setDismissCallback(AlwaysDismissCallback.instance)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NO_TITLE, R.style.ktv_dialog)
        // The viewModel is read here, so create must have been used to set it; otherwise the
        // lateinit access throws.
        viewModel.registerCallback(KtvDialogFragmentCallback(this))
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.ttlive_dialog_ktv_song_view_v2, viewGroup, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.bindLifecycle(this)
        // Adds the time since the last show to the total; for example, 12500 ms shown is logged as
        // 12.5 seconds.
        viewModel.accumulatedPlayTime = viewModel.accumulatedPlayTime + (System.currentTimeMillis() - viewModel.showStartTime)
        BroadcastLogger.logPanelStayDuration(viewModel.currentSongInfo().ownerUserId, viewModel.currentSongInfo().id, viewModel.accumulatedPlayTime.toFloat() / 1000f, viewModel.songTitle(), viewModel.sessionId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        requireView().findViewById<View>(R.id.ktv_title_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
        // The widgets and observers are set up only when the context is a FragmentActivity;
        // otherwise the panel shows only its layout and the close button.
        if (getContext() is FragmentActivity) {
            val manager = WidgetManager.of(this, view)
            manager.setDataCenter(viewModel.dataCenter)
            // References to these three widgets are kept so handleState can call accept on them
            // when their container is shown.
            searchWidget = KtvMusicSearchWidget(viewModel)
            adjustWidget = KtvAdjustMusicWidget(viewModel)
            selectedListWidget = KtvSelectedMusicListWidget(viewModel)
            manager
                    .load(R.id.ktv_song_main_container, KtvMusicMainWidget(viewModel))
                    .load(R.id.ktv_adjust_song_container, adjustWidget)
                    .load(R.id.ktv_selected_song_list_container, selectedListWidget)
                    .load(R.id.ktv_play_control_container, KtvMusicControllerWidget(viewModel))
                    .load(R.id.ktv_search_song_container, searchWidget)
                    .load(R.id.ktv_recent_selected_container, KtvMusicRecentWidget(viewModel))
            viewModel.state.observe(this, object : Observer<Int> {
                override fun onChanged(state: Int?) {
                    handleState(state)
                    // Each container is visible for exactly one state (main 0, selected list 1,
                    // search 2, adjust 3, recent 4) and invisible otherwise, so it keeps its
                    // layout space; other states hide all five.
                    view.findViewById<FrameLayout>(R.id.ktv_song_main_container).visibility = if (state == 0) View.VISIBLE else View.INVISIBLE
                    view.findViewById<FrameLayout>(R.id.ktv_selected_song_list_container).visibility = if (state == 1) View.VISIBLE else View.INVISIBLE
                    view.findViewById<FrameLayout>(R.id.ktv_adjust_song_container).visibility = if (state == 3) View.VISIBLE else View.INVISIBLE
                    view.findViewById<FrameLayout>(R.id.ktv_search_song_container).visibility = if (state == 2) View.VISIBLE else View.INVISIBLE
                    view.findViewById<FrameLayout>(R.id.ktv_recent_selected_container).visibility = if (state == 4) View.VISIBLE else View.INVISIBLE
                }

                fun handleState(state: Int?) {
                    // A null state is replaced by 0, which triggers this observer again with the
                    // main container.
                    if (state == null) {
                        viewModel.state.value = 0
                    }
                    if (state == 2) {
                        searchWidget?.accept()
                    } else if (state == 4) {
                        viewModel.resetSong()
                    } else if (state == 0) {
                        viewModel.prepareSongList()
                    } else if (state == 3) {
                        adjustWidget?.accept()
                    } else if (state == 1) {
                        selectedListWidget?.accept()
                    }
                }
            })
            viewModel.selectedSongs.observe(this, object : Observer<List<LiveMusicState>?> {
                override fun onChanged(songs: List<LiveMusicState>?) {
                    updateSongList(songs)
                }
            })
            // Setting state 0 last, after both observers are registered, shows the main container
            // and calls prepareSongList.
            viewModel.state.value = 0
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Each show restarts the panel-duration timer and resets the accumulated time that
        // onDestroy logs.
        viewModel.showStartTime = System.currentTimeMillis()
        viewModel.accumulatedPlayTime = 0L
    }

    /**
     * Shared stateless callback that allows the bottom sheet to be dismissed in any state.
     */
    private class AlwaysDismissCallback private constructor() : LiveBottomSheetDialog.DismissCallback {
        override fun canDismissAt(state: Int): Boolean {
            return true
        }

        override fun canDismiss(): Boolean {
            return true
        }

        companion object {
            val instance = AlwaysDismissCallback()
        }
    }

    companion object {
        @JvmStatic
        fun create(viewModel: KtvAnchorViewModelV2): KtvDialogFragmentV2 {
            val fragment = KtvDialogFragmentV2()
            fragment.viewModel = viewModel
            return fragment
        }
    }
}
