/*
 * Runs an anchor's room backtrack as a state machine: IDLE goes to BACKTRACK_DOING, which goes to
 * BACKTRACK_DONE, which leads to DOWNLOAD or SAVE_DRAFT. startBacktrack asks the server for an
 * execution id and starts a progress animator and a timeout animator. onMessage receives the
 * matching ANCHOR_BACK_RECORD_MESSAGE, stops both animators and stores the segment URLs. saveDraft
 * and startDownload chain downloading, concatenating and moving the segments (plus an import for
 * drafts) into one Observable. Progress and state changes are published through the DataCenter.
 * Public operations check the current state first, and release disposes subscriptions and detaches
 * from the message manager.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.AnchorBackRecordMessage;
import com.bytedance.android.livesdk.utils.LiveUtils;
import com.bytedance.android.livesdkapi.depend.live.BacktrackController;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.backtrace.BacktraceInfo;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RoomBacktrackController implements BacktrackController, OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set to null by release; every DataCenter write below checks for null, so late callbacks
     * become no-ops.
     */
    public DataCenter dataCenter;
    private Disposable pendingDisposable;
    /**
     * Last value passed to updateProgress, returned by getProgress.
     */
    private int progress;
    private IMessageManager messageManager;
    /**
     * Changed only by changeStateWithReason; each public entry point compares against it before
     * acting.
     */
    private BacktrackController.State state = BacktrackController.State.IDLE;
    private String saveDir;
    private Disposable queryDisposable;
    private Disposable transferDisposable;
    /**
     * Server reply from startBacktrack; its executionId is what incoming messages are matched
     * against.
     */
    public BacktraceInfo backtrackInfo;
    /**
     * When this animator ends on its own, the attempt is treated as timed out.
     */
    ValueAnimator timeoutAnimator;
    /**
     * Assigned only by a successful onMessage; saveDraft, startDownload and the getters read it.
     */
    public AnchorBackRecordMessage backtrackMessage;
    ValueAnimator progressAnimator;

    /**
     * The DataCenter must already hold "data_message_manager", because the listener is registered
     * on it here without a null check.
     */
    public RoomBacktrackController(DataCenter dataCenter, String saveDir) {
        this.saveDir = saveDir;
        this.dataCenter = dataCenter;
        this.messageManager = dataCenter.get("data_message_manager", null);
        this.messageManager.addMessageListener(MessageType.ANCHOR_BACK_RECORD_MESSAGE.getIntType(), this);
    }

    /**
     * Runs only from IDLE. Switching to BACKTRACK_DOING before the request makes repeated calls
     * return early.
     */
    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final void startBacktrack() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18124).isSupported || !isInState(BacktrackController.State.IDLE)) {
            return;
        }
        changeState(BacktrackController.State.IDLE, BacktrackController.State.BACKTRACK_DOING);
        RoomRetrofitApi roomRetrofitApi = com.bytedance.android.livesdk.service.LiveInternalService.inst().client().create(RoomRetrofitApi.class);
        long roomId = this.dataCenter.get("data_room_id", 0L).longValue();
        // Record duration in seconds from the settings, five minutes when not set
        int recordDuration;
        PatchProxyResult durationResult = PatchProxy.proxy(new Object[0], null, LiveUtils.patchRedirect, true, 38606);
        if (durationResult.isSupported) {
            recordDuration = (Integer) durationResult.result;
        } else {
            // The setting is multiplied by 60, so a value of 3 becomes 180 seconds. A value of
            // zero or less falls back to 300.
            recordDuration = LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_RECORD_DURATION.getValue().intValue() * 60;
            if (recordDuration <= 0) {
                recordDuration = 300;
            }
        }
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // where state and animators are changed.
        this.queryDisposable = roomRetrofitApi.queryAnchorBacktrack(roomId, recordDuration).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ApiResponse2<BacktraceInfo>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // io.reactivex.functions.Consumer
            public final void accept(ApiResponse2<BacktraceInfo> response) throws Exception {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 18101).isSupported) {
                    return;
                }
                // A missing body or empty executionId leaves nothing to match a later message
                // against, so the attempt reverts to IDLE.
                if (response == null || response.data == null || TextUtils.isEmpty(response.data.executionId)) {
                    RoomBacktrackController.this.reportEvent("backtrack error", "invalid response");
                    RoomBacktrackController.this.changeState(BacktrackController.State.BACKTRACK_DOING, BacktrackController.State.IDLE);
                    return;
                }
                RoomBacktrackController.this.backtrackInfo = response.data;
                final RoomBacktrackController roomBacktrackController = RoomBacktrackController.this;
                // Both values are seconds and are multiplied by 1000 below. A recordDuration of
                // 300 gives a 300000 ms sweep from 0 to 100.
                long progressSeconds = roomBacktrackController.backtrackInfo.recordDuration;
                long timeoutSeconds = roomBacktrackController.backtrackInfo.saveDuration;
                ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 18099).isSupported) {
                            return;
                        }
                        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                        // Each animated value is published as BacktrackProgress, unless release
                        // has already cleared the DataCenter.
                        if (!PatchProxy.proxy(new Object[]{animatedValue}, roomBacktrackController, RoomBacktrackController.patchRedirect, false, 18123).isSupported && roomBacktrackController.dataCenter != null) {
                            roomBacktrackController.dataCenter.put("data_backtrack_progress_changed", new BacktrackProgress(animatedValue));
                        }
                    }
                };
                // Fires only if no matching message cancelled the timeout animator first, since
                // cancelAnimators strips this listener.
                AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                    public final void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 18100).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animator);
                        RoomBacktrackController.this.reportEvent("backtrack error", "timeout");
                        RoomBacktrackController.this.changeState(BacktrackController.State.BACKTRACK_DOING, BacktrackController.State.IDLE);
                    }
                };
                Long progressDuration = new Long(progressSeconds);
                Long timeoutDuration = new Long(timeoutSeconds);
                if (PatchProxy.proxy(new Object[]{progressDuration, timeoutDuration, animatorUpdateListener, animatorListenerAdapter}, roomBacktrackController, RoomBacktrackController.patchRedirect, false, 18120).isSupported) {
                    return;
                }
                // Stops animators from any earlier attempt so that only one pair drives progress
                // and timeout.
                roomBacktrackController.cancelAnimators();
                roomBacktrackController.progressAnimator = ValueAnimator.ofInt(0, 100).setDuration(1000 * progressDuration.longValue());
                roomBacktrackController.progressAnimator.addUpdateListener(animatorUpdateListener);
                roomBacktrackController.progressAnimator.start();
                roomBacktrackController.timeoutAnimator = ValueAnimator.ofInt(0, 100).setDuration(1000 * timeoutDuration.longValue());
                roomBacktrackController.timeoutAnimator.addListener(animatorListenerAdapter);
                roomBacktrackController.timeoutAnimator.start();
            }
        }, new BacktrackErrorConsumer(this));
    }

    /**
     * Runs only from BACKTRACK_DONE. It downloads every segment, joins them into one file, moves
     * that file to a timestamped draft path and imports it.
     */
    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final void saveDraft(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 18131).isSupported || !isInState(BacktrackController.State.BACKTRACK_DONE)) {
            return;
        }
        changeState(BacktrackController.State.BACKTRACK_DONE, BacktrackController.State.SAVE_DRAFT);
        List downloadPairs = new ArrayList();
        String[] segmentPaths = new String[this.backtrackMessage.tsUrls.size()];
        ArrayList tempFiles = new ArrayList();
        for (int i = 0; i < this.backtrackMessage.tsUrls.size(); i++) {
            String url = this.backtrackMessage.tsUrls.get(i);
            // The index prefix keeps segments ordered and distinct even when URLs share a last
            // path segment. For example, ".../seg.ts" at index 2 becomes saveDir/2_seg.ts.
            String segmentPath = this.saveDir + File.separator + i + "_" + Uri.parse(url).getLastPathSegment();
            downloadPairs.add(new Pair(url, segmentPath));
            segmentPaths[i] = segmentPath;
            tempFiles.add(segmentPath);
        }
        final String mergedPath = this.saveDir + File.separator + this.backtrackMessage.executionId + ".mp4";
        // The millisecond timestamp gives each save its own draft file, separate from the shared
        // merged file.
        final String draftPath = this.saveDir + File.separator + this.backtrackMessage.executionId + "_" + System.currentTimeMillis() + ".mp4";
        // The segment paths and merged path are handed to the error and completion handlers as the
        // temporary files of this run.
        tempFiles.add(mergedPath);
        Observable downloadFiles = downloadFiles(downloadPairs);
        Observable concatSegments = concatSegments(segmentPaths, mergedPath);
        Observable copyFile = copyFile(mergedPath, draftPath);
        PatchProxyResult importResult = PatchProxy.proxy(new Object[]{context, draftPath}, this, patchRedirect, false, 18133);
        Observable importVideo;
        if (importResult.isSupported) {
            importVideo = (Observable) importResult.result;
        } else {
            importVideo = Observable.create(new ImportVideoSubscriber(this, draftPath, context));
        }
        // concat subscribes to each step only after the previous one completes, so joining starts
        // after every download finishes.
        this.transferDisposable = Observable.concat(downloadFiles, concatSegments, copyFile, importVideo).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadProgressConsumer(this), new SaveDraftErrorConsumer(this, tempFiles), new SaveDraftCompleteAction(this, tempFiles));
    }

    /**
     * Same pipeline as saveDraft, but the joined file is moved straight to targetPath and nothing
     * is imported.
     */
    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final void startDownload(final String targetPath) {
        if (PatchProxy.proxy(new Object[]{targetPath}, this, patchRedirect, false, 18137).isSupported || !isInState(BacktrackController.State.BACKTRACK_DONE)) {
            return;
        }
        changeState(BacktrackController.State.BACKTRACK_DONE, BacktrackController.State.DOWNLOAD);
        List downloadPairs = new ArrayList();
        String[] segmentPaths = new String[this.backtrackMessage.tsUrls.size()];
        ArrayList tempFiles = new ArrayList();
        for (int i = 0; i < this.backtrackMessage.tsUrls.size(); i++) {
            String url = this.backtrackMessage.tsUrls.get(i);
            String segmentPath = this.saveDir + File.separator + i + "_" + Uri.parse(url).getLastPathSegment();
            downloadPairs.add(new Pair(url, segmentPath));
            segmentPaths[i] = segmentPath;
            tempFiles.add(segmentPath);
        }
        final String mergedPath = this.saveDir + File.separator + this.backtrackMessage.executionId + ".mp4";
        tempFiles.add(mergedPath);
        this.transferDisposable = Observable.concat(downloadFiles(downloadPairs), concatSegments(segmentPaths, mergedPath), copyFile(mergedPath, targetPath)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BacktrackProgressConsumer(this), new DownloadErrorConsumer(this, tempFiles), new DownloadCompleteAction(this, tempFiles, targetPath));
    }

    /**
     * Only from BACKTRACK_DONE. The stored backtrackMessage is kept, so getters still report the
     * last clip.
     */
    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18130).isSupported || !isInState(BacktrackController.State.BACKTRACK_DONE)) {
            return;
        }
        changeState(BacktrackController.State.BACKTRACK_DONE, BacktrackController.State.IDLE);
    }

    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final BacktrackController.State getState() {
        return this.state;
    }

    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final int getAnimatedProgress() {
        // Returns 0 before the first response and after cancelAnimators has cleared the animator.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18122);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (this.progressAnimator == null) {
            return 0;
        }
        return ((Integer) this.progressAnimator.getAnimatedValue()).intValue();
    }

    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final int getProgress() {
        return this.progress;
    }

    /**
     * The difference of the message's end and start times, in the message's own units; 0 before
     * any clip is stored.
     */
    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final long getDuration() {
        if (this.backtrackMessage == null) {
            return 0L;
        }
        return this.backtrackMessage.endTime - this.backtrackMessage.startTime;
    }

    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final String getRecordUrl() {
        // Returns an empty string rather than null while no clip is stored.
        return this.backtrackMessage == null ? "" : this.backtrackMessage.m3u8Url;
    }

    /**
     * Stops animators, disposes the query, transfer and pending subscriptions, and detaches from
     * messages. It then clears messageManager and dataCenter.
     */
    @Override // com.bytedance.android.livesdkapi.depend.live.BacktrackController
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18121).isSupported) {
            return;
        }
        cancelAnimators();
        if (this.queryDisposable != null && !this.queryDisposable.isDisposed()) {
            this.queryDisposable.dispose();
        }
        if (this.transferDisposable != null && !this.transferDisposable.isDisposed()) {
            this.transferDisposable.dispose();
        }
        if (this.pendingDisposable != null && !this.pendingDisposable.isDisposed()) {
            this.pendingDisposable.dispose();
        }
        this.messageManager.removeMessageListener(this);
        this.messageManager = null;
        this.dataCenter = null;
    }

    @Override // com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
    public final void onMessage(IMessage message) {
        // Ignores null messages and other message types without logging.
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 18118).isSupported || message == null || message.getIntType() != MessageType.ANCHOR_BACK_RECORD_MESSAGE.getIntType()) {
            return;
        }
        // A message outside BACKTRACK_DOING, or with another execution id, is logged and dropped
        // without changing state.
        if (!isInState(BacktrackController.State.BACKTRACK_DOING)) {
            reportEvent("handle message error", "check state error, current state: " + this.state);
            return;
        }
        AnchorBackRecordMessage anchorBackRecordMessage = (AnchorBackRecordMessage) message;
        if (!TextUtils.equals(this.backtrackInfo.executionId, anchorBackRecordMessage.executionId)) {
            reportEvent("handle message error", "check executionId error, current id: " + this.backtrackInfo.executionId + ", message id: " + anchorBackRecordMessage.executionId);
            return;
        }
        // The message matches this attempt, so the animators stop here before validation; an
        // invalid message therefore cannot also trigger a timeout.
        cancelAnimators();
        // A clip needs a success flag, a playlist URL and at least one segment URL; otherwise the
        // attempt reverts to IDLE.
        if (!anchorBackRecordMessage.succeeded || TextUtils.isEmpty(anchorBackRecordMessage.m3u8Url) || CollectionUtils.isEmpty(anchorBackRecordMessage.tsUrls)) {
            reportEvent("handle message error", "invalid message, executionId: " + anchorBackRecordMessage.executionId + ", success: " + anchorBackRecordMessage.succeeded);
            changeState(BacktrackController.State.BACKTRACK_DOING, BacktrackController.State.IDLE);
            return;
        }
        this.backtrackMessage = anchorBackRecordMessage;
        changeState(BacktrackController.State.BACKTRACK_DOING, BacktrackController.State.BACKTRACK_DONE);
    }

    /**
     * Observable.create defers the download until concat subscribes to this step.
     */
    private Observable<Integer> downloadFiles(List<Pair<String, String>> downloadPairs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{downloadPairs}, this, patchRedirect, false, 18119);
        return proxyResult.isSupported ? (Observable) proxyResult.result : Observable.create(new BatchTaskSubscriber(this, downloadPairs));
    }

    private Observable<Integer> concatSegments(String[] segmentPaths, String outputPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{segmentPaths, outputPath}, this, patchRedirect, false, 18112);
        // Joining and moving files are subscribed on the io scheduler to keep file work off the
        // caller's thread.
        return proxyResult.isSupported ? (Observable) proxyResult.result : Observable.create(new VideoConcatSubscriber(this, segmentPaths, outputPath)).subscribeOn(Schedulers.io());
    }

    private Observable<Integer> copyFile(String sourcePath, String targetPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourcePath, targetPath}, this, patchRedirect, false, 18126);
        return proxyResult.isSupported ? (Observable) proxyResult.result : Observable.create(new RenameFileOnSubscribe(this, targetPath, sourcePath)).subscribeOn(Schedulers.io());
    }

    /** Moves the file at sourcePath to destPath (the clip's last step): 100 when done. */
    void doRenameFile(String destPath, String sourcePath, io.reactivex.ObservableEmitter<Integer> emitter) {
        File source = new File(sourcePath);
        File dest = new File(destPath);
        // Creates missing parent directories first, because renameTo fails when the destination
        // folder does not exist.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        // File.renameTo returns false instead of throwing, for example across file systems, so
        // false becomes an emitter error.
        if (source.renameTo(dest)) {
            emitter.onNext(100);
            emitter.onComplete();
        } else {
            emitter.onError(createError("rename " + sourcePath + " to " + destPath + " failed."));
        }
    }

    /**
     * Unless patched, failures are plain RuntimeExceptions that carry only the message.
     */
    public final Exception createError(String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 18115);
        return proxyResult.isSupported ? (Exception) proxyResult.result : new RuntimeException(message);
    }

    /**
     * Logs under "ttlive_anchor_backtrack". The execution id is empty until a server response has
     * been stored.
     */
    public final void reportEvent(String eventName, String eventInfo) {
        if (PatchProxy.proxy(new Object[]{eventName, eventInfo}, this, patchRedirect, false, 18117).isSupported) {
            return;
        }
        HashMap eventParams = new HashMap();
        eventParams.put("event_name", eventName);
        eventParams.put("event_info", eventInfo);
        eventParams.put("execution_id", this.backtrackInfo == null ? "" : this.backtrackInfo.executionId);
        RoomJsonProvider.getInstance().log("ttlive_anchor_backtrack", eventParams);
    }

    /**
     * Records a transition without a reason.
     */
    public final void changeState(BacktrackController.State previousState, BacktrackController.State currentState) {
        if (PatchProxy.proxy(new Object[]{previousState, currentState}, this, patchRedirect, false, 18128).isSupported) {
            return;
        }
        changeStateWithReason(previousState, currentState, null);
    }

    /**
     * previousState is taken from the caller and not checked against the current state. It is
     * logged and published alongside the new state.
     */
    void changeStateWithReason(BacktrackController.State previousState, BacktrackController.State currentState, String reason) {
        if (PatchProxy.proxy(new Object[]{previousState, currentState, reason}, this, patchRedirect, false, 18125).isSupported) {
            return;
        }
        reportEvent("state_change", "pre state: " + previousState + ", cur state: " + currentState);
        this.state = currentState;
        if (this.dataCenter != null) {
            this.dataCenter.put("data_backtrack_state_changed", new StateChange(previousState, currentState, reason));
        }
    }

    /**
     * Stores the value for getProgress and publishes it as an OperationProgress event while the
     * DataCenter is still set.
     */
    void updateProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, patchRedirect, false, 18138).isSupported) {
            return;
        }
        this.progress = progress;
        if (this.dataCenter != null) {
            this.dataCenter.put("data_backtrack_operation_progress_changed", new OperationProgress(progress));
        }
    }

    boolean isInState(BacktrackController.State state) {
        return state == this.state;
    }

    /** changeStateWithReason (the reason is the clip's path), isInState, reportEvent and cleanupFiles under the names the transfer callbacks use. */
    void changeState(BacktrackController.State previousState, BacktrackController.State currentState, String path) {
        changeStateWithReason(previousState, currentState, path);
    }

    boolean isState(BacktrackController.State state) {
        return isInState(state);
    }

    void log(String eventName, String eventInfo) {
        reportEvent(eventName, eventInfo);
    }

    void clearFiles(List<String> paths) {
        cleanupFiles(paths);
    }

    /**
     * Null or empty lists are skipped. The paths go to FileDeleteTask as a single String array
     * argument.
     */
    void cleanupFiles(List<String> paths) {
        if (PatchProxy.proxy(new Object[]{paths}, this, patchRedirect, false, 18127).isSupported || CollectionUtils.isEmpty(paths)) {
            return;
        }
        new com.bytedance.android.livesdk.chatroom.record.FileDeleteTask().execute(new String[][]{paths.toArray(new String[0])});
    }

    /**
     * Listeners are removed before cancel, because ValueAnimator.cancel calls onAnimationEnd.
     * Without this, the timeout listener would report a timeout and revert to IDLE. Nulling the
     * fields makes getAnimatedProgress return 0.
     */
    void cancelAnimators() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18132).isSupported) {
            return;
        }
        if (this.progressAnimator != null) {
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();
            this.progressAnimator = null;
        }
        if (this.timeoutAnimator != null) {
            this.timeoutAnimator.removeAllListeners();
            this.timeoutAnimator.cancel();
            this.timeoutAnimator = null;
        }
    }
}
