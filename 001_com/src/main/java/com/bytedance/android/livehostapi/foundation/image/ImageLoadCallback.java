package com.bytedance.android.livehostapi.foundation.image;

import android.graphics.Bitmap;

/** Told of a bitmap the host's image loader loaded, or why it could not. */
public interface ImageLoadCallback {
    void onSuccess(Bitmap bitmap);

    default void onFailure(ImageLoadError error) {
    }
}
