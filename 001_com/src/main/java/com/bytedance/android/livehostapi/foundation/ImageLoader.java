/*
 * Adapts the host image loader's single fetch call to the several callback shapes its callers use.
 * Each default method passes the model with 0, 0 to fetch. It then turns the Result's bitmap or
 * throwable into the caller's own success or failure call, wrapping the throwable in this file's
 * LoadError or in ImageLoadError.
 */
package com.bytedance.android.livehostapi.foundation;

import android.graphics.Bitmap;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livehostapi.foundation.image.ImageLoadCallback;
import com.bytedance.android.livehostapi.foundation.image.ImageLoadError;
import com.bytedance.android.livesdkapi.depend.model.SizedImageModel;

/**
 * The host's image loader ({@link HostImageLoader}) under the name the chat text asks
 * {@code IHostService.getImageLoader()} for, with the callback forms it uses.
 */
public interface ImageLoader extends HostImageLoader {
    /**
     * The failure reaches the callback as this interface's LoadError, not as ImageLoadError; both
     * keep the throwable unchanged as cause.
     */
    default void loadBitmap(ImageModel model, LoadCallback callback) {
        fetch(model, 0, 0, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onSuccess(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                callback.onFailure(new LoadError(error));
            }
        });
    }

    default void loadBitmap(ImageModel model, ImageLoadListener listener) {
        fetch(model, 0, 0, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                listener.onBitmapLoaded(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                listener.onLoadFailed(new LoadError(error));
            }
        });
    }

    /**
     * Shares resultOf with loadSizedBitmap, so both report failures as ImageLoadError, whose cause
     * and error fields hold the same throwable.
     */
    default void loadBitmap(ImageModel model, ImageLoadCallback callback) {
        fetch(model, 0, 0, resultOf(callback));
    }

    /**
     * Only a second name: it goes through loadBitmap, so overriding that overload changes this one
     * too.
     */
    default void loadImage(ImageModel model, ImageLoadCallback callback) {
        loadBitmap(model, callback);
    }

    /** A badge image at the size its level asks for. */
    default void loadSizedBitmap(SizedImageModel model, ImageLoadCallback callback) {
        fetch(model, 0, 0, resultOf(callback));
    }

    /**
     * Builds a new Result on each call around the given callback; because ImageLoadCallback's
     * onFailure has an empty default, a callback that does not override it gets no word of
     * failures.
     */
    static Result resultOf(ImageLoadCallback callback) {
        return new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onSuccess(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                callback.onFailure(new ImageLoadError(error));
            }
        };
    }

    /** Why a load failed. */
    class LoadError {
        public final Throwable cause;

        public LoadError(Throwable cause) {
            this.cause = cause;
        }
    }

    interface LoadCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(LoadError error);
    }

    interface ImageLoadListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onLoadFailed(LoadError error);
    }
}
