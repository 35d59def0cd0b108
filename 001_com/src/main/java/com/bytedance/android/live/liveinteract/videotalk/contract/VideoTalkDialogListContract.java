/*
 * Pairs an abstract view and presenter for a video-talk dialog that lists users. The presenter
 * offers loadList, paged loading through loadPage, and inviteGuest. Results come back to the view
 * as a loaded or error callback for each of the invite, follow and guest lists, plus a pair for
 * link status changes. The presenter is constructed with its view, and each type is parameterised
 * on the other.
 */
package com.bytedance.android.live.liveinteract.videotalk.contract;

import android.app.Activity;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.InteractStatus;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;

import java.util.List;

public final class VideoTalkDialogListContract {

    /**
     * Every list and the link status have both a success and a failure callback, and a concrete
     * view must implement both of each pair.
     */
    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void onInviteListLoaded(List<LinkMicUser> list);

        public abstract void onInviteListError(Throwable th);

        public abstract void onFollowListLoaded(List<LinkMicUser> list);

        public abstract void onFollowListError(Throwable th);

        public abstract void onGuestListLoaded(List<LinkMicUser> list);

        public abstract void onGuestListError(Throwable th);

        public abstract void onLinkStatusChanged(InteractStatus status);

        public abstract void onLinkStatusError(Throwable th);
    }

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void inviteGuest(int i, Activity activity);

        public abstract void loadList();

        public abstract void loadPage(int configType, int type, int offset);
    }
}
