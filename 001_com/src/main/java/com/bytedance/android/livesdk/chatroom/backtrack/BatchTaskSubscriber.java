/*
 * Supplies the body of an Observable that downloads the given files when it is subscribed. The
 * emitter is wrapped with the controller in a DownloadEmitterCallback. The BatchDownloader
 * therefore reports through that callback and does not hold the emitter directly. Nothing runs
 * until subscription, and each subscribe call builds its own downloader.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Deferred download: on subscribe, builds a BatchDownloader over the files and starts it.
 */
public final class BatchTaskSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomBacktrackController manager;
    private final List files;

    BatchTaskSubscriber(RoomBacktrackController manager, List files) {
        this.manager = manager;
        this.files = files;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        if (PatchProxy.proxy(new Object[]{observableEmitter}, this, patchRedirect, false, 18096).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        List files = this.files;
        if (!PatchProxy.proxy(new Object[]{files, observableEmitter}, manager, RoomBacktrackController.patchRedirect, false, 18109).isSupported) {
            BatchDownloader task = new BatchDownloader(files,
                    new DownloadEmitterCallback(manager, observableEmitter));
            // The downloader's start step has its own patch hook. When a patch claims it, the
            // start logic below is replaced and this method returns without touching running.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], task, BatchDownloader.patchRedirect, false, 18033);
            if (result.isSupported) {
                BatchDownloader patchedTask = (BatchDownloader) result.result;
                return;
            }
            // the task is started only once
            if (task.running) {
                return;
            }
            // The flag is set before downloadNext runs. A later start request on the same
            // downloader then returns at the check above.
            task.running = true;
            // downloadNext begins the work. The callback built above is what holds the emitter.
            task.downloadNext();
        }
    }
}
