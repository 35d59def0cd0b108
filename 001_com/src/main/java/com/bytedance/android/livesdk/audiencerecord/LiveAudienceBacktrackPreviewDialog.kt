/*
 * Shows a preview of an audience-recorded backtrack clip and lets the viewer publish it, finish
 * saving it or drop it. The static show() fills room, controller and orientation from the
 * DataCenter through setDataCenter, and shows the dialog only when a BacktraceController is
 * present. onViewCreated wires the buttons, starts a once-a-second progress poll on the handler,
 * and registers the dialog with the controller and the DataCenter; dismiss and onDestroyView undo
 * that registration. The SurfaceView callback added in onResume builds or resets the MediaPlayer
 * in surfaceChanged, preferring the local record path over the backtrace url. Controller state
 * changes drive updatePlaybackUi, and publish or finish-save pass through the host import check
 * before publish(type) runs.
 */
package com.bytedance.android.livesdk.audiencerecord

import com.bytedance.android.livesdk.R
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.publish.ImportCallback
import com.bytedance.android.live.base.model.publish.LivePublishModel
import com.bytedance.android.live.base.model.publish.PublishCallback
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.eventbus.LiveEventBus
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent
import com.bytedance.android.livesdk.chatroom.record.RecordPlayerFactory
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdk.utils.TimeUtils
import com.bytedance.android.livesdkapi.depend.handler.MessageHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ttm.player.MediaPlayer
import java.io.IOException
import java.util.HashMap

class LiveAudienceBacktrackPreviewDialog : LiveDialogFragment(),
        SurfaceHolder.Callback,
        Observer<KVData>,
        BacktraceListener,
        MessageHandler.Callback {
    companion object {
        @JvmStatic
        fun show(context: Context, dataCenter: DataCenter) {
            if (context is FragmentActivity) {
                val fragmentManager = context.supportFragmentManager
                val dialog = LiveAudienceBacktrackPreviewDialog()
                dialog.setDataCenter(dataCenter)
                // Without a BacktraceController in the DataCenter the dialog is built but never
                // shown, and no show event is reported.
                if (dialog.backtraceService != null) {
                    // Posts the toolbar-more dismiss command, with a new Object as its value,
                    // before this dialog appears.
                    dataCenter.put("cmd_live_toolbarmore_dialog_dismiss", Object())
                    // showNow commits the transaction at once, so the dialog is attached before
                    // the show event below is reported.
                    dialog.showNow(fragmentManager, "LiveAudienceBacktrackPreviewDialog")
                    dialog.let {
                        val params = HashMap<String, String>()
                        // live_type and room_orientation are added only when a room was found, so
                        // without one the event is sent with empty params; orientation is "0" for
                        // portrait and "1" for landscape.
                        if (null != dialog.room) {
                            params["live_type"] =
                                    LiveRoomUtils.getRoomTypeName(dialog.room?.getStreamType())
                            params["room_orientation"] = if (it.isPortrait) "0" else "1"
                        }

                        EventTracker.getInstance().event("livesdk_watched_record_pannel_show", params,
                                Room::class.java, ReportBuilder::class.java)
                    }
                }
            }
        }
    }

    // dataCenter (set by setDataCenter) and isPortrait are LiveDialogFragment's
    @JvmField
    var room: Room? = null
    /**
     * Shared controller that holds the record path, backtrace url, progress and playback state,
     * and notifies this dialog through BacktraceListener.
     */
    @JvmField
    var backtraceService: BacktraceController? = null
    /**
     * Created in surfaceChanged, set to null on a player error or an IOException, and released in
     * onDestroyView.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Clip length in milliseconds, re-read from the player on each setTimeLabel call.
     */
    @JvmField
    var videoDuration = 0
    /**
     * Lazy so it is built on first use; its callbacks are cleared in both dismiss and
     * onDestroyView.
     */
    val handler: MessageHandler by lazy { MessageHandler(this) }

    /**
     * Reposts itself every 1000 ms whether or not anything is playing, so it runs until the
     * handler's callbacks are removed; the label changes only while the player is playing.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    setTimeLabel(mediaPlayer?.currentPosition ?: 0)
                }
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Only the live-end command is handled: the controller is moved to idle and the dialog closes.
     */
    override fun onChanged(t: KVData?) {
        t?.let {
            when(t.key) {
                "cmd_on_live_end_fragment_show" -> {
                    backtraceService?.onIdle()
                    dismiss()
                }
            }
        }
    }

    /**
     * Messages are ignored; the handler is used only to post progressUpdater.
     */
    override fun handleMsg(msg: Message?) {
    }

    /**
     * Controller progress goes to the rectangular progress view; nothing happens once the view is
     * gone.
     */
    override fun onProgressChanged(progress: Float) {
        view?.findViewById<LiveRectProgressView>(R.id.progress)?.setProgress(progress)
    }

    /**
     * Every state change re-renders the buttons, and in IDLE this also reloads the player.
     */
    override fun onStateChanged(state: BacktraceController.PlaybackState) {
        updatePlaybackUi()
    }

    /**
     * Asks the host to check the recorded file, using an empty path when there is none, before
     * running action. The isImport flag is not read: any success runs the action, but only while
     * the dialog is still visible. An error notifies the url service, shows a toast and logs the
     * code and message.
     */
    private fun checkImportThen(action: () -> Unit) {
        if (null == context) {
            return
        }

        var videopath = backtraceService?.recordPath ?: ""
        ServiceManager.getService(IHostBusiness::class.java)
                .checkImportVideo(context, LivePublishModel().apply {
                    this.videoPath = videopath
                }, object : ImportCallback {
                    override fun onSuccess(isImport: Boolean) {
                        if (!isVisible) return
                        action.invoke()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        if (!isVisible) return
                        (AppDependenciesImpl.getInstance().getLiveUrlService()).onImportCheckError()
                        ToastUtils.showToast(R.string.ttlive_auto_share_audio_too_long)
                        LiveLogger.error("LiveAudienceBacktrackPreviewDialog",
                                "import check error code:${errorCode} msg:${errorMsg}")
                    }

                })
    }

    /**
     * Type 1 is used by PublishAction and type 2 by FinishSaveAction. Only type 1 posts chatroom
     * action 32 and marks the publish finished, and both happen before the host call. The model
     * carries the room read from the DataCenter and its owner as anchor, with isAnchor false and
     * publishMode 3.
     */
    fun publish(type: Int) {
        if (backtraceService == null) return
        val videoPath = backtraceService!!.recordPath
        if (type == 1) {
            LiveEventBus.getInstance().post(ChatroomActionEvent(32))
            backtraceService?.markPublishFinished()
        }
        ServiceManager.getService(IHostBusiness::class.java)
                .publishVideo(context, LivePublishModel().apply {
                    this.videoPath = videoPath ?: ""
                    val room = dataCenter?.get("data_room") as? Room
                    this.anchor = room?.owner as? User ?: null
                    this.type = type
                    this.userInfoRectF = RectF()
                    this.room = room
                    this.isAnchor = false
                    this.enabled = true
                    this.publishMode = 3
                }, object : PublishCallback {
                    override fun onSuccess() {
                        // On success the controller is set to IDLE; by then this dialog has
                        // already dismissed and unregistered, so the state change does not reach
                        // its UI.
                        backtraceService?.onStateChanged(BacktraceController.PlaybackState.IDLE)
                        ToastUtils.showToast(R.string.backtrace_publish_success)
                    }

                    override fun onError() {
                        ToastUtils.showToast(R.string.backtrace_publish_failed)
                    }

                })
        // Dismisses right after handing off to the host, without waiting for the callback, so the
        // result toast arrives after the dialog has closed.
        dismiss()
    }

    /**
     * Callable passed to checkImportThen. It publishes with type 1 and then reports the publish
     * event; since publish dismisses first, the event reads room and orientation from the fields
     * after the dialog has closed.
     */
    class PublishAction : () -> Unit {
        private var dialog: LiveAudienceBacktrackPreviewDialog

        constructor(d: LiveAudienceBacktrackPreviewDialog) {
            dialog = d
        }

        override fun invoke() {
            dialog.publish(1)

            dialog.let {
                val params = HashMap<String, String>()
                if (null != dialog.room) {
                    params["live_type"] =
                            LiveRoomUtils.getRoomTypeName(dialog.room?.getStreamType())
                    params["room_orientation"] = if (it.isPortrait) "0" else "1"
                }

                EventTracker.getInstance().event("livesdk_watched_record_publish", params,
                        Room::class.java, ReportBuilder::class.java)
            }
        }
    }

    /**
     * Same as PublishAction, but it publishes with type 2 and reports the finish-save event.
     */
    class FinishSaveAction : () -> Unit {
        private var dialog: LiveAudienceBacktrackPreviewDialog

        constructor(d: LiveAudienceBacktrackPreviewDialog) {
            dialog = d
        }

        override fun invoke() {
            dialog.publish(2)

            dialog.let {
                val params = HashMap<String, String>()
                if (null != dialog.room) {
                    params["live_type"] =
                            LiveRoomUtils.getRoomTypeName(dialog.room?.getStreamType())
                    params["room_orientation"] = if (it.isPortrait) "0" else "1"
                }

                EventTracker.getInstance().event("livesdk_watched_record_finish_save", params,
                        Room::class.java, ReportBuilder::class.java)
            }
        }
    }

    /**
     * Pauses the player and shows the preview image and play icon over the surface again, which is
     * the state the surface click resumes from.
     */
    fun pausePlayback() {
        mediaPlayer?.pause()
        view?.findViewById<ImageView>(R.id.preview_image)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.preview_play_icon)?.visibility = View.VISIBLE
    }

    /**
     * Must be called before the fragment is created, because onCreate, onCreateView and
     * onActivityCreated choose style, layout and window size from isPortrait. isPortrait falls
     * back to true when the key is missing or null.
     */
    fun setDataCenter(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        this.room = dataCenter.get("data_room") as? Room
        this.backtraceService =
                dataCenter.get("data_audience_backtrace_service") as? BacktraceController
        this.isPortrait = dataCenter.get("data_is_portrait", true) ?: true
    }

    /**
     * Unregisters from the controller and the DataCenter and clears the handler before closing, so
     * no listener or poll callback reaches a dismissed dialog.
     */
    override fun dismiss() {
        backtraceService?.removeListener(this)
        dataCenter?.removeObserver(this)
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before super.onActivityCreated, where DialogFragment
        // sets the dialog's content view.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
            // Portrait uses full width and 0.98933333 of the screen height at the bottom, so a
            // 2400 px screen gives a window 2374 px high. Landscape uses a 409 dp wide,
            // full-height window at the end edge, and also sets the root view's height to the
            // screen height.
            if (isPortrait) {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        (DensityUtils.getScreenHeight(it.context) * 0.98933333f).toInt())
                it.setGravity(Gravity.BOTTOM)
            } else {
                it.setLayout(409.dpToPx().toInt(), DensityUtils.getScreenHeight(it.context))
                it.setGravity(Gravity.END)
                view?.let {
                    it.layoutParams = it.layoutParams.apply {
                        height = ResourceUtils.getScreenHeight()
                    }
                }
            }
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            it.setDimAmount(0f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style depends on isPortrait, which is why setDataCenter has to be called before the
        // fragment is created.
        setStyle(STYLE_NO_TITLE, if (isPortrait) R.style.LiveAudienceBacktrackPreviewDialog else R.style.LiveLandscapeAudienceBacktrackPreviewDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(if (isPortrait) R.layout.ttlive_backtrace_preview_layout else R
                .layout
                .ttlive_landscape_backtrace_preview_layout, container, false)
    }

    /**
     * Stops the poll and unregisters first, then pauses and releases the player; the controller
     * listener is removed last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        dataCenter?.removeObserver(this)
        pausePlayback()
        mediaPlayer?.release()
        backtraceService?.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // The callback is added on every resume; the player is then built in surfaceChanged rather
        // than here.
        view?.findViewById<SurfaceView>(R.id.television)?.apply {
            holder?.addCallback(this@LiveAudienceBacktrackPreviewDialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the preview image and play icon visible and the progress taken from the
        // controller, or 0 when there is none.
        this.view?.findViewById<ImageView>(R.id.preview_image)?.visibility = View.VISIBLE
        this.view?.findViewById<View>(R.id.preview_play_icon)?.visibility = View.VISIBLE
        this.view?.findViewById<LiveRectProgressView>(R.id.progress)?.setProgress(backtraceService?.progress
                ?: 0f)
        // Optional preview info: its bitmap fills the preview image.
        val previewInfo = dataCenter?.get("data_save_back_record_preview_info") as?
                BacktracePreviewInfo
        previewInfo?.let { info ->
            if (null != info.bitmap) {
                val preview = BitmapDrawable(context?.resources,
                        info.bitmap)
                this.view?.findViewById<ImageView>(R.id.preview_image)?.setImageDrawable(preview)
            }

            // Only in portrait with known sizes, and only when the clip is narrower than it is
            // tall, do both image and surface get a width of 104 dp and a height of 104 dp times
            // width over height. For a 720x1280 clip at density 3 this gives 312 px wide and
            // 312*720/1280 = 175.5, so 175 px high.
            if (info.width > 0 && info.height > 0 && isPortrait) {
                val image = this.view?.findViewById<ImageView>(R.id.preview_image)
                image?.let {
                    if (info.width < info.height) {
                        it.layoutParams = it.layoutParams.apply {
                            width = 104.dpToPx().toInt()
                            height = (104.dpToPx() * info.width / info.height).toInt()
                        }
                    }
                }
                val surface = this.view?.findViewById<SurfaceView>(R.id.television)
                surface?.let {
                    if (info.width < info.height) {
                        it.layoutParams = it.layoutParams.apply {
                            width = 104.dpToPx().toInt()
                            height = (104.dpToPx() * info.width / info.height).toInt()
                        }
                    }
                }
            }
        }

        // Starts the poll and renders the current controller state once before any state-change
        // callback arrives.
        handler.post(progressUpdater)
        updatePlaybackUi()

        // Does nothing without a player, or when both the url and the record path are empty.
        // Otherwise it toggles: playing pauses and shows the preview, while paused hides the
        // preview and icon, shows the surface and starts playback.
        this.view?.findViewById<SurfaceView>(R.id.television)?.setOnClickListener {
            mediaPlayer?.apply {
                if (TextUtils.isEmpty(backtraceService?.backtrace?.url) &&
                        TextUtils.isEmpty(backtraceService?.recordPath)) return@apply
                if (this.isPlaying) {
                    pausePlayback()
                } else {
                    this@LiveAudienceBacktrackPreviewDialog.view?.findViewById<ImageView>(R.id.preview_image)?.visibility = View.GONE
                    this@LiveAudienceBacktrackPreviewDialog.view?.findViewById<View>(R.id.preview_play_icon)?.visibility = View.GONE
                    this@LiveAudienceBacktrackPreviewDialog.view?.findViewById<SurfaceView>(R.id.television)?.visibility = View.VISIBLE
                    start()
                }
            }
        }

        // The host's publishable check runs first and stops with a toast; only then does the
        // import check gate the publish.
        this.view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.setOnClickListener {
            if (!ServiceManager.getService(IHostBusiness::class.java).videoIsPublishable()) {
                ToastUtils.showToast(R.string.backtrace_video_not_publishable)
                return@setOnClickListener
            }

            checkImportThen(PublishAction(this))
        }

        // Finish-save skips the publishable check and goes straight to the import check.
        this.view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.setOnClickListener {
            checkImportThen(FinishSaveAction(this))
        }

        // Opens a confirm dialog and reports the cancel click. The choice to continue only reports
        // an event, and the choice to cancel closes the dialog. Each event has is_record_finish
        // set to "1" only when the controller is in DONE.
        this.view?.findViewById<TextView>(R.id.cancel)?.setOnClickListener {
            BacktraceDialog(dataCenter, it.context, object : BacktraceDialog.BacktraceCallback {
                override fun onConfirm() {
                    this@LiveAudienceBacktrackPreviewDialog.let {
                        val params = HashMap<String, String>()
                        if (null != it.room) {
                            params["live_type"] =
                                    LiveRoomUtils.getRoomTypeName(it.room?.getStreamType())
                        }
                        params["room_orientation"] = if (it.isPortrait) "0" else "1"
                        val state = it.backtraceService?.state
                        params["is_record_finish"] =
                                if (state == BacktraceController.PlaybackState.DONE) {
                                    "1"
                                } else {
                                    "0"
                                }
                        EventTracker.getInstance().event("livesdk_watched_record_continue", params,
                                Room::class.java, ReportBuilder::class.java)
                    }
                }

                override fun onCancel() {
                    // dismiss runs before onIdle, so this dialog is already removed as a listener
                    // when the controller goes idle.
                    dismiss()
                    backtraceService?.onIdle()

                    this@LiveAudienceBacktrackPreviewDialog.let {
                        val params = HashMap<String, String>()
                        if (null != it.room) {
                            params["live_type"] =
                                    LiveRoomUtils.getRoomTypeName(it.room?.getStreamType())
                        }
                        params["room_orientation"] = if (it.isPortrait) "0" else "1"
                        val state = it.backtraceService?.state
                        params["is_record_finish"] =
                                if (state == BacktraceController.PlaybackState.DONE) {
                                    "1"
                                } else {
                                    "0"
                                }
                        EventTracker.getInstance().event("livesdk_watched_record_cancel_confirm", params,
                                Room::class.java, ReportBuilder::class.java)
                    }
                }

            }).show()

            this.let {
                val params = HashMap<String, String>()
                if (null != it.room) {
                    params["live_type"] =
                            LiveRoomUtils.getRoomTypeName(it.room?.getStreamType())
                }
                params["room_orientation"] = if (it.isPortrait) "0" else "1"
                val state = it.backtraceService?.state
                params["is_record_finish"] =
                        if (state == BacktraceController.PlaybackState.DONE) {
                            "1"
                        } else {
                            "0"
                        }
                EventTracker.getInstance().event("livesdk_watched_record_cancel_click", params,
                        Room::class.java, ReportBuilder::class.java)
            }
        }

        // Tapping the hint resets the controller, whose resulting state change then re-renders the
        // buttons.
        this.view?.findViewById<TextView>(R.id.hint)?.setOnClickListener {
            backtraceService?.reset()
        }

        // Registration comes last, after every view and listener is in place, so callbacks find
        // the UI ready.
        backtraceService?.addListener(this)
        dataCenter?.observe("cmd_on_live_end_fragment_show", this)
    }

    /**
     * All player setup is in surfaceChanged, which the surface also calls after it is created.
     */
    override fun surfaceCreated(holder: SurfaceHolder?) {
    }

    /**
     * An existing player is reset and reused, and otherwise one is made by RecordPlayerFactory; it
     * plays muted. The local record path wins over the backtrace url, and when neither is set the
     * player is left without a source.
     */
    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        if (holder == null) return
        if (null != mediaPlayer) {
            mediaPlayer?.reset()
        } else {
            mediaPlayer = RecordPlayerFactory.create(context)
        }

        mediaPlayer?.setSurface(holder.surface)
        mediaPlayer?.setIsMute(true)
        try {
            mediaPlayer?.setIntOption(36, 1)
            mediaPlayer?.setOnCompletionListener(CompletionListener)
            mediaPlayer?.setOnPreparedListener(PreparedListener)
            // Nulls the field when the failing player is the current one before delegating, so
            // later calls through mediaPlayer skip the player that ErrorListener releases.
            mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    if (mp === mediaPlayer) mediaPlayer = null
                    return ErrorListener.onError(mp, what, extra)
                }
            })

            if (!TextUtils.isEmpty(backtraceService?.recordPath)) {
                mediaPlayer?.setDataSource(backtraceService?.recordPath)
                mediaPlayer?.prepareAsync()
                return
            }

            if (TextUtils.isEmpty(backtraceService?.backtrace?.url)) return
            mediaPlayer?.setDataSource(context, Uri.parse(backtraceService?.backtrace?.url))
            mediaPlayer?.prepareAsync()

        } catch (e: IOException) {
            mediaPlayer?.release()
            mediaPlayer = null
            ToastUtils.showToast(R.string.live_player_play_error)
            LiveLogger.error("LiveAudienceBacktrackPreviewDialog", "surfaceChanged-exception", e)
        }
    }

    /**
     * Only stops the player; the next surfaceChanged resets and reloads it.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        mediaPlayer?.stop()
    }

    object ErrorListener : MediaPlayer.OnErrorListener {
        /**
         * Releases the failed player and shows a play-error toast; returns false.
         */
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            mp?.release()
            ToastUtils.showToast(R.string.live_player_play_error)
            return false
        }

    }

    object PreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {
        }
    }

    object CompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
        }
    }

    /**
     * Skipped while the dialog is not visible. Both values are in milliseconds and are cut to
     * whole seconds before formatting, so 65300 ms becomes 65 s.
     */
    private fun setTimeLabel(position: Int) {
        if (!isVisible) return
        videoDuration = mediaPlayer?.duration ?: 0
        val time = TimeUtils.formatClock(position / 1000L)
        val duration = TimeUtils.formatClock(videoDuration / 1000L)
        view?.findViewById<TextView>(R.id.video_time)?.text = "$time/${duration}"
    }

    /**
     * Does nothing without a controller. PREPARED shows both buttons enabled at full alpha, while
     * DONE and IDLE show them disabled at half alpha. PLAYING and PUBLISHING hide the buttons and
     * show the hint, and any other state leaves the views unchanged.
     */
    private fun updatePlaybackUi() {
        val state = backtraceService?.state ?: return
        when (state) {
            BacktraceController.PlaybackState.PREPARED -> {
                view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.hint)?.visibility = View.INVISIBLE
                view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.isEnabled = true
                view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.isEnabled = true
                view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.alpha = 1f
                view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.alpha = 1f
            }
            BacktraceController.PlaybackState.DONE -> {
                view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.hint)?.visibility = View.INVISIBLE
                view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.isEnabled = false
                view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.isEnabled = false
                view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.alpha = 0.5f
                view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.alpha = 0.5f
            }
            BacktraceController.PlaybackState.PLAYING, BacktraceController.PlaybackState.PUBLISHING -> {
                view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.visibility = View.INVISIBLE
                view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.hint)?.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // IDLE falls into the empty else above and is handled here; besides the disabled buttons
        // it reloads the player for a fresh preview.
        if (state == BacktraceController.PlaybackState.IDLE) {
            view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.isEnabled = false
            view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.isEnabled = false
            view?.findViewById<TextView>(R.id.hint)?.visibility = View.INVISIBLE
            view?.findViewById<ConstraintLayout>(R.id.publishBtn)?.alpha = 0.5f
            view?.findViewById<ConstraintLayout>(R.id.finishSaveBtn)?.alpha = 0.5f

            // Load the recorded file if there is one, otherwise the backtrace url
            if (!TextUtils.isEmpty(backtraceService?.recordPath)) {
                // reset is needed because the player may already hold a source; with a null player
                // nothing loads until the next surfaceChanged.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(backtraceService?.recordPath)
                mediaPlayer?.prepareAsync()
                return
            }

            if (!TextUtils.isEmpty(backtraceService?.backtrace?.url)) {
                mediaPlayer?.reset()
                // The url is loaded with the application context instead of the fragment's
                // context.
                mediaPlayer?.setDataSource(ResourceUtils.getAppContext(), Uri.parse(backtraceService?.backtrace?.url))
                mediaPlayer?.prepareAsync()
            }

        }
    }
}
