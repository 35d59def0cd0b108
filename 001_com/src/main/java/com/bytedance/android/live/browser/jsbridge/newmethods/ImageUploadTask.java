package com.bytedance.android.live.browser.jsbridge.newmethods;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.model.user.UriModel;
import com.bytedance.android.live.browser.api.UploadApi;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.mime.FileTypedData;
import com.bytedance.retrofit2.mime.MultipartBuilder;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * A picked picture's upload to the live server for a page's fragment (the part "data", as
 * "uploadPhoto" sends it): each try is counted, a failed one goes through {@link UploadRetryMapper},
 * a finished one tells the listener the server's uri with the local path, a failure shows and
 * resets the task.
 */
public final class ImageUploadTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told of the task's end: the uploaded picture, or a reset after a failure. */
    public interface UploadListener {
        void onUploaded(UriModel model, String path);

        void onReset();
    }

    public Fragment fragment;
    public Disposable disposable;
    public int retryCount;
    private final UploadListener listener;

    public ImageUploadTask(Fragment fragment, UploadListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public void upload(String path) {
        File file = new File(path);
        MultipartBuilder body = new MultipartBuilder();
        body.addPart("data", new FileTypedData("multipart/form-data", file));
        ApiServiceProvider.getInstance().getService(UploadApi.class).upload(body)
                .doOnSubscribe(d -> retryCount++)
                .retryWhen(new UploadRetryMapper(this, file))
                .compose(RxUtils.<ApiResponse2<UriModel>>createSubject())
                .subscribe(new ImageUploadTask$1(this, path, file));
    }

    void finishUpload(UriModel data, String path) {
        disposable = null;
        listener.onUploaded(data, path);
    }

    void resetTask() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        retryCount = 0;
        listener.onReset();
    }

    /** Lets go of an upload still running. */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
        fragment = null;
    }
}
