package com.bytedance.android.live.broadcast.dialog.ktv.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel

/**
 * The bar over the broadcast while a song is sung: the song's name, its key (a song without an
 * accompaniment track can't be re-keyed: a tap tells so) and the cut button, which asks first and,
 * confirmed, sets the song's status to cut (7) on the view model.
 */
class KtvSingTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var viewModel: KtvAnchorViewModel? = null

    private val songName: TextView
    private val toneView: View
    private val cutView: View

    /** The dialog that asks before the song is cut, while it shows. */
    var confirmDialog: AlertDialog? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.ttlive_ktv_sing_top_view, this, true)
        songName = findViewById(R.id.ktv_song_name)
        toneView = findViewById(R.id.ktv_sing_tone)
        cutView = findViewById(R.id.ktv_sing_cut)
        cutView.setOnClickListener { confirmCut(it) }
        bind(null)
    }

    /** Shows [song] (null: none is sung, the bar's buttons hide). */
    fun bind(song: LiveMusicState?) {
        songName.text = song?.music?.songName ?: ""
        val singing = song != null
        cutView.visibility = if (singing) View.VISIBLE else View.GONE
        val keyFixed = singing && song!!.music.accompanimentInfo == null
        toneView.visibility = if (keyFixed) View.VISIBLE else View.GONE
        toneView.setOnClickListener(if (keyFixed) ToastClickListener else null)
    }

    private fun confirmCut(v: View) {
        val song = viewModel?.playingSong?.value ?: return
        confirmDialog = AlertDialog.Builder(context)
            .setMessage(R.string.ttlive_ktv_cut_confirm)
            .setPositiveButton(R.string.ttlive_ktv_cut,
                ConfirmDeleteClickListener("livesdk_ksong_cut_click", song.music.id.toString(), this, v))
            .setNegativeButton(R.string.ttlive_cancel, DismissClickListener)
            .show()
    }
}
