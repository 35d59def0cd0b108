/*
 * Drives an IRecorderManager taken from the AudioConfig to record into an MP4 file and relays its
 * lifecycle to a single RecordListener. The constructor gives the screen capture Intent to the
 * recorder and picks up the recorder's Config, and setConfig and getConfig translate between
 * RecordConfig and that Config. startRecording checks its inputs, resolves the output file, calls
 * onPrepare, then schedules the real start 500 ms later through RecordStartConsumer.
 * RecordErrorConsumer and RecorderEventForwarder report back through notifyError and the listener,
 * and stop cancels a pending start and stops the recorder.
 */
package com.bytedance.android.livesdk.recorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public final class LiveRecordController implements RecordController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The Config handed to the recorder at start; it stays null when there is no recorder manager,
     * until setConfig creates one.
     */
    IRecorderManager.Config config;
    /**
     * The subscription for the delayed start, kept so that stop or a later startRecording can
     * cancel a start that has not yet fired.
     */
    private Disposable disposable;
    private AudioConfig host;
    /**
     * Read by the forwarder and consumers when events arrive; while it is null, events are
     * dropped.
     */
    RecordListener listener;
    private String TAG = "LiveRecordController";
    IRecorderManager recorderManager;
    /**
     * Copied from RecordConfig.type and passed as the last argument to IRecorderManager.start.
     */
    int recordType;

    public LiveRecordController(Intent intent, Context context, AudioConfig audioConfig) {
        this.host = audioConfig;
        this.recorderManager = this.host.getRecorderManager();
        IRecorderManager iRecorderManager = this.recorderManager;
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{iRecorderManager, intent}, this, patchRedirect2, false, 38073).isSupported) {
            // The recorder keeps the screen capture intent in a private field
            try {
                // A missing field, failed access or null recorder manager throws here, and the
                // exception is swallowed, so construction continues without the intent being set.
                Field declaredField = iRecorderManager.getClass().getDeclaredField("mScreenIntent");
                declaredField.setAccessible(true);
                declaredField.set(iRecorderManager, intent);
            } catch (Exception unused) {
            }
        }
        IRecorderManager iRecorderManager2 = this.recorderManager;
        // setConfig later writes into this object instead of replacing it, so any Config fields
        // that RecordConfig lacks keep the values obtained here.
        this.config = iRecorderManager2 == null ? null : iRecorderManager2.getConfig();
    }

    @Override
    public final void stop() {
        IRecorderManager iRecorderManager;
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 38075).isSupported) {
            Disposable disposable2 = this.disposable;
            // Disposing first stops a start that is still waiting out its 500 ms delay, so it
            // cannot run after stop.
            if (disposable2 != null && !disposable2.isDisposed()) {
                this.disposable.dispose();
            }
            if (this.recorderManager != null && (iRecorderManager = this.recorderManager) != null) {
                iRecorderManager.stop();
            }
        }
    }

    /**
     * Passes an error code and exception to the listener, and with no listener the error is lost.
     * The controller produces -1 for bad arguments and -100 for a failure in the delayed start;
     * other codes come from the recorder.
     */
    public final void notifyError(int errorCode, Exception exc) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        boolean hasListener = false;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), exc}, this, patchRedirect2, false, 38084).isSupported) {
            if (this.listener != null) {
                hasListener = true;
            }
            if (hasListener && this.listener != null) {
                this.listener.onError(errorCode, exc);
            }
        }
    }

    /**
     * Copies each RecordConfig field into the recorder Config, creating one if none exists;
     * recordConfig must not be null. The values are read when the delayed start runs.
     */
    @Override
    public final void setConfig(RecordConfig recordConfig) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{recordConfig}, this, patchRedirect2, false, 38078).isSupported) {
            if (this.config == null) {
                this.config = new IRecorderManager.Config();
            }
            this.config.havaVideo = recordConfig.haveVideo;
            this.config.videoWidth = recordConfig.videoWidth;
            this.config.videoHeight = recordConfig.videoHeight;
            this.config.videoBitrate = recordConfig.videoBitrate;
            this.config.videoFps = recordConfig.videoFps;
            this.config.videoProfileHigh = recordConfig.videoProfileHigh;
            this.config.haveAudio = recordConfig.haveAudio;
            this.config.audioSample = recordConfig.audioSample;
            this.config.audioChannel = recordConfig.audioChannel;
            this.config.audioBitrate = recordConfig.audioBitrate;
            this.config.useMediaMuxer = recordConfig.useMediaMuxer;
            this.recordType = recordConfig.type;
        }
    }

    @Override
    public final void setListener(RecordListener recordListener) {
        this.listener = recordListener;
    }

    /**
     * Builds a new RecordConfig on each call, so editing it changes nothing until it is passed to
     * setConfig. With no Config it returns the defaults: video and audio on and every number zero.
     */
    @Override
    public final RecordConfig getConfig() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 38072);
        if (result.isSupported) {
            return (RecordConfig) result.result;
        }
        RecordConfig recordConfig = new RecordConfig();
        if (this.config == null) {
            return recordConfig;
        }
        recordConfig.haveVideo = this.config.havaVideo;
        recordConfig.videoWidth = this.config.videoWidth;
        recordConfig.videoHeight = this.config.videoHeight;
        recordConfig.videoBitrate = this.config.videoBitrate;
        recordConfig.videoFps = this.config.videoFps;
        recordConfig.videoProfileHigh = this.config.videoProfileHigh;
        recordConfig.haveAudio = this.config.haveAudio;
        recordConfig.audioSample = this.config.audioSample;
        recordConfig.audioChannel = this.config.audioChannel;
        recordConfig.audioBitrate = this.config.audioBitrate;
        recordConfig.useMediaMuxer = this.config.useMediaMuxer;
        // type is reported as the recordType stored by setConfig.
        recordConfig.type = this.recordType;
        return recordConfig;
    }

    /**
     * The listener receives onError without any onPrepare when the arguments are rejected.
     */
    @Override
    public final void startRecording(String path) {
        boolean isDirectory = false;
        boolean hasListener = false;
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{path}, this, patchRedirect2, false, 38080).isSupported) {
            // Any of these three being missing sends error -1 and returns before anything is
            // prepared or scheduled.
            if (this.config == null || TextUtils.isEmpty(path) || this.recorderManager == null) {
                notifyError(-1, new NullPointerException("Config or Path or RecorderManager must not be allowed to be null!"));
                return;
            }
            // A path not ending in .mp4 is treated as a directory for a generated file name
            if (!path.toLowerCase().endsWith(".mp4")) {
                isDirectory = true;
            }
            // Lower-casing makes the check ignore case, so a name ending in .MP4 is also used as a
            // file.
            String filePath = path;
            if (isDirectory) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(path);
                sb.append("/record_");
                sb.append(this.config.videoWidth);
                sb.append("x");
                sb.append(this.config.videoHeight);
                sb.append("@");
                sb.append(this.config.videoFps);
                sb.append("fps.mp4");
                filePath = sb.toString();
            }
            String outputPath = filePath;
            ChangeQuickRedirect patchRedirect3 = patchRedirect;
            // onPrepare is delivered synchronously, before the delayed start is scheduled.
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 38081).isSupported) {
                if (this.listener != null) {
                    hasListener = true;
                }
                if (hasListener && this.listener != null) {
                    this.listener.onPrepare();
                }
            }
            // A start still pending from an earlier call is cancelled, so only the latest path is
            // recorded.
            if (this.disposable != null && !this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
            // Observable.delay runs on RxJava's computation scheduler by default, so the recorder
            // start and its error callback run off the calling thread.
            this.disposable = Observable.just(Integer.valueOf(1)).delay(500, TimeUnit.MILLISECONDS).subscribe(new RecordStartConsumer(this, outputPath), new RecordErrorConsumer(this));
        }
    }
}
