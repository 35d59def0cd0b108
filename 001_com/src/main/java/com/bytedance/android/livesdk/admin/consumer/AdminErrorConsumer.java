/*
 * RxJava error handler for the admin-list request. It forwards the failure to the presenter's
 * AdminListCallback as a null list plus the error.
 */
package com.bytedance.android.livesdk.admin.consumer;

import com.bytedance.android.livesdk.admin.listener.AdminListCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AdminErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final AdminListPresenter callback;

    AdminErrorConsumer(AdminListPresenter callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        // The body runs only when PatchProxy reports the call as not supported. The inner check
        // does the same for the presenter's own handler id.
        if (!PatchProxy.proxy(new Object[]{value}, this, changeRedirect, false, 17516).isSupported) {
            AdminListPresenter presenter = this.callback;
            Throwable error = (Throwable) value;
            if (!PatchProxy.proxy(new Object[]{error}, presenter, AdminListPresenter.changeRedirect, false, 17520).isSupported) {
                AdminListCallback listener = presenter.callback;
                // The list argument is null, so listeners tell failure from success by the
                // non-null error. Only Exception subclasses pass this cast.
                listener.onAdminListLoaded(null, (Exception) error);
            }
        }
    }
}
