/*
 * RxJava success handler for the admin-list request. It turns the ApiResponse into an AdminList
 * and passes it to the presenter's AdminListCallback with a null error. The response data becomes
 * the admin entries, the limit comes from the extra, and count is the number of entries.
 */
package com.bytedance.android.livesdk.admin.consumer;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.admin.listener.AdminListCallback;
import com.bytedance.android.livesdk.admin.model.AdminList;
import com.bytedance.android.livesdk.admin.model.AdminListExtra;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AdminListConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final AdminListPresenter callback;

    AdminListConsumer(AdminListPresenter callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        // Runs the body only when PatchProxy reports the call as not supported, for both this
        // handler and the presenter's handler id.
        if (!PatchProxy.proxy(new Object[]{value}, this, changeRedirect, false, 17515).isSupported) {
            AdminListPresenter presenter = this.callback;
            ApiResponse response = (ApiResponse) value;
            if (!PatchProxy.proxy(new Object[]{response}, presenter, AdminListPresenter.changeRedirect, false, 17519).isSupported) {
                AdminList adminList;
                AdminListCallback listener;
                (adminList = new AdminList()).admins = response.data;
                // falls back to 10 when the server sends no positive limit
                int maxCount = 10;
                // Example: an extra with maxCount 5 gives 5, while a missing extra or a maxCount
                // of 0 or -1 keeps 10.
                if (response.extra != null && ((AdminListExtra) response.extra).maxCount > 0) {
                    maxCount = ((AdminListExtra) response.extra).maxCount;
                }

                // maxAdminCount is filled here from the extra's admin_max_count, not parsed from
                // its own serialized key.
                adminList.maxAdminCount = maxCount;
                // Null data gives count 0 but leaves admins null, so readers of admins must check
                // for null.
                adminList.count = response.data == null ? 0 : response.data.size();
                (listener = presenter.callback).onAdminListLoaded(adminList, null);
            }
        }
    }

}
