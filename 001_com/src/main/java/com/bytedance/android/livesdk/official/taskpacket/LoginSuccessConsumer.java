/*
 * Rx consumer for a finished login. It passes the CurrentUser to the widget's PatchProxy hook and,
 * when the hook does not intercept, refetches task info and opens the task dialog.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LoginSuccessConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final OfficialTaskEntryWidget widget;

    LoginSuccessConsumer(OfficialTaskEntryWidget officialTaskEntryWidget) {
        this.widget = officialTaskEntryWidget;
    }

    // Reloads the tasks and opens the task dialog once the user has logged in.
    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36155).isSupported) {
            OfficialTaskEntryWidget officialTaskEntryWidget = this.widget;
            // The user object only feeds the hook; the reload and the dialog do not read it. The
            // fetch is started first but runs asynchronously, so the dialog opens with whatever
            // taskUrl is set at that moment.
            CurrentUser user = (CurrentUser) obj;
            if (!PatchProxy.proxy(new Object[]{user}, officialTaskEntryWidget, OfficialTaskEntryWidget.changeQuickRedirect, false, 36174).isSupported) {
                officialTaskEntryWidget.fetchTaskInfo();
                officialTaskEntryWidget.showTaskDialog();
            }
        }
    }
}
