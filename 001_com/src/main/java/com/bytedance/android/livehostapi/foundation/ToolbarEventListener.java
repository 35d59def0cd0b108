package com.bytedance.android.livehostapi.foundation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * The host's image loader ({@link HostImageLoader}) under the name the toolbar and banner code
 * asks for it by, with the callback forms they use; and the charge listener of the toolbar.
 */
public interface ToolbarEventListener extends HostImageLoader {
    default void prefetchImage(String url) {
        preload(url);
    }

    default boolean isImageCached(Uri uri) {
        return isCached(uri);
    }

    default void downloadImage(String url, Callback callback) {
        loadImage(HostImageLoader.modelOf(url), callback);
    }

    default void loadImage(ImageModel model, Callback callback) {
        fetch(model, 0, 0, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onSuccess(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(new Error(error));
            }
        });
    }

    default void loadImage(ImageModel model, ImageCallback callback) {
        fetch(model, 0, 0, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onLoaded(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                callback.onFailed(new LoadError(error));
            }
        });
    }

    /** Why a load failed. */
    class LoadError {
        public final Throwable cause;

        public LoadError(Throwable cause) {
            this.cause = cause;
        }
    }

    /** A load failure under the name some callbacks give it. */
    class Error extends LoadError {
        public Error(Throwable cause) {
            super(cause);
        }
    }

    /** Told how a load went; its implementers override the forms they use. */
    interface Callback {
        default void onSuccess() {
        }

        default void onSuccess(Bitmap bitmap) {
            onSuccess();
        }

        default void onFail() {
        }

        default void onError(Error error) {
            onFail();
        }
    }

    /** Told of a loaded bitmap, or of the failure. */
    interface ImageCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed(LoadError error);
    }

    /** Shows and hides the host's charge entry over the room. */
    interface ChargeListener {
        void showCharge();

        void dismissCharge();
    }
}
