package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdk.chatroom.pk.model.PkUserListResponse;
import com.bytedance.android.livesdk.chatroom.pk.model.PkUserSection;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

public final class InteractDialogPKUserListContract {
    /**
     * A callback reports either a result tied to room, position, section and type, or just a room.
     */
    public interface UserListCallback {
        void onResult(Room room, int position, PkUserSection section, int type);

        void onRoom(Room room);

        /** A row's invite button: the row's room, the state it shows, its user (a first-period row's). */
        default void invite(Room room, int status, LinkUserItem item, int position) {
            onResult(room, position, null, status);
        }

        /** The row of the rival invited now is tapped again: the invite is taken back. */
        void cancelInvite(Room room);
    }

    /**
     * loadUser and searchUser page with offset and count inside a PkUserSection. The view has both
     * a section-aware showError and a plain one, and showTotal takes a long.
     */
    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void loadRoom(long roomId, long userId, Room room);

        public abstract void loadUser(Room room, long userId, PkUserSection section, int offset, int count);

        public abstract void refresh(int type);

        /** Loads the list of {@code type} anew (the page's refresh). */
        public void loadUserList(int type) {
            refresh(type);
        }

        public abstract void searchUser(Room room, long userId, String keyword, int offset, int count, PkUserSection section, int type);

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void showError(Room room, Throwable throwable, PkUserSection section, int type);

        public abstract void showError(Throwable throwable);

        public abstract void showRoomUser(Room room, PkUserSection section, int type);

        public abstract void showTotal(long total);

        public abstract void showUsers(PkUserListResponse response);
    }
}
