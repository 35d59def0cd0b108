package com.bytedance.android.live.broadcast.ktv.view

import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/** Runs what the view model tells of the song through the panel's subscribers, on the thread it is told on (the main one). */
class KtvDialogFragmentCallback(private val fragment: KtvDialogFragmentV2) : KtvAnchorViewModelV2.Callback {

    private fun run(onSubscribe: io.reactivex.SingleOnSubscribe<Any>): Disposable =
        Single.create(onSubscribe).subscribe({}, {})

    override fun onSongLoaded(isUpdate: Boolean, lines: ArrayList<LyricLine>?, song: LiveMusicState?, startTime: Long) {
        run(KtvDialogFragmentV2.SongLoadSubscriber(fragment, isUpdate, lines, song, startTime))
    }

    override fun onSeek(position: Long, mode: Int) {
        run(KtvDialogFragmentV2.SeekSubscriber(fragment, position, mode))
    }

    override fun onInit() {
        run(KtvDialogFragmentV2.InitSubscriber(fragment))
    }
}
