package com.bytedance.android.live.room.callback;

import com.bytedance.android.live.room.ImagePicker;

/**
 * A picture picker's outcome as an upload takes it: the picked picture (its path and uri) is
 * uploaded; a picker left without a pick ends the upload.
 */
public interface ImagePickerCallback extends ImagePicker.ImagePickerCallback {
    void uploadCover(String path, String uri);

    void onUploadDone();

    @Override
    default void onImagePicked(String path, String uri) {
        uploadCover(path, uri);
    }

    @Override
    default void onCancel() {
        onUploadDone();
    }
}
