/*
 * Declares the host's sharing, reporting, promotion and short-URL calls, and wraps the
 * callback-based shareLive as an RxJava Observable. report and shareRoom hold no state. Each
 * subscription runs shareLive again and turns its ShareCallback into either one value followed by
 * completion, or an error.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.livehostapi.business.tag.ShareTag;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;

public interface IHostShare extends LiveService, ShareTag {
    /** {@link #shareRoom} under the name the game layer's menu uses. */
    default io.reactivex.Observable<String> report(Activity activity, UserModel contact, RoomPayload roomPayload) {
        return shareRoom(activity, contact, roomPayload);
    }

    /** {@link #shareLive} to the IM contact as a stream: the platform shared to, or the share's error. */
    default io.reactivex.Observable<String> shareRoom(Activity activity, UserModel contact, RoomPayload roomPayload) {
        // Observable.create defers shareLive until subscribe. Nothing is shared without a
        // subscriber, and two subscribers start two separate shares.
        return io.reactivex.Observable.create(emitter -> shareLive(activity, contact, roomPayload, new ShareCallback() {
            @Override
            public void onShared(String platform, String action) {
                // RxJava 2 does not allow null in onNext, so a null platform is emitted as an
                // empty string.
                emitter.onNext(platform == null ? "" : platform);
                // Completing after the first result makes the stream yield exactly one value. Any
                // later onShared is dropped by the finished emitter.
                emitter.onComplete();
            }

            @Override
            public void onShareError(Throwable throwable) {
                // Unlike onError, tryOnError does not pass the error to the global RxJava handler
                // when the subscriber is already gone or the stream has ended.
                emitter.tryOnError(throwable);
            }
        }));
    }


    void showReportDialog(Activity activity, RoomPayload roomPayload, String source);

    void share(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback);

    void shareLive(Context context, UserModel userModel, RoomPayload roomPayload, ShareCallback shareCallback);

    void promotion(Activity activity, RoomPayload roomPayload);

    boolean isShareAvailable(String channel, Activity activity);

    void getShortUrl(String url, ShortUrlCallback shortUrlCallback);

    void showShareDialog(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback);

    String getIMContactConversationId(UserModel userModel);


    interface ShortUrlCallback {
    }
}
