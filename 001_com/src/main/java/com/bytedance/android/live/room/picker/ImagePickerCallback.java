package com.bytedance.android.live.room.picker;

import com.bytedance.android.live.room.ImagePicker;

/** The outcome of a picture picker, under the names the room's widgets give it. */
public interface ImagePickerCallback extends ImagePicker.ImagePickerCallback {
    void onPicked(String path, String uri);

    @Override
    default void onImagePicked(String path, String uri) {
        onPicked(path, uri);
    }
}
