package com.bytedance.android.livesdk.admin.consumer;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.admin.api.AdminApi2;
import com.bytedance.android.livesdk.admin.listener.AdminListCallback;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads an anchor's admins and adds or removes one through {@link AdminApi2}; the answers go to the
 * callback on the main thread.
 */
public class AdminListPresenter {
    public static ChangeQuickRedirect changeRedirect;
    /** update_type of {@link AdminApi2#updateAdmin}: no file gives the values. */
    static final int UPDATE_ADD = 1;
    static final int UPDATE_REMOVE = 0;

    final AdminListCallback callback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AdminListPresenter(AdminListCallback callback) {
        this.callback = callback;
    }

    private static AdminApi2 api() {
        return ApiServiceProvider.getInstance().getService(AdminApi2.class);
    }

    public final void fetchAdmins(long anchorId, String secAnchorId) {
        disposables.add(api().fetchAdministrators(anchorId, secAnchorId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdminListConsumer(this), new AdminErrorConsumer(this)));
    }

    /** Makes the user an admin of the anchor's rooms ({@code add}) or no longer one. */
    public final void updateAdmin(boolean add, long userId, String secUserId, long anchorId, long roomId) {
        disposables.add(api().updateAdmin(add ? UPDATE_ADD : UPDATE_REMOVE, userId, secUserId, anchorId, "", roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onAdminUpdated(true, null),
                        error -> callback.onAdminUpdated(false, error instanceof Exception ? (Exception) error : new Exception(error))));
    }

    public final void release() {
        disposables.clear();
    }
}
