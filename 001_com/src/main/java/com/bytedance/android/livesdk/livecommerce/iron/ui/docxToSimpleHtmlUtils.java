package com.bytedance.android.livesdk.livecommerce.iron.ui;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.user.CurrentUser;

/**
 * The e-commerce (iron) controller of a view that a signed-in user alone sees: bound, the view shows
 * while someone is signed in and hides otherwise, and is handled again on each change of user
 * ({@link ShowViewObserver}).
 */
public final class docxToSimpleHtmlUtils {

    public void bind(View view) {
        handleView(view);
        CurrentUser user = user();
        if (user != null) {
            user.observeUpdate().subscribe(new ShowViewObserver(this, view));
        }
    }

    public void handleView(View view) {
        CurrentUser user = user();
        view.setVisibility(user != null && user.isLogin() ? View.VISIBLE : View.GONE);
    }

    private static CurrentUser user() {
        IUserService service = ServiceManager.getService(IUserService.class);
        return service == null ? null : service.user();
    }
}
