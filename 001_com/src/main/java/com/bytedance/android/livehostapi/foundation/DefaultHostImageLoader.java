package com.bytedance.android.livehostapi.foundation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The image loader a host gives when it has none of its own: the live room's loader
 * ({@link com.bytedance.android.livesdk.chatroom.helper.ImageLoader}), Fresco once it is set up,
 * else plain Android. It answers all the names of the host's loader; its urls are used as they are.
 */
public class DefaultHostImageLoader implements ImageLoader, ImageService, HostImageService {
    private static final DefaultHostImageLoader INSTANCE = new DefaultHostImageLoader();

    public static DefaultHostImageLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public void fetch(ImageModel model, int width, int height, Result result) {
        com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadBitmap(model, width, height,
                new com.bytedance.android.livesdk.chatroom.helper.ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        result.onBitmap(bitmap);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        result.onError(throwable);
                    }
                });
    }

    @Override
    public boolean isCached(Uri uri) {
        return uri != null && Fresco.hasBeenInitialized() && Fresco.getImagePipeline().isInBitmapMemoryCache(uri);
    }
}
