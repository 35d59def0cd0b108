/*
 * Pairs an abstract presenter that loads viewers by type, list type and count with an abstract
 * page that shows the loaded LinkMicUser list or the error.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;

import java.util.List;

public final class InteractAudienceInviteContract {

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        /**
         * The presenter answers through showAudienceList on success or showError on failure.
         */
        public abstract void loadList(int type, int listType, int count);

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void showError(Throwable throwable);

        public abstract void showAudienceList(List<LinkMicUser> list);
    }
}
