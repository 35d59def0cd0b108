package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.chatroom.model.BasicInfoHolder;
import com.bytedance.android.livesdk.chatroom.model.GuardInfo;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Presenter with no logic of its own; its view shows a guard list, guard info or an error.
 */
public final class GuardPresenter extends BasePresenter<GuardPresenter.IView> {
    public static ChangeQuickRedirect quickRedirect;

    public interface IView extends IWidget {
        void showGuardList(BasicInfoHolder basicInfoHolder);

        void showError(Throwable th);

        void showGuardInfo(GuardInfo guardInfo);
    }

}
