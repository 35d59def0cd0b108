package com.bytedance.android.live.broadcast.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bytedance.android.live.broadcast.LiveBroadcastContext
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.dialog.ktv.SongsDialogFragment
import com.bytedance.android.live.broadcast.dialog.ktv.view.KtvSingLyricsView
import com.bytedance.android.live.broadcast.dialog.ktv.view.KtvSingTopView
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The anchor's KTV piece of the broadcast screen: its button opens the songs panel, and while a
 * song is sung it shows the song (KtvSingTopView, which cuts it) and, each second, the line of its
 * lyrics reached (KtvSingLyricsView).
 */
class KtvAnchorWidget : LiveRecyclableWidget() {

    private lateinit var viewModel: KtvAnchorViewModel
    private lateinit var topView: KtvSingTopView
    private lateinit var lyricView: KtvSingLyricsView
    private var songStartTime = 0L
    private var ticks = 0L
    private val commandConsumer = KtvAnchorWidgetViewModelCommandConsumer(this)
    private val songReporter = KtvAnchorWidgetKsongReporter("anchor", this)

    /** Each second: the view model is told to show the lyric line reached; each minute of singing is logged. */
    private val ticker = object : Runnable {
        override fun run() {
            ticks++
            commandConsumer.accept(ticks)
            if (ticks % 60 == 0L && viewModel.currentSongId != -1L) {
                songReporter.accept(ticks)
            }
            lyricView.postDelayed(this, 1000)
        }
    }

    override fun getLayoutId(): Int = R.layout.ttlive_ktv_anchor_widget

    override fun onInit(vararg args: Any?) {
        topView = findViewById(R.id.ktv_sing_top)
        lyricView = findViewById(R.id.ktv_sing_lyrics)
        findViewById<View>(R.id.ktv_songs_button).setOnClickListener { showSongsPanel() }
    }

    override fun onLoad(vararg args: Any?) {
        viewModel = ViewModelProvider(context as FragmentActivity).get(KtvAnchorViewModel::class.java)
        dataCenter?.get<Room>("data_room")?.let { viewModel.room = it }
        topView.viewModel = viewModel
        lyricView.viewModel = viewModel
        // the songs are scored (their MIDI read) when the KTV settings turn scoring on
        viewModel.setScoringEnabled(com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.ktvScoreEnabled == 1)
        viewModel.loadFailed.observe(this, KtvAnchorWidgetOnLoadToastObserver)
        viewModel.playingSong.observe(this, Observer { song ->
            topView.bind(song)
            // The anchor runs KTV while a song is sung: other games refuse to start meanwhile.
            LiveBroadcastContext.inst().isKtvMode = song != null
            songStartTime = System.currentTimeMillis()
            lyricView.onReset()
        })
        viewModel.lyrics.observe(this, Observer { lyrics ->
            val song = viewModel.playingSong.value ?: return@Observer
            lyricView.onLyricsReady(ArrayList(lyrics ?: emptyList()), 0L, song, false)
            lyricView.onTimeChanged(System.currentTimeMillis() - songStartTime)
        })
        viewModel.commands.observe(this, Observer { command ->
            if (command?.code == 2) {
                lyricView.onTimeChanged(System.currentTimeMillis() - songStartTime)
            }
        })
        lyricView.postDelayed(ticker, 1000)
        Single.create(KtvAnchorWidgetMusicCacheClearer(this)).subscribeOn(Schedulers.io()).subscribe(BaseObserver<Any>())
    }

    fun showSongsPanel() {
        val activity = context as? FragmentActivity ?: return
        val dialog = SongsDialogFragment()
        dialog.viewModel = viewModel
        dialog.show(activity.supportFragmentManager, "ktv_songs")
    }

    override fun onUnload() {
        lyricView.removeCallbacks(ticker)
        viewModel.removeObservers(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        @JvmStatic
        fun getViewModel(widget: KtvAnchorWidget): KtvAnchorViewModel = widget.viewModel

    }
}
