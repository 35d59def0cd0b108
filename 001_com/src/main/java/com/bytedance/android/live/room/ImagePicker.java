package com.bytedance.android.live.room;

/** Lets the user pick (and crop) a picture; the outcome goes to its {@link ImagePickerCallback}. */
public interface ImagePicker {
    void show();

    void dismiss();

    void release();

    interface ImagePickerCallback {
        void onCancel();

        void onImagePicked(String path, String uri);
    }
}
