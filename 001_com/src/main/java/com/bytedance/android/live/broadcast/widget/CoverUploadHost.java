package com.bytedance.android.live.broadcast.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ImagePicker;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The upload side of the start-live cover picker: the picture the anchor picks with the host's
 * picker is uploaded (CoverUploader) while the progress shows; the uri the server gives is the
 * room's cover, and a failed upload is told.
 */
public abstract class CoverUploadHost extends LiveWidget {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UploadProgress uploadProgress = new UploadProgress();
    /** The picked picture's uri, set once its upload is sent. */
    public String cover;
    /** The server's uri of the uploaded cover; null until one is uploaded. */
    public String coverUri;
    /** The cover mode: 1 the automatic cover, 2 the one the anchor chose. */
    public long coverMode;

    /** The anchor asks to change the cover: the host's picker opens and its pick is uploaded. */
    public void onUpdateCoverClick() {
        ILiveSDKService sdk = ServiceManager.getService(ILiveSDKService.class);
        if (sdk == null || !(context instanceof Activity)) {
            return;
        }
        ImagePicker picker = sdk.createImagePicker((Activity) context, null, "live_take_page", 3, 4, 0, 0,
                new CoverUploader(this), null);
        if (picker != null) {
            picker.show();
        }
    }

    public void onCoverModeChanged(long mode) {
        coverMode = mode;
    }

    /** The server took the picture at path under uri. */
    public void onUploadSucceeded(String uri, String path) {
        uploadProgress.end();
        coverUri = uri;
    }

    /** Drops the cover: the room goes live with none. */
    public void reset() {
        cover = null;
        coverUri = null;
    }

    /** Lets the upload's progress view go. */
    public void release() {
        uploadProgress.end();
        uploadProgress.view = null;
    }

    public void onUploadFailed(Throwable error) {
        uploadProgress.end();
        Toast.makeText(context, R.string.ttlive_cover_upload_failed, Toast.LENGTH_SHORT).show();
    }

    /** The upload's progress view, shown from start() to end(). */
    public static final class UploadProgress {
        public View view;

        public void start() {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        public void end() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
