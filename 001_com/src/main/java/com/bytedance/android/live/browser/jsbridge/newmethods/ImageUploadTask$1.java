/*
 * Receives the single result of an image upload for an ImageUploadTask, which passes in the local
 * path and file when it subscribes. The subscription handle goes back to the task. A success
 * labels the returned UriModel with the path and calls the task's finishUpload. An error is shown
 * to the user, and then the task may be reset.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import android.content.Context;

import com.bytedance.android.live.base.model.user.UriModel;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;

public final class ImageUploadTask$1 implements SingleObserver<ApiResponse2<UriModel>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The local path of the picked image; it becomes the response's label and is handed to
     * finishUpload.
     */
    final String uploadPath;
    final File uploadFile;
    final ImageUploadTask task;

    public ImageUploadTask$1(ImageUploadTask imageUploadTask, String str, File file) {
        this.task = imageUploadTask;
        this.uploadPath = str;
        this.uploadFile = file;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored on the task so that the task holds a handle to the pending upload.
        this.task.disposable = disposable;
    }

    @Override
    public void onSuccess(ApiResponse2<UriModel> uriModelApiResponse2) {
        if (PatchProxy.proxy(new Object[]{uriModelApiResponse2}, this, changeQuickRedirect,
                false, 6030).isSupported) {
            return;

        }
        // The UriModel gets the local path as its label before the task receives it along with the
        // same path.
        uriModelApiResponse2.data.label = uploadPath;
        this.task.finishUpload(uriModelApiResponse2.data, uploadPath);
    }

    @Override
    public void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 6029).isSupported) {
            return;

        }
        // The error is shown only while the task's fragment still has a context.
        Context context = this.task.fragment.getContext();
        if (context != null) {
            ErrorHelper.showError(context, throwable);
        }
        // An empty file with a retryCount under 10 ends here, without the toast or the reset. Any
        // other case falls through, for example a non-empty file or a retryCount of 10.
        if (uploadFile.length() <= 0 && this.task.retryCount < 10){
            return;
        }
        // Shows a fixed string resource, then resets the task.
        ToastUtils.showToast(2131572042);
        this.task.resetTask();
    }
}
