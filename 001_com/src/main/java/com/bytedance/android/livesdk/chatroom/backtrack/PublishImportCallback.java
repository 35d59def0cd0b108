/*
 * Handles the result of checking an imported clip file. A failed check ends the emitter with an
 * error that carries the code and message. A successful check builds a publish model from the room
 * in the controller's data center and the controller's backtrack message, then passes it with the
 * video path to the host's publishVideo. The nested publish callback finishes the stream: it emits
 * 100 and completes on success, or ends it with a "save draft failed." error. The controller must
 * still hold its dataCenter and backtrackMessage when onSuccess runs.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.content.Context;
import android.graphics.RectF;

import com.bytedance.android.live.base.model.publish.ImportCallback;
import com.bytedance.android.live.base.model.publish.LivePublishModel;
import com.bytedance.android.live.base.model.publish.PublishCallback;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;

/**
 * Keeps everything onSuccess needs to publish: the emitter, host, context, file path and
 * controller.
 */
public final class PublishImportCallback implements ImportCallback {
    public static ChangeQuickRedirect patchRedirect;
    final Context context;
    final ObservableEmitter emitter;
    final IHostBusiness hostBusiness;
    final String videoPath;
    final RoomBacktrackController controller;

    PublishImportCallback(RoomBacktrackController roomBacktrackController, ObservableEmitter observableEmitter, String videoPath, IHostBusiness iHostBusiness, Context context) {
        this.controller = roomBacktrackController;
        this.emitter = observableEmitter;
        this.videoPath = videoPath;
        this.hostBusiness = iHostBusiness;
        this.context = context;
    }

    @Override // com.bytedance.android.live.base.model.publish.ImportCallback
    public final void onError(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, patchRedirect, false, 18107).isSupported) {
            return;
        }
        // For example, code 3 with message "bad" produces "check file error, info is 3-bad".
        this.emitter.onError(this.controller.createError("check file error, info is " + code + "-" + message));
    }

    @Override // com.bytedance.android.live.base.model.publish.ImportCallback
    public final void onSuccess(boolean z) {
        if (PatchProxy.proxy(new Object[]{(byte) 1}, this, patchRedirect, false, 18108).isSupported) {
            return;
        }
        // Reads the room directly and calls getOwner on it, so "data_room" must be present in the
        // data center.
        Room room = (Room) this.controller.dataCenter.get("data_room");
        LivePublishModel livePublishModel = new LivePublishModel();
        livePublishModel.setVideoPath(this.videoPath);
        livePublishModel.anchor = room.getOwner();
        livePublishModel.type = 2;
        livePublishModel.setUserInfoRectF(new RectF());
        livePublishModel.room = room;
        livePublishModel.isAnchor = true;
        // Start and end times come from the message stored by the controller's onMessage.
        // saveDraft only runs after that message has been stored.
        livePublishModel.startTime = this.controller.backtrackMessage.startTime;
        livePublishModel.endTime = this.controller.backtrackMessage.endTime;
        livePublishModel.publishMode = 2;
        livePublishModel.maxDuration = 360000;
        this.hostBusiness.publishVideo(this.context, livePublishModel, new PublishCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.bytedance.android.live.base.model.publish.PublishCallback
            public final void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18106).isSupported) {
                    return;
                }
                // Emits 100 before completing, so subscribers see a finished value ahead of the
                // completion signal.
                PublishImportCallback.this.emitter.onNext(100);
                PublishImportCallback.this.emitter.onComplete();
            }

            @Override // com.bytedance.android.live.base.model.publish.PublishCallback
            public final void onError() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18105).isSupported) {
                    return;
                }
                // A failed publish becomes a RuntimeException carrying this fixed message.
                PublishImportCallback.this.emitter.onError(PublishImportCallback.this.controller.createError("save draft failed."));
            }
        });
    }
}
