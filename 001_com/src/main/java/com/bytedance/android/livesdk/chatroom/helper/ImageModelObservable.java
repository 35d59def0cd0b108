/*
 * Rx source that loads an ImageModel as a Bitmap. On each subscription it turns the model into
 * Fresco image requests and wraps their suppliers in a first-available data source. It then hands
 * that source to a BitmapSubscriber, which emits the result to the subscriber. If no request can
 * be built, the emitter gets an IllegalArgumentException naming the model instead. The data source
 * delivers its callbacks on the TTExecutors normal executor.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.common.utility.concurrent.TTExecutors;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class ImageModelObservable implements ObservableOnSubscribe {
    public static ChangeQuickRedirect redirect;
    private final ImageModel imageModel;

    ImageModelObservable(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        if (PatchProxy.proxy(new Object[]{observableEmitter}, this, redirect, false, 22893).isSupported) {
            return;
        }

        ImageModel imageModel = this.imageModel;
        // A patch of ImageLoader's load entry point can take over the whole subscription here, in
        // which case this method emits nothing itself.
        if (PatchProxy.proxy(new Object[]{imageModel, observableEmitter}, null, ImageLoader.redirect, true, 22926).isSupported) {
            return;
        }
        DataSource dataSource = null;
        // A second ImageLoader patch point may supply the data source directly; otherwise it is
        // built from the requests below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageModel}, null, ImageLoader.redirect, true, 22913);
        if (proxyResult.isSupported) {
            dataSource = (DataSource) proxyResult.result;
        } else {
            ImageRequest[] requests = ImageLoader.buildRequests(imageModel);
            // A null or empty array, or one holding only null entries, leaves dataSource null and
            // leads to the error below.
            if (requests != null && requests.length != 0) {
                // Collect a pipeline supplier for every non-null request
                List list = new ArrayList<>();
                for (ImageRequest request : requests) {
                    if (request != null) {
                        list.add(Fresco.getImagePipeline()
                                .getDataSourceSupplier(request, null, ImageRequest.RequestLevel.FULL_FETCH));
                    }
                }
                if (!list.isEmpty()) {
                    // The suppliers are tried in list order and the first one that yields an image
                    // wins. For example, with three requests where the first fails, the second
                    // one's image is used, so request order sets the fallback priority.
                    dataSource = FirstAvailableDataSourceSupplier.create(list).get();
                }
            }
        }
        if (dataSource == null) {
            StringBuilder sb = new StringBuilder("Cannot build requests from imageModel: ");
            // A null model gives an empty string in the message rather than failing while the
            // error is built.
            sb.append(imageModel != null ? imageModel.toString() : "");
            observableEmitter.onError(new IllegalArgumentException(sb.toString()));
            return;
        }
        // Subscribing starts the fetch. Whether the emitter is disposed is checked inside
        // BitmapSubscriber at delivery time, not here.
        dataSource.subscribe(new BitmapSubscriber(observableEmitter, imageModel), TTExecutors.getNormalExecutor());

    }
}
