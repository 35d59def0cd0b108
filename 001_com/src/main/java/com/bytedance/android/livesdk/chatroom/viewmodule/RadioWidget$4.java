/*
 * Image-picker callback that uploads a chosen picture as the room cover. It shows the loading view
 * and, if the file exists, sends it as a multipart "image/jpeg" part through the presenter's
 * upload API. Results go to the presenter's response and error consumers. A cancel or a missing
 * file dismisses the loading view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.room.picker.ImagePickerCallback;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.presenter.RadioErrorConsumer;
import com.bytedance.android.livesdk.chatroom.presenter.RadioResponseConsumer;
import com.bytedance.android.livesdk.chatroom.presenter.RadioViewPresenter;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class RadioWidget$4 implements ImagePickerCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RadioWidget widget;

    RadioWidget$4(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void onPicked(String path, String uri) {
        if (!PatchProxy.proxy(new Object[]{path, uri}, this, patchRedirect, false, 24305).isSupported) {
            // The loading view is shown first; when the file exists it stays up after this method
            // returns while the upload runs.
            this.widget.loadingView.show();
            RadioViewPresenter radioViewPresenter = this.widget.presenter;
            // Upload the picked image as the new room cover
            if (!PatchProxy.proxy(new Object[]{path}, radioViewPresenter, RadioViewPresenter.patchRedirect, false, 20429).isSupported) {
                File file = new File(path);
                // A path that points to no file skips the upload and dismisses the loading view at
                // once.
                if (file.exists()) {
                    MultipartTypedOutput multipartOutput = new MultipartTypedOutput();
                    multipartOutput.addPart("file", new TypedFile("image/jpeg", file));
                    long roomId = (Long) radioViewPresenter.dataCenter.get("data_room_id");
                    // When no user is stored in the data center, 0 is sent as the user id; the
                    // request is bound to the presenter's autoDispose lifecycle.
                    User user = (User) radioViewPresenter.dataCenter.get("data_user_in_room");
                    ((AutoDisposeSingle) AppDependenciesImpl.getInstance().getNetworkClient().create(RadioViewPresenter.UploadCoverApi.class).upload(multipartOutput, roomId, user != null ? user.getId() : 0L).as(radioViewPresenter.autoDispose())).subscribe(new RadioResponseConsumer(radioViewPresenter), new RadioErrorConsumer(radioViewPresenter));
                } else {
                    this.widget.loadingView.dismiss();
                }
            }
            // The confirm event is logged whether or not an upload was started, but only when the
            // outer proxy check lets the body run.
            EventTracker.getInstance().sendLog("background_pic_confirm", new ReportBuilder().eventType("live_take_detail").eventBelong("live_take"), Room.class);
        }
    }

    @Override
    public final void onCancel() {
        // Cancelling only dismisses the loading view; nothing is uploaded or logged.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24304).isSupported) {
            this.widget.loadingView.dismiss();
        }
    }
}
