/*
 * Pairs an abstract presenter that sends a battle invite, counts down while it waits, and answers
 * or finishes an invite, with an abstract page that shows the seconds left and turns the invite
 * control on or off. The presenter drives the page through showCountdown and setInviteEnabled.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import com.bytedance.android.live.base.model.user.User;

public final class InteractDialogPKInviteContract {
    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void cancel();

        /**
         * Starts a countdown of the given seconds, whose ticks are meant to reach the page through
         * showCountdown.
         */
        public abstract void countdown(int seconds);

        /**
         * Sends an invite of the given type to the user in the room, with the target User passed
         * along as well.
         */
        public abstract void invite(int type, long roomId, long userId, User user);

        /**
         * The invite variant that carries a text, for the target room and user given.
         */
        public abstract void inviteWithText(long roomId, long userId, long targetRoomId, long targetUserId, String text);

        public abstract void start();

        /** Answers the invite of channel {@code channelId} (1 agrees, 2 refuses). */
        public abstract void replyInvite(int replyStatus, long channelId, long inviterId, long inviterRoomId);

        /** The invite is answered or gone: the countdown stops and the page closes. */
        public abstract void finishInvite();

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        /**
         * Lets the presenter block a second invite while one is pending.
         */
        public abstract void setInviteEnabled(boolean enabled);

        public abstract void showCountdown(int seconds);
    }
}
