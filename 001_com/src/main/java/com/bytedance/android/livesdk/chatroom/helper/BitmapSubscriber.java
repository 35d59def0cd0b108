/*
 * Bridges a Fresco bitmap fetch to an RxJava emitter. A failed fetch forwards the data source's
 * failure cause as an error. A successful fetch emits a copy of the decoded bitmap and then
 * completes. No events are sent once the emitter is disposed, so a subscriber that has gone away
 * gets nothing late. ImageModelObservable creates one of these per subscription and attaches it to
 * the pipeline data source.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.graphics.Bitmap;

import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;

public final class BitmapSubscriber extends BaseBitmapDataSubscriber {
    public static ChangeQuickRedirect redirect;
    final ObservableEmitter emitter;
    final ImageModel model;

    BitmapSubscriber(ObservableEmitter observableEmitter, ImageModel imageModel) {
        this.emitter = observableEmitter;
        this.model = imageModel;
    }

    @Override
    public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // When the patch proxy reports the call as supported, the patched path has handled it and
        // the body below is skipped; the same guard opens the other methods in these files.
        if (PatchProxy.proxy(new Object[]{dataSource}, this, redirect, false, 22894).isSupported) {
            return;
        }
        if (!this.emitter.isDisposed()) {
            this.emitter.onError(dataSource.getFailureCause());
        }

    }

    @Override
    public final void onNewResultImpl(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, redirect, false, 22895).isSupported) {
            return;
        }
        if (!this.emitter.isDisposed()) {
            // A null result becomes an error that names the image model, so the stream still ends
            // instead of waiting forever.
            if (bitmap == null) {
                ObservableEmitter observableEmitter = this.emitter;
                StringBuilder sb = new StringBuilder();
                sb.append("No bitmap loaded for imageModel: ");
                sb.append(this.model.toString());
                observableEmitter.onError(new IllegalStateException(sb.toString()));
                return;
            }
            // The copy is emitted rather than the bitmap itself because the base subscriber's
            // bitmap is owned by the pipeline reference and is released after this callback
            // returns. The copy keeps the same config and is immutable (false).
            this.emitter.onNext(bitmap.copy(bitmap.getConfig(), false));
            this.emitter.onComplete();
        }

    }
}
