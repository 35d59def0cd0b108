/*
 * Shows the upload progress of a published recording as a text label, driven by two callbacks from
 * the live URL service. onLoad registers the widget for publish-progress and player-state events
 * and starts it hidden, and onUnload removes both and hides it again. Publish status decides
 * whether the whole content view is shown, while player state only toggles the label inside it, so
 * progress is seen once START has shown the view and while the player is not PLAYING. onInit must
 * find the label first; until then the safe calls skip every label update.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 视频发表进度组件.
 **/
class LiveRecordPublishProgressWidget : LiveRecyclableWidget(),
        LiveRoomPlayer.PublishProgressListener,
        LiveRoomPlayer.PlayerStateListener {
    // progress text
    private var progressText: TextView? = null

    override fun onPublishProgress(status: LiveRoomPlayer.PublishStatus, progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(status, progress), this, changeQuickRedirect, false, 20588).isSupported) {
            return
        }
        // UPLOADING only rewrites the text and does not make the view visible, so progress stays
        // hidden unless START came first. FINISH and FAILED both hide the view and set the text
        // back to 0.
        when (status) {
            LiveRoomPlayer.PublishStatus.START -> showPublishProgress()
            LiveRoomPlayer.PublishStatus.FINISH -> {
                resetProgress()
            }
            LiveRoomPlayer.PublishStatus.FAILED -> {
                ToastUtils.showToast(2131571661)
                resetProgress()
            }
            LiveRoomPlayer.PublishStatus.UPLOADING -> {
                updateProgress(progress)
            }
        }
        // Every status is logged at error level after the UI update, including FINISH.
        LiveLogger.error("LiveRecordPublishProgressWidget", "publish video status:" + status.name + " progress:" + progress)
    }

    override fun onPlayerStateChanged(state: LiveRoomPlayer.PlayerState) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 20587).isSupported) {
            return
        }
        when (state) {
            LiveRoomPlayer.PlayerState.PLAYING -> progressText?.setVisibility(View.GONE)
            else -> progressText?.setVisibility(View.VISIBLE)
        }
    }

    override fun getLayoutId(): Int {
        return 2131693749
    }

    override fun onInit(vararg objects: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(objects), this, changeQuickRedirect, false, 20582).isSupported) {
            return
        }
        progressText = contentView.findViewById(2131171900)
    }

    override fun onLoad(vararg objects: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(objects), this, changeQuickRedirect, false, 20583).isSupported) {
            return
        }
        progressText?.setVisibility(View.VISIBLE)
        // resetProgress hides the whole content view, so after the call above the label is visible
        // only inside a hidden container until START arrives.
        resetProgress()
        // onUnload must remove both of these listeners.
        AppDependenciesImpl.getInstance().getLiveUrlService().addPlayerStateListener(this)
        AppDependenciesImpl.getInstance().getLiveUrlService().addPublishProgressListener(this)
    }

    override fun onUnload() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 20584).isSupported) {
            return
        }
        AppDependenciesImpl.getInstance().getLiveUrlService().removePublishProgressListener(this)
        AppDependenciesImpl.getInstance().getLiveUrlService().removePlayerStateListener(this)
        contentView.setVisibility(View.GONE)
    }

    /**
     * 显示发表进度百分比视图.
     */
    private fun showPublishProgress() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 20585).isSupported) {
            return
        }
        contentView.setVisibility(View.VISIBLE)
        // Each START restarts the text at 0, whatever value the previous upload reached.
        progressText?.setText(com.bytedance.android.live.core.utils.ResourceUtils.getAppStringWithArgs(2131572145, 0))
    }

    /**
     * 更新Progress.
     */
    private fun updateProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 20586).isSupported) {
            return
        }
        // The callback's progress value is passed to the format string unchanged.
        progressText?.setText(com.bytedance.android.live.core.utils.ResourceUtils.getAppStringWithArgs(2131572145, progress))
    }

    /**
     * 重置进度隐藏.
     */
    private fun resetProgress() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 20581).isSupported) {
            return
        }
        contentView.setVisibility(View.GONE)
        progressText?.setText(ResourceUtils.getAppStringWithArgs(2131572145, 0))
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
