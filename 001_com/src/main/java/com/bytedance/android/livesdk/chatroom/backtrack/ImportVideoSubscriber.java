/*
 * Starts a host-side import check on a video file when its Observable is subscribed. A
 * LivePublishModel carries the path and a maxDuration limit. The result goes to a
 * PublishImportCallback that holds the controller, emitter, path, host business service and
 * context. Whether the stream emits, completes or fails is therefore decided in that callback, not
 * here.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.content.Context;

import com.bytedance.android.live.base.model.publish.LivePublishModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ImportVideoSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final Context context;
    private final RoomBacktrackController manager;
    private final String path;

    ImportVideoSubscriber(RoomBacktrackController manager, String path, Context context) {
        this.manager = manager;
        this.path = path;
        this.context = context;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        if (PatchProxy.proxy(new Object[]{observableEmitter}, this, patchRedirect, false, 18090).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        String path = this.path;
        Context context = this.context;
        if (!PatchProxy.proxy(new Object[]{path, context, observableEmitter}, manager, RoomBacktrackController.patchRedirect, false, 18113).isSupported) {
            // The host business service is looked up through ServiceManager on each subscription.
            IHostBusiness business = ServiceManager.getService(IHostBusiness.class);
            LivePublishModel model = new LivePublishModel();
            // Only the video path and maxDuration are set on the model. Its other fields keep
            // their defaults.
            model.setVideoPath(path);
            model.maxDuration = 360000;
            // The same path, context and business instance go to the callback, so its follow-up
            // step can reuse them without a second lookup.
            business.checkImportVideo(context, model,
                    new PublishImportCallback(manager, observableEmitter, path, business, context));
        }
    }
}
