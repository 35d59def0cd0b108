/*
 * Builds the bar in code: two lyric lines stacked above four buttons, all hidden until
 * setControllerVisible(true). onLoad ties it to the view model, where the selected songs and the
 * playing state reach their observers and each lyric update writes its first line into
 * animatedView. Taps write back to the view model. The original-sound and score taps do nothing
 * while originSwitchable or scoreAvailable is false, which is their starting value.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect

/**
 * The control bar of the second KTV panel, shown while songs are picked: sing or pause
 * ([OnLoadStartPauseObserver]), the original sound and the score (dimmed when the song has no such
 * part, [OnLoadMusicObserver]), and the lyrics, which fade in and out ([VisibilityAnimatorListener])
 * with a hint beside them ([SecondaryVisibilityAnimatorListener]).
 */
class KtvMusicControllerWidget(@JvmField val ktvAnchorViewModel: KtvAnchorViewModelV2) : LiveRecyclableWidget() {

    lateinit var bar: LinearLayout
    lateinit var mStartPauseBtn: TextView
    lateinit var mOriginBtn: TextView
    lateinit var mScoreBtn: TextView
    lateinit var mLyricsBtn: TextView
    /** The lyrics of the song sung, and the hint shown with them. */
    lateinit var animatedView: TextView
    lateinit var secondaryAnimatedView: TextView
    var musicListSize = 0
    var originSwitchable = false
    var scoreAvailable = false
    /**
     * Starts false, so the first tap on the lyrics button fades the lyrics in.
     */
    private var lyricsShown = false

    override fun onInit(vararg args: Any?) {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // INVISIBLE rather than GONE keeps the lyric lines' room in the layout, so the bar does
        // not jump as they fade.
        animatedView = TextView(context).apply { setTextColor(0xFFFFFFFF.toInt()); visibility = View.INVISIBLE }
        secondaryAnimatedView = TextView(context).apply {
            setTextColor(0xBFFFFFFF.toInt())
            setText(R.string.ttlive_ktv_lyrics_hint)
            visibility = View.INVISIBLE
        }
        root.addView(animatedView)
        root.addView(secondaryAnimatedView)
        // The bar must exist before the first button() call, since each button adds itself to it;
        // the order of the calls below is the buttons' order from left to right.
        bar = LinearLayout(context)
        mStartPauseBtn = button(R.id.ktv_control_start_pause, R.string.ttlive_ktv_control_play) { ktvAnchorViewModel.togglePlay() }
        mOriginBtn = button(R.id.ktv_control_origin, R.string.ttlive_ktv_control_origin) {
            if (originSwitchable) {
                // A null value counts as off, so the first tap turns the original sound on.
                ktvAnchorViewModel.originSoundEnabled.value = ktvAnchorViewModel.originSoundEnabled.value != true
                mOriginBtn.isSelected = ktvAnchorViewModel.originSoundEnabled.value == true
            }
        }
        mScoreBtn = button(R.id.ktv_control_score, R.string.ttlive_ktv_control_score) {
            if (scoreAvailable) {
                ktvAnchorViewModel.scoreEnabled = !ktvAnchorViewModel.scoreEnabled
                mScoreBtn.isSelected = ktvAnchorViewModel.scoreEnabled
            }
        }
        mLyricsBtn = button(R.id.ktv_control_lyrics, R.string.ttlive_ktv_control_lyrics) { showLyrics(!lyricsShown) }
        root.addView(bar)
        (contentView as ViewGroup).addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        // Hidden from the start, so an empty bar never shows before anything has been picked.
        setControllerVisible(false)
    }

    private fun button(id: Int, text: Int, onClick: () -> Unit): TextView {
        val button = TextView(context)
        button.id = id
        button.setText(text)
        button.setTextColor(0xFFFFFFFF.toInt())
        button.setPadding(16, 8, 16, 8)
        button.setOnClickListener { onClick() }
        bar.addView(button)
        return button
    }

    override fun onLoad(vararg args: Any?) {
        ktvAnchorViewModel.selectedSongs.observe(this, OnLoadMusicObserver(this))
        ktvAnchorViewModel.playingState.observe(this, OnLoadStartPauseObserver(this))
        // A null update, or one with no lines, clears the lyric line rather than leaving the last
        // one up.
        ktvAnchorViewModel.lyricUpdate.observe(this, Observer { update ->
            animatedView.text = update?.lines?.firstOrNull()?.text ?: ""
        })
    }

    /** Fades the lyrics (and their hint) in or out. */
    fun showLyrics(show: Boolean) {
        lyricsShown = show
        // Each fade starts from a fixed value, not the current alpha: hiding halfway through a
        // fade-in jumps to 1 and then fades to 0.
        val from = if (show) 0f else 1f
        val to = if (show) 1f else 0f
        ObjectAnimator.ofFloat(animatedView, "alpha", from, to).apply {
            addListener(VisibilityAnimatorListener(this@KtvMusicControllerWidget, show))
            start()
        }
        ObjectAnimator.ofFloat(secondaryAnimatedView, "alpha", from, to).apply {
            addListener(SecondaryVisibilityAnimatorListener(this@KtvMusicControllerWidget, show))
            start()
        }
    }

    fun setControllerVisible(visible: Boolean) {
        // The null check makes this a no-op before the widget has its view.
        contentView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onUnload() {
        ktvAnchorViewModel.removeObservers(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
