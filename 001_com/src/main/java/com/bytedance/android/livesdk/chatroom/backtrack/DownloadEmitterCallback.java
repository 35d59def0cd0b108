/*
 * Relays a batch download's callbacks into an RxJava emitter. Progress is scaled and emitted
 * through onNext, completion ends the stream, and failure ends it with the downloader's exception.
 * When that exception is null, the controller builds a generic error instead; that is the
 * controller's only use here.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.downloader.exception.BaseException;

import io.reactivex.ObservableEmitter;

import java.util.List;

/**
 * Holds the emitter of one download step and the controller that supplies fallback errors.
 */
public final class DownloadEmitterCallback implements BatchDownloader.DownloadCallback {
    public static ChangeQuickRedirect patchRedirect;
    final ObservableEmitter emitter;
    final RoomBacktrackController controller;

    DownloadEmitterCallback(RoomBacktrackController roomBacktrackController, ObservableEmitter observableEmitter) {
        this.controller = roomBacktrackController;
        this.emitter = observableEmitter;
    }

    /**
     * Maps the downloader's progress onto 0–90 with integer arithmetic. For example, 50 becomes
     * 45, and 33 becomes 29 because 2970 / 100 truncates.
     */
    @Override // com.bytedance.android.livesdk.chatroom.backtrack.BatchDownloader.DownloadCallback
    public final void onProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, patchRedirect, false, 18103).isSupported) {
            return;
        }
        // Downloading covers the first 90 percent of the overall progress
        this.emitter.onNext(Integer.valueOf((progress * 90) / 100));
    }

    /**
     * The list of finished pairs is ignored; completing the emitter is enough for a following step
     * to start.
     */
    @Override // com.bytedance.android.livesdk.chatroom.backtrack.BatchDownloader.DownloadCallback
    public final void onComplete(List<Pair<String, String>> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 18102).isSupported) {
            return;
        }
        this.emitter.onComplete();
    }

    /**
     * Prefers the downloader's own exception; a null one becomes a RuntimeException with the
     * message "download failed.".
     */
    @Override // com.bytedance.android.livesdk.chatroom.backtrack.BatchDownloader.DownloadCallback
    public final void onError(List<Pair<String, String>> list, BaseException baseException) {
        if (PatchProxy.proxy(new Object[]{list, baseException}, this, patchRedirect, false, 18104).isSupported) {
            return;
        }
        this.emitter.onError(baseException == null ? this.controller.createError("download failed.") : baseException);
    }
}
