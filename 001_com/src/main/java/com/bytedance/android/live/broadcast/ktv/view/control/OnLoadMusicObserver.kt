/*
 * Keeps the KTV controller widget's buttons in step with the loaded song list, using only the
 * list's first entry. It stores the list size on the widget and shows the controller only when the
 * list is not empty. It then resets the origin and score flags, and for a non-empty list works
 * them out again through the widget's view model. Those flags set the alpha and selected state of
 * the original-sound and score buttons, while the song title enables the lyrics button. If a
 * PatchProxy check reports that a patch handled the call, the method returns before touching the
 * widget.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OnLoadMusicObserver(val widget: KtvMusicControllerWidget) : Observer<List<LiveMusicState>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: List<LiveMusicState>?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 2808).isSupported) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf(t),
                widget,
                KtvMusicControllerWidget.changeQuickRedirect,
                false,
                2821
            ).isSupported
        ) {
            return
        }

        // A null list counts as size 0, so the controller is hidden the same way as for an empty
        // list.
        widget.musicListSize = t?.size ?: 0
        widget.setControllerVisible(widget.musicListSize > 0)

        // Both flags are cleared before the empty check, so a null or empty list leaves them
        // false.
        widget.originSwitchable = false
        widget.scoreAvailable = false

        // Only the first song drives the buttons: with three songs loaded, list[0] alone decides
        // every state below.
        t?.takeIf { it.isNotEmpty() }?.let { list ->
            val liveMusicState = list.first()

            // Buttons whose feature the current song lacks are dimmed
            widget.originSwitchable = widget.ktvAnchorViewModel.isOriginSwitchable(liveMusicState)
            widget.mOriginBtn.alpha = if (widget.originSwitchable) 1.0f else 0.34f
            if (widget.originSwitchable) {
                widget.mOriginBtn.isSelected =
                    widget.ktvAnchorViewModel.originSoundEnabled.value == true
            } else {
                // When the original sound can't be switched, the cover and lyrics URLs decide
                // selection. An empty cover means not selected, and a cover without lyrics means
                // selected. If both are present, the previous selection is left as it was.
                if (liveMusicState.coverUrl.isNullOrEmpty()) {
                    widget.mOriginBtn.isSelected = false
                } else if (liveMusicState.lyricsUrl.isNullOrEmpty()) {
                    widget.mOriginBtn.isSelected = true
                }
            }

            widget.scoreAvailable = widget.ktvAnchorViewModel.isScoreAvailable(liveMusicState)
            widget.mScoreBtn.alpha = if (widget.scoreAvailable) 1.0f else 0.34f
            // Scoring that is enabled in the view model still shows as unselected when the current
            // song has no score.
            widget.mScoreBtn.isSelected =
                widget.ktvAnchorViewModel.scoreEnabled && widget.scoreAvailable

            // A null or empty title both dims the lyrics button and disables it.
            if (liveMusicState.title.isNullOrEmpty()) {
                widget.mLyricsBtn.alpha = 0.34f
                widget.mLyricsBtn.isEnabled = false
            } else {
                widget.mLyricsBtn.alpha = 1.0f
                widget.mLyricsBtn.isEnabled = true
            }
        }
    }
}
