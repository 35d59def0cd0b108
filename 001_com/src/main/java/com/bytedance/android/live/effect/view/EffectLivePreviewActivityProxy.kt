package com.bytedance.android.live.effect.view

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

/**
 * The start-live preview's effect helper: whether the preview is a video one (effects apply to a
 * camera picture only), and who is told when its effect panel closes.
 */
class EffectLivePreviewActivityProxy(activity: FragmentActivity) : LiveEffectActivityProxy(activity) {
    var videoMode: Boolean = true
        private set
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setVideoMode(video: Boolean) {
        videoMode = video
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

}
