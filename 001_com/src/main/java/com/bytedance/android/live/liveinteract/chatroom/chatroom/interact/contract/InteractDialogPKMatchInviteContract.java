/*
 * Pairs an abstract presenter that invites a matched anchor, with or without a text, and runs a
 * countdown, with an abstract page that only shows the seconds left.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

public final class InteractDialogPKMatchInviteContract {
    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void countdown(int seconds);

        /**
         * Unlike the plain invite contract, this one takes the target's id as a long instead of a
         * User object.
         */
        public abstract void invite(int type, long roomId, long userId, long targetId, String text);

        public abstract void inviteWithText(long roomId, long userId, long targetRoomId, long targetUserId, String text);

        public abstract void start();

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void showCountdown(int seconds);
    }
}
