/*
 * Declares the contract of the anchor link user list: a Presenter that loads users for an int
 * argument, a View that shows the loaded LinkUserListModel or an error, and a Listener for per-row
 * accept, reject and invite actions on a Room.
 */
package com.bytedance.android.live.liveinteract.multianchor.contract;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdk.chatroom.model.interact.LinkUserListModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

public final class AnchorLinkUserListContract {

    /**
     * Both default methods ignore ownerRoom and linkUserItem and just call onInvite(room,
     * position), so an implementer that only overrides onInvite handles first requests and retries
     * the same way.
     */
    public interface Listener {
        void onAccept(Room room, int position, LinkUserItem linkUserItem, int which);

        void onInvite(Room room, int i);

        void onReject(Room room, int position, LinkUserItem linkUserItem, int which);

        /** Asks the anchor of {@code room} to link with {@code ownerRoom}: the invite of that row. */
        default void sendLinkRequest(Room room, Room ownerRoom, LinkUserItem linkUserItem, int position) {
            onInvite(room, position);
        }

        /** Asks the anchor of {@code room} again. */
        default void retryLinkRequest(Room room, Room ownerRoom, LinkUserItem linkUserItem, int position) {
            onInvite(room, position);
        }
    }

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void loadUsers(int i);

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void showError(Throwable th);

        public abstract void showUserList(LinkUserListModel linkUserListModel);
    }
}
