/*
 * Fetches an encoded image's raw bytes from Fresco and decodes them on the io scheduler. When the
 * bitmap carries nine-patch data, it becomes the target view's background, with the view's padding
 * taken from the chunk. The buffer reference is released after decoding, whether decoding succeeds
 * or throws. The callback, if set, hears of fetch failures and of every non-null decoded bitmap.
 * Errors during decoding go to the RxUtils error consumer instead.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.view.View;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class NinePatchSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    public static ChangeQuickRedirect redirect;
    /**
     * May be null, in which case results are applied to the view without any notice.
     */
    final ImageLoader.LoadCallback callback;
    /**
     * When true, the drawable is marked auto-mirrored and the chunk's left and right padding are
     * swapped on the view.
     */
    final boolean mirrored;
    final View view;

    NinePatchSubscriber(View view, boolean z, ImageLoader.LoadCallback loadCallback) {
        this.view = view;
        this.mirrored = z;
        this.callback = loadCallback;
    }

    @Override
    public final void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, redirect, false, 22898).isSupported) {
            return;
        }
        if (this.callback != null) {
            // The data source's own failure cause is not passed on; the callback receives a new
            // RuntimeException.
            this.callback.onFailure(new RuntimeException());
        }

    }

    @Override
    public final void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Only finished results are handled. An unfinished one returns without touching the result
        // reference.
        if (PatchProxy.proxy(new Object[]{dataSource}, this, redirect, false, 22899).isSupported || dataSource == null || !dataSource.isFinished()) {
            return;
        }
        // The reference returned here must be closed on every path below: directly when it is
        // empty, or in the decode step's outer finally otherwise.
        final CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
        if (ref == null || ref.get() == null) {
            CloseableReference.closeSafely(ref);
            return;
        }
        // Only the buffer travels down the stream; the reference itself stays captured so the
        // decode step can close it.
        Observable.just(ref.get()).subscribeOn(Schedulers.io()).map(new Function<PooledByteBuffer, Bitmap>() {
            public static ChangeQuickRedirect redirect;
            @Override
            public final Bitmap apply(PooledByteBuffer buffer) throws Exception {
                try {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer}, this, redirect, false, 22897);
                    if (proxyResult.isSupported) {
                        return (Bitmap) proxyResult.result;
                    }
                    // The stream reads straight from the pooled buffer, so the buffer has to stay
                    // open until decoding ends. That is why the reference is closed only in the
                    // outer finally.
                    PooledByteBufferInputStream stream = new PooledByteBufferInputStream(buffer);
                    try {
                        return BitmapFactory.decodeStream(stream);
                    } finally {
                        stream.close();
                    }
                } finally {
                    // This runs after the stream is closed, and also if the patch path returns or
                    // decoding throws, so the pooled memory is released in every case.
                    CloseableReference.closeSafely(ref);
                }
            }
        }).compose(RxUtils.createSubject()).subscribe(new Consumer<Bitmap>() {
            public static ChangeQuickRedirect redirect;
            @Override
            public final void accept(Bitmap bitmap) throws Exception {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, redirect, false, 22896).isSupported || bitmap == null) {
                    return;
                }
                if (bitmap.getNinePatchChunk() != null) {
                    // The same Rect taken from the chunk serves as the drawable's padding and,
                    // below, as the view's padding.
                    Rect rect = ImageLoader.getNinePatchPadding(bitmap.getNinePatchChunk());
                    NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(NinePatchSubscriber.this.view.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
                    // setAutoMirrored exists only from API 19 (KitKat). On older devices the
                    // drawable is not mirrored, but the padding swap below still applies.
                    if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
                        ninePatchDrawable.setAutoMirrored(NinePatchSubscriber.this.mirrored);
                    }
                    NinePatchSubscriber.this.view.setBackground(ninePatchDrawable);
                    if (NinePatchSubscriber.this.mirrored) {
                        // For a mirrored layout the left and right values swap. For example, a
                        // rect with left 12 and right 4 gives the view a left padding of 4 and a
                        // right padding of 12.
                        NinePatchSubscriber.this.view.setPadding(rect.right, rect.top, rect.left, rect.bottom);
                    } else {
                        NinePatchSubscriber.this.view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
                    }
                }
                // Called for every non-null bitmap, including ones without a nine-patch chunk, in
                // which case the view is left unchanged.
                if (NinePatchSubscriber.this.callback != null) {
                    NinePatchSubscriber.this.callback.onSuccess(bitmap);
                }

            }
        }, RxUtils.getErrorConsumer());
    }
}
