/*
 * Pairs an abstract presenter that requests random matching with a timeout, can cancel it and
 * invite a found room to battle, with an abstract page told whether the invite succeeded or
 * failed, or that the match limit was reached.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public final class InteractDialogPKMatchContract {
    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void cancelMatch();

        public abstract void inviteBattle(Room room, long userId, String text, int type, int duration);

        public abstract void release();

        public Presenter(View view) {
            super(view);
        }

        /**
         * Whether an invite sent by inviteBattle is still pending.
         */
        public abstract boolean isInviting();

        /**
         * Asks for a match that gives up after the timeout given.
         */
        public abstract void requestMatch(long timeout);
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void onInviteFailed(Throwable throwable);

        public abstract void onInviteSucceed(Room room, int type);

        /**
         * Gets a message to show when no more matches are allowed.
         */
        public abstract void onMatchLimitReached(String message);
    }
}
