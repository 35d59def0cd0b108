/*
 * Drives a guest's request to join a room's interaction through runtime permissions, the interact
 * plugin and a server permission check whose pay options come back through GuestCallback.
 * checkPluginAndJoin requests audio and storage permissions and makes sure the plugin is
 * installed. checkPermission then calls LinkApi.checkPermissionV1 on an io thread and delivers the
 * result on the main thread. Server errors with certain codes branch into verification steps; the
 * vcd step loops back to checkPluginAndJoin, so a granted authorization restarts the flow. The
 * requesting flag, shared with PermissionResultConsumer and ConnectErrorConsumer, keeps only one
 * permission check in flight.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.base.exception.ApiException;
import com.bytedance.android.live.base.model.verify.RealNameConflictInfo;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.effect.PhoneVerifyDialog;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.AuthorizeSource;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.prompt.PermissionRequester;
import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.bytedance.android.livesdk.widget.dialog.AlertDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GuestConnectPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved to an Activity for permissions, dialogs and real-name handling, and used directly
     * as the dialog context.
     */
    public Context context;
    /**
     * Receives onResult with pay options and hint on success, and onError for failures that no
     * verification step takes over.
     */
    GuestCallback callback;
    /** The permission and authorization requests; the owner disposes them at its teardown. */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Supplies the room id and owner user id sent with each permission check.
     */
    private Room room;
    /**
     * Set by checkPermission and cleared by both of its result consumers; while it is true,
     * further checkPermission calls are ignored.
     */
    boolean requesting;

    public interface GuestCallback {
        void onError(Throwable th);

        void onResult(List<Object> list, String str);
    }

    public GuestConnectPresenter(Context context, Room room, GuestCallback guestCallback) {
        this.room = room;
        this.context = context;
        this.callback = guestCallback;
    }

    /**
     * Read by RecreateActivityTask to compare against a single device model.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Forwards to callback.onError; ConnectErrorConsumer, handleRequestError and the vcd error
     * path all end here.
     */
    void notifyError(Throwable th) {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 13375).isSupported) {
            this.callback.onError(th);
        }
    }

    void showUnderageDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13389).isSupported) {
            Map hashMap = new HashMap();
            hashMap.put("verify_type", "underage");
            EventTracker.getInstance().sendLog("livesdk_guest_connection_verify_popup_show", hashMap, new Object[]{Room.class, ReportBuilder.class});
            // The dialog is cancelable and has one button, handled by the shared
            // UnderageDialogClickListener, which logs a click event and dismisses the dialog.
            new AlertDialogBuilder(this.context).setCancelable(true).setMessage(2131570906).setButton(0, 2131570930, UnderageDialogClickListener.instance).create().show();
        }
    }

    public final void checkPluginAndJoin(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 13374).isSupported) {
            Activity activity = ActivityUtils.getActivity(this.context);
            // Both an Activity and a callback are required; if either is missing, the call returns
            // without requesting anything.
            if (activity != null && this.callback != null) {
                // RecreateActivityTask is handed over as the requester's task, and the two
                // permissions listed at the end are requested together.
                PermissionRequester.with(activity).withTask(new RecreateActivityTask(activity)).request(new PermissionMessages() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onGranted(String... strArr) {
                        if (!PatchProxy.proxy(new Object[]{strArr}, this, changeQuickRedirect, false, 13368).isSupported) {
                            LiveInteractLogger.logPermissionGranted();
                            // Once the permissions are granted, the plugin install check runs on
                            // the presenter's context; the join continues only from its onSuccess.
                            PluginResources.LiveResource.checkInstall(GuestConnectPresenter.this.context, "interact", new IHostPlugin.PluginInstallListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onFail(String str) {
                                }

                                @Override
                                public final void onSuccess(String str) {
                                    if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13367).isSupported) {
                                        GuestConnectPresenter presenter = GuestConnectPresenter.this;
                                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, presenter, GuestConnectPresenter.changeQuickRedirect, false, 13379).isSupported) {
                                            PluginResources liveResource = PluginResources.LiveResource;
                                            // When the plugin is already installed, the broadcast
                                            // service init runs before checkPermission.
                                            if (liveResource.isInstalled()) {
                                                ServiceManager.getService(IBroadcastService.class).init();
                                                presenter.checkPermission(i);
                                                return;
                                            }
                                            // Otherwise a second install check runs with
                                            // GuestConnectPresenter$2, which loads short video
                                            // resources and calls checkPermission only when that
                                            // load reports status 2.
                                            liveResource.checkInstall(presenter.context, "interact", new GuestConnectPresenter$2(presenter, i));
                                        }
                                    }
                                }
                            });
                        }
                    }

                    public final void onDenied(String... strArr) {
                    }
                }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    void showAuthDialog(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 13387).isSupported) {
            // The phone verification dialog gets a PhoneVerifyCallback that holds this presenter
            // and the join type i.
            PhoneVerifyDialog.show(ActivityUtils.getActivity(this.context), "guest_connection", new PhoneVerifyCallback(this, i));
        }
    }

    void checkVcdAuthorized(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 13388).isSupported) {
            // Only a true result passes BooleanPredicate and reaches PermissionGrantConsumer,
            // which calls checkPluginAndJoin again with the same join type. For example, error
            // 31009 with join type 2 leads, after a true result, to checkPluginAndJoin(2). Errors
            // go to notifyError, and the subscription is kept in disposables.
            this.disposables.add(ServiceManager.getService(UserHostService.class).ensureVcdAuthorized(ActivityUtils.getFragmentActivity(this.context), AuthorizeSource.LINK_IN_ROOM).observeOn(AndroidSchedulers.mainThread()).filter(BooleanPredicate.instance).subscribe(new PermissionGrantConsumer(this, i), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable th) {
                    GuestConnectPresenter.this.notifyError(th);
                }
            }));
        }
    }

    void showRealNameVerify(ApiException apiException) {
        if (!PatchProxy.proxy(new Object[]{apiException}, this, changeQuickRedirect, false, 13385).isSupported) {
            Map hashMap = new HashMap();
            hashMap.put("verify_type", "realname");
            EventTracker.getInstance().sendLog("livesdk_guest_connection_verify_popup_show", hashMap, new Object[]{Room.class, ReportBuilder.class});
            RealNameConflictInfo conflictInfo;
            try {
                // If the extra JSON cannot be parsed, the conflict info becomes null and is still
                // passed on to handleRealNameConflict rather than stopping here.
                conflictInfo = GsonProvider.getGson().fromJson(apiException.getExtra(), RealNameConflictInfo.class);
            } catch (Exception unused) {
                conflictInfo = null;
            }
            Activity activity = ActivityUtils.getActivity(this.context);
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "guest_connection");
            ServiceManager.getService(ILiveSDKService.class).handleRealNameConflict(activity, 111, conflictInfo, bundle);
        }
    }

    public final void checkPermission(final int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 13381).isSupported) {
            LiveInteractLogger.logCheckPermission();
            // Calls made while a check is pending are dropped; for example, two quick taps issue a
            // single checkPermissionV1 call. The flag is set before subscribing.
            if (!this.requesting) {
                this.requesting = true;
                // PermissionResultConsumer clears the flag and reports the pay options;
                // ConnectErrorConsumer clears it and routes errors by code.
                Disposable subscribe = ApiServiceProvider.getInstance().getService(LinkApi.class).checkPermissionV1(this.room.getId(), this.room.getOwnerUserId(), i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PermissionResultConsumer(this), new ConnectErrorConsumer(this, i));
                this.disposables.add(subscribe);
            }
        }
    }

    /**
     * Maps an ApiException code to a follow-up: 31009 to the vcd check, 20089 to phone
     * verification, 20048 to the underage dialog, 30010 to real-name verification, and 31002 or
     * any other code to notifyError. ConnectErrorConsumer applies the same mapping inline; unlike
     * it, this method leaves requesting unchanged.
     */
    public final void handleRequestError(ApiException apiException, int i) {
        if (!PatchProxy.proxy(new Object[]{apiException, Integer.valueOf(i)}, this, changeQuickRedirect, false, 13380).isSupported) {
            if (apiException.getErrorCode() == 31002) {
                notifyError(apiException);
            } else if (apiException.getErrorCode() == 31009) {
                checkVcdAuthorized(i);
            } else if (apiException.getErrorCode() == 20089) {
                showAuthDialog(i);
            } else if (apiException.getErrorCode() == 20048) {
                showUnderageDialog();
            } else if (30010 == apiException.getErrorCode()) {
                showRealNameVerify(apiException);
            } else {
                notifyError(apiException);
            }
        }
    }
}
