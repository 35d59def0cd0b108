/*
 * Joins several video files into one output file through the host's concatVideo when its
 * Observable is subscribed. A result of zero counts as success: it emits one progress value of 95
 * and completes. Any other result, or an exception from the host call, ends the stream with an
 * error instead. The work runs inside subscribe, on the subscribing thread.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class VideoConcatSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomBacktrackController manager;
    private final String[] paths;
    private final String outputPath;

    VideoConcatSubscriber(RoomBacktrackController manager, String[] inputList, String outputPath) {
        this.manager = manager;
        this.paths = inputList;
        this.outputPath = outputPath;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        if (PatchProxy.proxy(new Object[]{observableEmitter}, this, patchRedirect, false, 18097).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        String[] paths = this.paths;
        String outputPath = this.outputPath;
        if (!PatchProxy.proxy(new Object[]{paths, outputPath, observableEmitter}, manager, RoomBacktrackController.patchRedirect, false, 18139).isSupported) {
            try {
                int concatResult = ServiceManager.getService(IHostAction.class).concatVideo(paths, outputPath);
                // Zero is the only success value. For example, a result of -2 produces the error
                // message "concat failed with result -2."
                if (concatResult == 0) {
                    // 95 is emitted just before onComplete, so this step gives subscribers exactly
                    // one progress value.
                    observableEmitter.onNext(95);
                    observableEmitter.onComplete();
                    return;
                }
                StringBuilder builder = new StringBuilder("concat failed with result ");
                builder.append(concatResult);
                builder.append(".");
                // The controller's createError turns the text into the Throwable that is passed to
                // onError.
                observableEmitter.onError(manager.createError(builder.toString()));
                return;
            } catch (Exception e) {
                // Any exception from the service lookup or from concatVideo goes to onError
                // instead of escaping subscribe.
                observableEmitter.onError(e);
                return;
            }
        }
    }
}
