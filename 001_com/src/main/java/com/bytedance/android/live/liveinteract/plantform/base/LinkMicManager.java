/*
 * Declares the contract for a link-mic manager over participants of type T, the listener it
 * notifies, and three listener adapters whose callbacks all do nothing. Callers register
 * LinkListener instances with addListener and drop them with removeListener, and they query
 * guests, audience and users by long id or string. Each adapter either fixes T to a concrete
 * participant type or keeps it generic. Each adapter also marks some callbacks final, so a
 * subclass can react only to the events left open.
 */
package com.bytedance.android.live.liveinteract.plantform.base;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.livesdk.chatroom.model.interact.InteractAudience;

import java.util.List;

/**
 * T must implement Linkable, so every participant list the manager returns or reports can be
 * mapped to a User through getUser().
 */
public interface LinkMicManager<T extends LinkMicManager.Linkable> {
    /**
     * The listener must share the manager's T; a GuestListenerAdapter, for instance, fits only a
     * LinkMicManager<LinkMicUser>.
     */
    void addListener(LinkListener<T> linkListener);

    void clear();

    T createGuest(long j, String str);

    List<T> getAudience();

    User getUser(long j);

    String getUserLinkId(long j);

    List<T> getGuests();

    User findUser(String str);

    void release();

    void removeListener(LinkListener<T> linkListener);

    void setAccessKey(String str);

    void setMode(int i);

    void start();

    void stop();

    /**
     * Told when the gift contributor rank of a linked guest arrives.
     */
    public interface Callback {
        void onContributorRankChanged(List<LinkMicUser> users);
    }

    /**
     * Minimal view of a participant. LinkMicUser implements it by returning its Gson-filled user
     * field, which stays null if the JSON had no "user" key.
     */
    public interface Linkable {
        User getUser();
    }

    /**
     * Uses the same T as the manager for apply, guest and removal lists, while onAudienceUpdated
     * and onUsersUpdated carry InteractAudience and User lists instead.
     */
    public interface LinkListener<T extends Linkable> {
        void onApplyListUpdated(List<T> list);

        void onAudienceUpdated(List<InteractAudience> list);

        void onGuestJoined(long j, String str, boolean z);

        void onGuestLeft(long j, String str);

        void onGuestsRemoved(List<T> list);

        void onGuestsUpdated(List<T> list);

        void onSeatChanged(long userId, long position);

        void onUsersUpdated(List<User> list);
    }

    /**
     * Adapter for LinkMicUser participants in which every callback is empty. Only
     * onApplyListUpdated and onUsersUpdated are final, so a subclass may override the other six.
     */
    public static class GuestListenerAdapter implements LinkListener<LinkMicUser> {
        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestsUpdated(List<LinkMicUser> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestsRemoved(List<LinkMicUser> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onSeatChanged(long userId, long position) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestLeft(long j, String str) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestJoined(long j, String str, boolean z) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onAudienceUpdated(List<InteractAudience> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onApplyListUpdated(List<LinkMicUser> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onUsersUpdated(List<User> list) {
        }
    }

    /**
     * Keeps T open but leaves only onGuestsUpdated and onGuestJoined overridable. The other six
     * callbacks are final no-ops, so a subclass can never see those events.
     */
    public static class GenericListenerAdapter<T extends Linkable> implements LinkListener<T> {
        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestsUpdated(List<T> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestJoined(long j, String str, boolean z) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onAudienceUpdated(List<InteractAudience> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onApplyListUpdated(List<T> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onUsersUpdated(List<User> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onSeatChanged(long userId, long position) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onGuestsRemoved(List<T> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onGuestLeft(long j, String str) {
        }
    }

    /**
     * Adapter for AnchorLinkUser participants. onGuestsUpdated, onApplyListUpdated, onUsersUpdated
     * and onGuestsRemoved can be overridden, while the seat, leave, join and audience callbacks
     * are final no-ops.
     */
    public static class MultiAnchorListenerAdapter implements LinkListener<AnchorLinkUser> {
        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestsUpdated(List<AnchorLinkUser> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onApplyListUpdated(List<AnchorLinkUser> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onUsersUpdated(List<User> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onSeatChanged(long userId, long position) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public void onGuestsRemoved(List<AnchorLinkUser> list) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onGuestLeft(long j, String str) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onGuestJoined(long j, String str, boolean z) {
        }

        @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.LinkListener
        public final void onAudienceUpdated(List<InteractAudience> list) {
        }
    }
}
