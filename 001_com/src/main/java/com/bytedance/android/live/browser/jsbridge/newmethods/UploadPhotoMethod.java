/*
 * Lets a page pick an image, checks it, uploads it and reports back its server uri and a local
 * url. invoke stores the size limit and opens an ImagePicker with this object as callback, and
 * onImagePicked validates the file and sends it as multipart form data. On success, finishUpload
 * releases the picker and returns an UploadResult. A cancel, a missing or oversized file, or a
 * failed upload each route through cancelPicker to finishWithFailure. onTerminate disposes the
 * pending upload and drops the fragment and the picker.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.model.user.UriModel;
import com.bytedance.android.live.browser.BrowserComponent;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.api.UploadApi;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ImagePicker;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.ies.web.jsbridge.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge.BridgeContext;
import com.bytedance.retrofit2.mime.FileTypedData;
import com.bytedance.retrofit2.mime.MultipartBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;

import javax.inject.Inject;

/**
 * js bridge 方法，选择并上传图片
 */

public final class UploadPhotoMethod extends AbstractJsMethod<UploadPhotoMethod.ImagePickerParams,
        UploadPhotoMethod.UploadResult> implements ImagePicker.ImagePickerCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in invoke and set to null once cancelPicker or finishUpload releases it;
     * onImagePicked expects it to be non-null.
     */
    public ImagePicker imagePicker;
    public Fragment fragment;
    /**
     * A byte limit that is compared with File.length() and set again on each invoke.
     */
    private int maxFileSize;
    @Inject
    public BrowserComponent component;
    /**
     * Handle to the upload in flight, set from the observer's onSubscribe so that onTerminate can
     * cancel it.
     */
    public Disposable disposable;

    public UploadPhotoMethod(Fragment fragment) {
        super();
        BrowserServiceImpl.Companion.getInstance().getJsMethodComponent().inject(this);
        this.fragment = fragment;
    }

    /**
     * Ends the call with failure after releasing the picker; the null check lets it still run when
     * the picker is already gone.
     */
    public final void cancelPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6020).isSupported) {
            return;
        }
        if (imagePicker != null) {
            imagePicker.release();
            imagePicker = null;
        }
        finishWithFailure();
    }

    @Override
    public void invoke(ImagePickerParams data, BridgeContext bridgeContext) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, bridgeContext}, this, changeQuickRedirect, false, 6022).isSupported) {
            return;
        }
        // A max_size of 0 or less means no limit. For example, 0 becomes Integer.MAX_VALUE, while
        // 2097152 keeps a 2 MB cap.
        maxFileSize = data.maxSize > 0 ? data.maxSize : Integer.MAX_VALUE;
        // The page's minimum sizes and aspect values go straight to the picker, and passing this
        // makes onImagePicked and onCancel the callbacks.
        imagePicker = ServiceManager.getService(ILiveSDKService.class)
                .createImagePicker(null,
                        fragment,
                        "upload_photo_method",
                        data.aspectX,
                        data.aspectY,
                        data.minWidth,
                        data.minHeight,
                        this,
                        null);

        imagePicker.show();
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6019).isSupported) {
            return;
        }
        cancelPicker();
    }

    @Override
    public void onImagePicked(final String path, String uri) {
        if (PatchProxy.proxy(new Object[]{path, uri}, this, changeQuickRedirect, false, 6021).isSupported) {
            return;
        }
        // The picker is closed here but released only later, in cancelPicker or finishUpload, once
        // the outcome is known.
        imagePicker.dismiss();
        File uploadFile = new File(path);
        if (!uploadFile.exists()) {
            cancelPicker();
            return;
        }
        // A file exactly at the limit is rejected too. The toast gives the limit in whole MB by
        // integer division: 5242880 gives 5, and 1500000 gives 1.
        if (uploadFile.length() >= maxFileSize) {
            ToastUtils.showToast(ResourceUtils.getAppStringWithArgs(2131571529, maxFileSize / 1024 / 1024));
            cancelPicker();
            return;
        }
        MultipartBuilder body = new MultipartBuilder();
        // The file is sent as a single part named "data".
        body.addPart("data", new FileTypedData("multipart/form-data", uploadFile));
        ApiServiceProvider.getInstance().getService(UploadApi.class)
                .upload(body).compose(RxUtils.<ApiResponse2<UriModel>>createSubject())
                .subscribe(new SingleObserver<ApiResponse2<UriModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        UploadPhotoMethod.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(ApiResponse2<UriModel> uriModelApiResponse2) {
                        // Inside the anonymous observer, this is the observer itself, while
                        // changeQuickRedirect is the enclosing class's static field.
                        if (PatchProxy.proxy(new Object[]{uriModelApiResponse2}, this, changeQuickRedirect,
                                false, 6017).isSupported) {
                            return;
                        }
                        // The label is set to the picked path before the result is built.
                        uriModelApiResponse2.data.label = path;
                        finishUpload(uriModelApiResponse2.data, path);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect,
                                false, 6016).isSupported) {
                            return;
                        }
                        Context context = fragment.getContext();
                        if (context != null) {
                            ErrorHelper.showError(context, throwable);
                        }
                        // A failed upload ends the call the same way as a cancel: the picker is
                        // released, then finishWithFailure runs.
                        cancelPicker();
                    }
                });
    }

    private void finishUpload(UriModel data, String path) {
        if (PatchProxy.proxy(new Object[]{data, path}, this, changeQuickRedirect, false, 6024).isSupported) {
            return;
        }
        if (imagePicker != null) {
            imagePicker.release();
            imagePicker = null;
        }
        // The result pairs the server-side uri from the response with a url that the component's
        // path converter makes from the local path.
        finishWithResult(new UploadResult(data.uri, component.getPathConverter().toUrl(path)));
    }

    @Override
    public void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6018).isSupported) {
            return;
        }
        // Cancels a pending upload so that its observer gets no callback after termination.
        if (disposable != null) {
            disposable.dispose();
        }
        fragment = null;
        if (imagePicker != null) {
            imagePicker.release();
        }
    }

    /**
     * Payload returned to the page, serialized with the keys "uri" and "url".
     */
    static final class UploadResult {
        @SerializedName("uri")
        String fileUri;
        @SerializedName("url")
        String fileUrl;

        private UploadResult(String fileUri, String fileUrl) {
            this.fileUri = fileUri;
            this.fileUrl = fileUrl;
        }

    }

    /**
     * Parameters read from the page's JSON. Every field is an int, and maxSize is a byte count,
     * since it is compared with File.length().
     */
    static final class ImagePickerParams {
        @SerializedName("max_size")
        int maxSize;
        @SerializedName("min_width")
        int minWidth;
        @SerializedName("min_height")
        int minHeight;
        @SerializedName("aspect_x")
        int aspectX;
        @SerializedName("aspect_y")
        int aspectY;
    }
}
