/*
 * Listener contract for admin screens: list loads and admin updates each report a result with a
 * nullable Exception, and single add or remove changes report the user.
 */
package com.bytedance.android.livesdk.admin.listener;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.admin.model.AdminList;

public interface AdminListCallback {

    void onAdminListLoaded(AdminList adminList, Exception error);

    void onAdminChanged(boolean added, User user);

    void onAdminUpdated(boolean success, Exception error);
}
