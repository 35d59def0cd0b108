/*
 * Controls the toolbar button that opens the audio comment dialog, enabling it or greying it out
 * from the DataCenter's link state and room. bindView stores the views and DataCenter, observes
 * "data_link_state" and calls updateState. Each later link-state change reruns updateState, which
 * sets commentEnabled, the icon background, the root alpha and a disabled hint. onClick hides the
 * MORE red dot, then either shows a toast or shows the lazily built dialog with the current
 * DataCenter. unbindView clears the DataCenter, after which updateState does nothing.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.BitFlags
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.ui.LiveAudioCommentDialog
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToolbarAudioCommentBehavior(private val context: Context) : Observer<KVData>, ToolbarListener.ToolbarViewListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is non-null only between bindView and unbindView.
     */
    private var dataCenter: DataCenter? = null

    /**
     * The value is recomputed by updateState, and onClick reads it to choose between the toast and
     * the dialog.
     */
    var commentEnabled = true

    /**
     * The dialog is built once, on the first enabled click, from the room in the DataCenter at
     * that moment. Dismissing it clears its dataCenter.
     */
    private val dialog by lazy {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    25650
                )
            if (proxy.isSupported) {
                return@lazy proxy.result as LiveAudioCommentDialog
            }
        }

        val room = dataCenter?.get("data_room") as? Room
        val dialog = LiveAudioCommentDialog(context, room)
        dialog.setOnDismissListener { i ->
            (i as LiveAudioCommentDialog).dataCenter = null
        }
        dialog
    }

    private var rootView: View? = null
    private var iconView: View? = null

    private fun updateState() {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    25653
                )
            if (proxy.isSupported) {
                return
            }
        }

        val dataCenter = this.dataCenter ?: return
        // A missing link state reads as 0, and a missing room counts as not a screenshot.
        val linkState = dataCenter.get("data_link_state", 0)
        val room = dataCenter.get("data_room") as? Room
        val isScreenShot = room?.isScreenshot ?: false
        // link state flag 8 disables audio comments
        commentEnabled = !BitFlags.hasAllFlags(linkState, 8)
            && !isScreenShot
        // When enabled, the "data_room_audio_comment_enable" entry, which defaults to true, picks
        // the icon background, and the root is fully opaque.
        if (commentEnabled) {
            iconView?.also {
                val enabled = dataCenter.get("data_room_audio_comment_enable", true)
                // normal background when enabled, disabled background otherwise
                it.setBackgroundResource(
                    if (enabled) 2130844648
                    else 2130844649
                )
            }
            rootView?.alpha = 1f

        } else {
            // When both causes hold, the link-state hint wins. The hint is not reset on re-enable,
            // because onClick reads it only while disabled.
            if (BitFlags.hasAllFlags(linkState, 8)) {
                disabledHint = ResUtil.getString(2131569927)
            } else if (isScreenShot) {
                disabledHint = ResUtil.getString(2131569939)
            }
            iconView?.setBackgroundResource(2130844649)
            // The disabled background is forced whatever the room's audio-comment setting, and the
            // button is dimmed to 40% opacity.
            rootView?.alpha = 0.4f
        }
    }

    override fun bindView(view: View, dataCenter: DataCenter) {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        dataCenter
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    25651
                )
            if (proxy.isSupported) {
                return
            }
        }

        rootView = view
        iconView = view.findViewById(2131167533)
        // This registers for link-state changes and keeps the DataCenter that observe returns. The
        // updateState call then applies the current state at once instead of waiting for a change.
        this.dataCenter = dataCenter.observe("data_link_state", this)
        updateState()
    }

    /**
     * Toolbar commands are ignored here.
     */
    override fun onToolbarEvent(command: ToolbarCommand?) {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    command
                ),
                this,
                changeQuickRedirect,
                false,
                25656
            )
            if (proxy.isSupported) {
                return
            }
        }
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        dataCenter
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    25652
                )
            if (proxy.isSupported) {
                return
            }
        }

        // Clearing the field makes later updateState calls return early, and a click after this
        // hands the dialog a null DataCenter.
        dataCenter.removeObserver(this)
        this.dataCenter = null
    }

    override fun onChanged(data: KVData?) {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    data
                ),
                this,
                changeQuickRedirect,
                false,
                25655
            )
            if (proxy.isSupported) {
                return
            }
        }
        // Null notifications, empty keys and null data are skipped, so the button keeps its
        // current look.
        if (data == null || TextUtils.isEmpty(data.key) || data.data == null) {
            return
        }
        when (data.key) {
            "data_link_state" -> updateState()
        }
    }

    /**
     * Empty until a disabled updateState fills it, which makes onClick show the generic toast.
     */
    private var disabledHint = ""

    override fun onClick(view: View?) {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf<Any?>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    25654
                )
            if (proxy.isSupported) {
                return
            }
        }

        // This runs on every click, enabled or not: the shown flag is stored and the MORE button's
        // red dot is hidden.
        LivePluginProperties.RED_DOT_HAS_SHOWN_AUDIO_COMMENT.setValue(true)
        ToolbarManager.getRoomToolbar()
            .updateButtonAction(ToolbarButton.MORE, RedDotVisibilityCommand(false))
        if (!commentEnabled) {
            // An empty hint gives a generic toast, as when commentEnabled was set false from
            // outside updateState; otherwise the hint is formatted into the message.
            if (TextUtils.isEmpty(disabledHint)) {
                ToastUtils.showToast(2131569931)
            } else {
                ToastUtils.showToast(ResUtil.getAppStringWithArgs(2131569933, disabledHint))
            }
        } else {

            // A supported redirect result replaces the lazy dialog for this click only.
            var commentDialog: LiveAudioCommentDialog? = null
            if (changeQuickRedirect != null) {
                val proxy =
                    PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        25657
                    )
                if (proxy.isSupported) {
                    commentDialog = proxy.result as LiveAudioCommentDialog
                }
            }

            (commentDialog ?: dialog).apply {
                // The DataCenter is reattached before each show because dismissing clears it.
                dataCenter = this@ToolbarAudioCommentBehavior.dataCenter
                show()
            }
            // The click is logged only when the dialog is shown, not for the disabled toast.
            EventTracker.getInstance().sendLog("livesdk_anchor_audio_comment_click", Room::class.java)
        }
    }
}
