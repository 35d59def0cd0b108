/*
 * Takes the server's answer to one cover upload and hands it back to its CoverUploadHost. A
 * response whose data carries a uri logs how long the upload took and passes that uri, with the
 * local path, to onUploadSucceeded. A response without data or uri, or a stream error, goes to
 * onUploadFailed. Either way the host hides the upload's progress view.
 */
package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.base.model.user.UriModel;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.analytics.EventTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * The cover upload's answer: the server's uri of the picture becomes the cover (the upload's time
 * logged), an answer without one or an error fails the upload.
 */
final class CoverUploadHost$1 implements Observer<ApiResponse2<UriModel>> {
    private final CoverUploadHost host;
    /**
     * Compared with System.currentTimeMillis, so it must come from the same clock: sent at 1000
     * and answered at 3500 logs a duration of "2500".
     */
    private final long startTime;
    private final String path;

    CoverUploadHost$1(CoverUploadHost host, long startTime, String path) {
        this.host = host;
        this.startTime = startTime;
        this.path = path;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse2<UriModel> response) {
        // Either null would otherwise make a null cover; such an answer fails through the same
        // path as a network error, so the anchor sees the same toast.
        if (response.data == null || response.data.uri == null) {
            host.onUploadFailed(new Exception("cover upload answered no uri"));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        EventTracker.getInstance().track("livesdk_cover_upload_success", params);
        host.onUploadSucceeded(response.data.uri, path);
    }

    @Override
    public void onError(Throwable e) {
        host.onUploadFailed(e);
    }

    @Override
    public void onComplete() {
    }
}
