/*
 * Runs an audience backtrack recording of a live room, from a server query through progress
 * display to an mp4 file made from stream segments. startBacktrack asks the server for a record.
 * If the answer already holds segment URLs and an m3u8 URL, concatSegments runs at once. Otherwise
 * startAnimator shows synthetic progress and arms a timeout while an AnchorBackRecordMessage with
 * the segments is awaited. concatSegments maps each segment URL to a local path and emits a
 * progress value, then asks the host to join the files. Every teardown goes through
 * onStateChanged, which clears the backtrace, the segment files and all subscriptions before
 * notifying listeners. The constructor registers this object as a message listener and a
 * publish-status listener, and release unregisters both.
 */
package com.bytedance.android.livesdk.audiencerecord

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.audiencerecord.BacktraceController.PlaybackState
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi
import com.bytedance.android.livesdk.chatroom.record.FileDeleteTask
import com.bytedance.android.livesdk.chatroom.record.RecordFileUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.AnchorBackRecordMessage
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.backtrace.BacktraceInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

internal class AudienceRecordManager(val dataCenter: DataCenter) :
    BacktraceController, LiveRoomPlayer.PublishStatusListener, OnMessageListener {

    /**
     * Written only through updateState, so every change also reaches the listeners.
     */
    override var state: PlaybackState = PlaybackState.IDLE
        private set
    override var progress: Float = 0F
        private set
    override var backtrace: BacktraceInfo? = null
        private set
    /**
     * Nullable but never set to null here; release empties it, so later notifications reach no
     * one.
     */
    private var listeners: ArrayList<BacktraceListener>? = arrayListOf()
    private var room: Room? = dataCenter.get("data_room")
    private var messageManager = dataCenter.get<IMessageManager>("data_message_manager")
    /**
     * Local target paths of the current segments, filled by concatSegments and used by both the
     * join step and deleteSegments.
     */
    private var tsPaths: Array<String>? = null
    private var queryDisposable: Disposable? = null
    private var concatDisposable: Disposable? = null
    /**
     * Set by markPublishFinished; only while it is true does a PUBLISH_FINISH status reset the
     * manager to IDLE.
     */
    private var publishFinished = false
    /**
     * Set to the mp4 path by RecordConcatSubscriber after a successful join, and cleared by reset
     * and onStateChanged.
     */
    override var recordPath: String? = null
    var progressAnimator: ValueAnimator? = null
    var timeoutDisposable: Disposable? = null

    init {
        messageManager?.addMessageListener(
            MessageType.ANCHOR_BACK_RECORD_MESSAGE.intType,
            this
        )
        AppDependenciesImpl.getInstance().getLiveUrlService().addStatusListener(this)
    }

    override fun startBacktrack() {
        val roomId: Long = dataCenter["data_room_id", 0L]

        val playSeconds: Long = LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value
        val delaySeconds: Long = LiveConfigSettingKeys.LIVE_BACK_RECORD_DELAY_SECONDS.value
        updateState(PlaybackState.STARTED)
        queryDisposable?.dispose()
        // Any earlier query is disposed first, so only one response can replace backtrace. The id
        // of the previous record is sent, or 0 when there is none.
        queryDisposable = AppDependenciesImpl.getInstance().getNetworkClient().create(
            RoomRetrofitApi::class.java
        )
            .queryAudienceBacktrack(
                roomId,
                playSeconds,
                delaySeconds,
                backtrace?.lastRecordId ?: 0L
            )
            .compose(com.bytedance.android.live.core.rxutils.RxUtils.createSubject())
            .subscribe(
                Consumer {
                    // A response without data is reported as a server error, and the let below
                    // then does nothing.
                    if (it.data == null) {
                        handleError("server")
                    }
                    it.data?.let {
                        backtrace = it
                        // Segments together with an m3u8 URL mean the record is already available,
                        // so joining starts at progress 0 and the animator is skipped.
                        if (backtrace?.tsUrls != null && (backtrace?.tsUrls?.size ?: 0) > 0 && !backtrace?.m3u8Url.isNullOrEmpty()) {
                            concatSegments(0F)
                            return@Consumer
                        }
                        startAnimator()
                    }
                },
                Consumer { handleError("app") }
            )
        // The toast is shown as soon as the request is sent, whatever its outcome.
        ToastUtils.showToast(ResourceUtils.getString(R.string.ttlive_replay_recording, playSeconds))
    }

    private fun startAnimator() {
        // Both server values are seconds. For example, durationSeconds 15 and timeoutSeconds 30
        // give a 15000 ms animation and a 30000 ms timeout; a zero or missing value for either
        // ends in a server error.
        val timeMillis =
            (backtrace?.durationSeconds ?: 0L) * 1000
        val lag = (backtrace?.timeoutSeconds ?: 0L) * 1000

        if (timeMillis <= 0 || lag <= 0) {
            handleError("server")
            return
        }
        progressAnimator?.cancel()
        updateState(PlaybackState.BACKTRACK_DOING)
        // Progress only climbs to 50 here. When the segments arrive, concatSegments resumes from
        // the current progress and the join step emits 100.
        val progressAnimator = ValueAnimator.ofFloat(0F, 50F)
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.duration = timeMillis
        progressAnimator.addUpdateListener(
            ProgressUpdateListener(
                this,
                timeMillis / 1000
            )
        )
        this.progressAnimator = progressAnimator
        this.progressAnimator?.start()
        if (timeoutDisposable != null) {
            timeoutDisposable?.dispose()
        }
        // After lag ms on the main thread, TimeoutConsumer fires unless onMessage or a teardown
        // disposes this subscription first.
        timeoutDisposable = Observable.just(this@AudienceRecordManager)
            .delay(lag, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TimeoutConsumer(
                    this
                ),
                IgnoreErrorConsumer
            )
    }

    private fun createConcatObservable(paths: Array<String>): Observable<Float> {
        // The name is made unique by the current millis, e.g. record123.mp4 when the clock reads
        // 123.
        val recordPath =
            "record${System.currentTimeMillis()}.mp4"
        return Observable.create(
            RecordConcatSubscriber(
                this,
                paths,
                RecordFileUtils.getFilePath(
                    ResourceUtils.getAppContext(),
                    recordPath
                )
            )
        )
    }

    /**
     * The observable emits startProgress once and completes, so listeners see progress resume
     * where the animator stopped.
     */
    private fun createProgressObservable(segments: List<Pair<String, String>>, startProgress: Float): Observable<Float> {
        return Observable.create(
            ProgressOnSubscribe(
                this,
                segments,
                startProgress
            )
        )
    }

    fun dispatchProgress(p: Float) {
        // With no listener list, progress is not stored either.
        val listeners = this.listeners ?: return
        this.progress = p
        for (l in listeners) {
            l.onProgressChanged(p)
        }
    }

    /**
     * listeners is notified on the caller's thread; the Rx paths here deliver on the main thread.
     */
    fun updateState(state: PlaybackState) {
        this.state = state
        listeners!!.forEach { it.onStateChanged(state) }
    }

    override fun addListener(listener: BacktraceListener) {
        listeners?.add(listener)
    }

    override fun removeListener(listener: BacktraceListener) {
        listeners?.remove(listener)
    }

    /**
     * A failure is logged only if a backtrack was still running. Listeners are cleared before
     * onStateChanged, so the final IDLE is announced to no one.
     */
    override fun release() {
        if (state === PlaybackState.BACKTRACK_DOING) {
            reportFailure("exit_room")
        }
        listeners?.clear()
        progressAnimator?.cancel()
        onStateChanged(PlaybackState.IDLE)
        messageManager?.removeMessageListener(this)
        AppDependenciesImpl.getInstance().getLiveUrlService().removeStatusListener(this)
    }

    /**
     * Unlike onStateChanged, reset keeps backtrace, so the new query started at the end sends its
     * lastRecordId.
     */
    override fun reset() {
        recordPath = null
        publishFinished = false
        deleteSegments()
        concatDisposable?.dispose()
        queryDisposable?.dispose()
        progressAnimator?.cancel()
        timeoutDisposable?.dispose()
        updateState(PlaybackState.IDLE)
        startBacktrack()
    }

    override fun onIdle() {
        onStateChanged(PlaybackState.IDLE)
    }

    override fun markPublishFinished() {
        publishFinished = true
    }

    /**
     * Also the common teardown for IDLE, ERROR and TIMEOUT. Subscriptions and the animator are
     * stopped before updateState, so no stale progress follows the new state.
     */
    override fun onStateChanged(state: PlaybackState) {
        recordPath = null
        publishFinished = false
        backtrace = null
        deleteSegments()
        concatDisposable?.dispose()
        queryDisposable?.dispose()
        progressAnimator?.cancel()
        timeoutDisposable?.dispose()
        updateState(state)
    }

    override fun onStatusChanged(status: LiveRoomPlayer.PublishStatus, extra: Int) {
        if (status === LiveRoomPlayer.PublishStatus.PUBLISH_FINISH) {
            resetIfPublishFinished()
        }
    }

    fun concatSegments(startProgress: Float) {
        updateState(PlaybackState.BACKTRACK_DOING)
        val list = arrayListOf<Pair<String, String>>()
        backtrace?.tsUrls?.let {
            tsPaths = Array(it.size) { "" }
            it.forEachIndexed { i, e ->
                var sourceName = Uri.parse(e).lastPathSegment ?: "ts"
                val targetName = RecordFileUtils.getFilePath(ResourceUtils.getAppContext(), "$sourceName$i")
                if (TextUtils.isEmpty(targetName)) {
                    handleError("app")
                    return
                }
                list.add(e to targetName)
                tsPaths!![i] = targetName
            }

            concatDisposable?.dispose()
            val progressObservable = createProgressObservable(list, startProgress)
            // concat subscribes to the progress observable first, so the 100 from the join step
            // arrives last. Errors from either observable end in handleError("app").
            concatDisposable = Observable.concat(progressObservable, createConcatObservable(tsPaths!!))
                .compose(RxUtils.createSubject())
                .subscribe(
                    Consumer { dispatchProgress(it) },
                    Consumer { handleError("app") },
                    Action {
                        // Segment files are deleted once the mp4 exists, before DONE is announced
                        // and the popup command is posted.
                        deleteSegments()

                        updateState(PlaybackState.DONE)
                        dataCenter.put("cmd_show_aud_backtrack_finished_popup", Any())
                        reportSuccess()
                    }
                )
        }
    }

    fun deleteSegments() {
        // Without segment paths, no delete task is started.
        val tsPaths = tsPaths ?: return
        if (tsPaths.isEmpty()) return
        FileDeleteTask().execute(tsPaths)
    }

    fun handleError(reason: String) {
        // The teardown runs before the toast and the log, so listeners already see ERROR. The
        // reason is "server" or "app".
        onStateChanged(PlaybackState.ERROR)
        ToastUtils.showToast(R.string.ttlive_replay_net_issue)
        reportFailure(reason)
    }

    private fun reportSuccess() {
        val m = HashMap<String, String>()
        // The orientation is logged only when a room exists; reportFailure logs it in every case.
        room?.let {
            m["live_type"] = LiveRoomUtils.getRoomTypeName(it.getStreamType())
            m["room_orientation"] = if (isPortrait()) "0" else "1"
        }
        EventTracker.getInstance()
            .sendLog(
                "livesdk_watched_record_finish_success", m, Room::class.java,
                ReportBuilder::class.java
            )
    }

    private fun reportFailure(reason: String) {
        val m = HashMap<String, String>()
        room?.let {
            m["live_type"] = LiveRoomUtils.getRoomTypeName(it.getStreamType())
        }
        m["room_orientation"] = if (isPortrait()) "0" else "1"
        m["reason"] = reason
        EventTracker.getInstance()
            .sendLog(
                "livesdk_watched_record_finish_fail", m, Room::class.java,
                ReportBuilder::class.java
            )
    }

    private fun resetIfPublishFinished() {
        // A PUBLISH_FINISH status before markPublishFinished has been called is ignored.
        if (publishFinished) {
            onStateChanged(PlaybackState.IDLE)
        }
    }

    private fun isPortrait(): Boolean {
        // A null context or any orientation other than portrait counts as landscape.
        val context: Context? = ResourceUtils.getAppContext()
        if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true
        }
        return false
    }

    override fun onMessage(message: IMessage?) {
        if (message == null) return

        if (message is AnchorBackRecordMessage) {
            // A message for another execution, or one arriving when no backtrack is running, is
            // ignored.
            if (state !== PlaybackState.BACKTRACK_DOING ||
                !TextUtils.equals(message.executionId, backtrace?.executionId)) {
                return
            }
            // The timeout is dropped before the result is checked, so TimeoutConsumer can no
            // longer fire.
            timeoutDisposable?.dispose()
            // Only a succeeded message moves on to concatenation. A failed message ends in the
            // error state.
            if (message.succeeded && TextUtils.equals(message.executionId, backtrace?.executionId)) {
                // The animator is cancelled so it can no longer raise progress while the join
                // runs.
                progressAnimator?.cancel()
                backtrace?.let {
                    it.m3u8Url = message.m3u8Url
                    it.tsUrls = message.tsUrls
                    updateState(PlaybackState.PREVIEWING)
                }
                concatSegments(progress)
            } else {
                handleError("server")
            }
        }
    }

    companion object {
        class ProgressOnSubscribe(
            private val manager: AudienceRecordManager,
            private val segments: List<Pair<String, String>>,
            private val startProgress: Float
        ) : ObservableOnSubscribe<Float> {
            override fun subscribe(e: ObservableEmitter<Float>) {
                e.onNext(startProgress)
                e.onComplete()
            }
        }

        /**
         * Runs synchronously on the scheduler chosen by RxUtils.createSubject in concatSegments.
         */
        class RecordConcatSubscriber(
            private val manager: AudienceRecordManager,
            private val paths: Array<String>,
            private val outputPath: String
        ) : ObservableOnSubscribe<Float> {
            override fun subscribe(e: ObservableEmitter<Float>) {
                try {
                    // A return code of 0 counts as success. It emits 100, stores the output path
                    // and completes. Any other code tears the manager down through handleError,
                    // and the emitter is never completed.
                    val code = ServiceManager.getService(IHostBusiness::class.java)
                        .concatVideo(paths, outputPath)
                    if (code == 0) {
                        e.onNext(100F)
                        manager.recordPath = outputPath
                        e.onComplete()
                    } else {
                        manager.handleError("app")
                    }
                } catch (ee: Exception) {
                    // Thrown exceptions become an Rx error, which the subscriber in concatSegments
                    // turns into handleError("app").
                    e.onError(ee)
                }
            }
        }

        class ProgressUpdateListener(
            private val manager: AudienceRecordManager,
            private val durationSeconds: Long
        ) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                // The animator was built with ofFloat, so animatedValue is a Float from 0 to 50.
                manager.dispatchProgress(animation?.animatedValue as Float)
            }
        }

        class TimeoutConsumer(private val manager: AudienceRecordManager) : Consumer<AudienceRecordManager> {
            override fun accept(value: AudienceRecordManager?) {
                // Progress is reset to 0 before TIMEOUT is announced, so listeners do not see a
                // half-filled bar with the timeout.
                manager.dispatchProgress(0F)
                manager.onStateChanged(PlaybackState.TIMEOUT)
            }
        }

        /**
         * Errors from the timeout stream are dropped.
         */
        object IgnoreErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable?) {}
        }
    }
}
