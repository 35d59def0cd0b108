/*
 * Declares the presenter–view pair for the anchor link invite page: the presenter fetches invites
 * and sends an invite for an int argument, and the view shows the invite count.
 */
package com.bytedance.android.live.liveinteract.multianchor.contract;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;

public final class AnchorLinkInviteContract {

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void fetchInvites();

        public abstract void invite(int i);

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void showInviteCount(int i);
    }
}
