package com.bytedance.android.live.effect.view

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.effect.LiveBeautyFilterDialogFragment
import com.bytedance.android.live.effect.api.LiveEffectManager

/**
 * The start-live preview's effect helper: whether the preview is a video one (effects apply to a
 * camera picture only), its effect panel (the preview's beauty and filter pages), and who is told when
 * that panel closes.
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

    /** Opens the preview's effect panel over the preview; its close tells the dismiss listener. */
    fun showEffectPanel() {
        var panel: LiveBeautyFilterDialogFragment? = null
        panel = LiveEffectManager.configStore.createFilterDialog(activity, null, {
            dismissListener?.onDismiss(panel?.dialog)
        }, LiveBeautyFilterDialogFragment.SOURCE_PREVIEW)
        panel.show(activity.supportFragmentManager, "preview_effect_panel")
    }
}
