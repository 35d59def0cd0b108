package com.bytedance.android.livesdk.chatroom.model;

import android.graphics.Bitmap;

import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;

/** Hears the bitmap an image load decoded; a failed load leaves what the view shows. */
public interface IImageLoadListener extends ImageLoader.LoadCallback {
    void onSuccessListener(Bitmap bitmap);

    @Override
    default void onSuccess(Bitmap bitmap) {
        onSuccessListener(bitmap);
    }

    @Override
    default void onFailure(Throwable throwable) {
    }
}
