/*
 * Callback used by UserCenterImpl.unfollow for a signed-in user: onLoginSuccess sends the unfollow
 * request through followUser and relays its outcome into the ObservableEmitter it was built with.
 * The emitter is the only link back to the caller, so each result and error must be forwarded
 * through it or the caller never hears back. The request's ids come from two objects, the follow
 * target and the room target.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.livehostapi.platform.login.callback.LoginCallback;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 回调时以 followStatus 0 调用 followUser，并把结果转发给 emitter
 */
public final class FollowAfterLoginCallback implements LoginCallback {
    public static ChangeQuickRedirect patchRedirect;
    final FollowTarget target;
    final RoomFollowTarget roomTarget;
    final ObservableEmitter emitter;
    final UserCenterImpl owner;

    FollowAfterLoginCallback(UserCenterImpl iUserCenter, FollowTarget attr, RoomFollowTarget room, ObservableEmitter emitter) {
        this.owner = iUserCenter;
        this.target = attr;
        this.roomTarget = room;
        this.emitter = emitter;
    }

    @Override
    public final void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38492).isSupported) {
            return;
        }
        // The user id and secUid come from target and the room id from roomTarget; an empty secUid
        // is looked up in the owner's cache inside followUser.
        this.owner
                .followUser(0, this.target.userId, this.roomTarget.roomId, this.target.secUid)
                .subscribe(new Observer() {
                    public static ChangeQuickRedirect patchRedirect;

                    // The inner subscription's Disposable is not kept, so nothing here can cancel
                    // the request.
                    public final void onSubscribe(Disposable d) {
                    }

                    public final void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, patchRedirect, false, 38489).isSupported) {
                            return;
                        }
                        // Network or mapping failures reach the caller as an error on the emitter.
                        FollowAfterLoginCallback.this.emitter.onError(e);
                    }

                    public final void onNext(Object obj) {
                        ActionResult actionResult = (ActionResult) obj;
                        if (PatchProxy.proxy(new Object[]{actionResult}, this, patchRedirect, false, 38491).isSupported) {
                            return;
                        }
                        // The first result completes the emitter right away, so a caller gets a
                        // single ActionResult per call.
                        FollowAfterLoginCallback.this.emitter.onNext(actionResult);
                        FollowAfterLoginCallback.this.emitter.onComplete();
                    }

                    public final void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38490).isSupported) {
                            return;
                        }
                        FollowAfterLoginCallback.this.emitter.onComplete();
                    }
                });
    }
}
