/*
 * JS bridge method that makes sure a user is logged in. It finishes at once with success when a
 * login already exists. Otherwise it opens the host's login dialog, configured from the JS
 * arguments, and finishes when that flow emits a user or fails. A missing Activity ends the call
 * with failure before any login check. The login subscription is kept so onTerminate can dispose
 * it.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.app.Activity;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.ies.web.jsbridge.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class JsFollowMethod extends AbstractJsMethod<JsFollowMethod.FollowParams, Object> {
    public static ChangeQuickRedirect patchRedirect;

    public Disposable disposable;

    /**
     * JS arguments bound by their JSON names via the Gson annotations; an absent from_type leaves
     * fromType at 0, and absent strings stay null.
     */
    static final class FollowParams {
        @SerializedName("msg")
        String message;
        @SerializedName("image_url")
        String imageUrl;
        @SerializedName("from_type")
        int fromType;
        @SerializedName("source")
        String source;
        @SerializedName("enter_from")
        String enterFrom;
        @SerializedName("action_type")
        String actionType;
    }

    @Override
    public void invoke(FollowParams params, BridgeContext context) throws Exception {
        if (!PatchProxy.proxy(new Object[]{params, context}, this, patchRedirect, false, 32072).isSupported) {
            // The Activity is resolved from the bridge context; without one the call fails at once
            // with no exception attached and no login is attempted.
            Activity activity = ActivityUtils.getActivity(context.context);
            if (activity == null) {
                finishWithFailure();
                return;
            }

            // An existing login short-circuits to success without showing any dialog.
            if (ServiceManager.getService(UserHostService.class).user().isLogin()) {
                finishWithSuccess();
            } else {
                // Each dialog field is copied from the JS arguments; only a null msg is replaced,
                // by an app string resource, while other nulls are passed to the builder
                // unchanged.
                ServiceManager.getService(UserHostService.class)
                        .user()
                        .login(context.context, LoginDialogBuilder.builder()
                                .message(params.message == null ? ResourceUtils.getAppString(2131571820) : params.message)
                                .imageUrl(params.imageUrl)
                                .fromType(params.fromType)
                                .source(params.source)
                                .enterFrom(params.enterFrom)
                                .actionType(params.actionType)
                                .build())
                        .subscribe(new Observer<CurrentUser>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept so onTerminate can cancel a login flow still in progress.
                                disposable = d;
                            }

                            @Override
                            public void onNext(CurrentUser data) {
                                // The first user emitted by the login flow counts as success.
                                if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 32070).isSupported) {
                                    finishWithSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A login error is reported with its Throwable attached.
                                if (!PatchProxy.proxy(new Object[]{e}, this, patchRedirect, false, 32069).isSupported) {
                                    finishWithFailure(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

        }
    }

    @Override
    public void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32071).isSupported) {
            return;
        }
        // Null only when invoke never reached the login flow, for example when the user was
        // already logged in.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
