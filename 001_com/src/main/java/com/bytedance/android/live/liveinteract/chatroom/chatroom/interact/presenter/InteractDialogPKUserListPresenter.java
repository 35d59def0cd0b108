package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKUserListContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data.ExtraWithLogPb;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult;
import com.bytedance.android.livesdk.chatroom.model.interact.LinkUserListModel;
import com.bytedance.android.livesdk.chatroom.pk.model.PkUserListResponse;
import com.bytedance.android.livesdk.chatroom.pk.model.PkUserSection;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The PK rival list's presenter: the rivals of a list type come from the server's rival list
 * (LinkApi.rivalsList), a section pages through them and a search keeps those whose name holds the
 * keyword; a PK invite goes to the rival anchor's room with the battle's length, and the link's data
 * holder keeps it once it went through.
 */
public class InteractDialogPKUserListPresenter extends InteractDialogPKUserListContract.Presenter {
    public static ChangeQuickRedirect patchRedirect7;
    /** The link type of a link with a battle (a PK). */
    public static final int LINK_TYPE_PK = 2;
    /** The battle's seconds when none was set. */
    public static final int DEFAULT_DURATION = 300;

    /** The anchor's own room, which invites. */
    public Room room;

    public InteractDialogPKUserListPresenter(InteractDialogPKUserListContract.View view, Room room) {
        super(view);
        this.room = room;
    }

    /** The whole list of {@code type}, in one section. */
    @Override
    public void refresh(int type) {
        PkUserSection section = new PkUserSection();
        section.type = type;
        fetch(type, rooms -> showSection(section, rooms, 0, Integer.MAX_VALUE));
    }

    /** The next {@code count} rivals of {@code section}, from {@code offset}. */
    @Override
    public void loadUser(Room room, long userId, PkUserSection section, int offset, int count) {
        fetch(section.type, rooms -> showSection(section, rooms, offset, count));
    }

    /** The rivals of {@code type} whose name holds {@code keyword}, paged like a section. */
    @Override
    public void searchUser(Room room, long userId, String keyword, int offset, int count, PkUserSection section, int type) {
        section.type = type;
        fetch(type, rooms -> {
            List<Room> found = new ArrayList<>();
            for (Room rival : rooms) {
                User owner = rival.getOwner();
                if (keyword == null || (owner != null && owner.getNickName() != null && owner.getNickName().contains(keyword))) {
                    found.add(rival);
                }
            }
            showSection(section, found, offset, count);
        });
    }

    /**
     * Invites the anchor {@code userId} of room {@code roomId} ({@code rival}, as the list shows it)
     * to a PK; the view shows the room as invited, or the failure.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void loadRoom(long roomId, long userId, Room rival) {
        int duration = dataHolder.pkDuration > 0 ? dataHolder.pkDuration : DEFAULT_DURATION;
        String secUid = rival != null && rival.getOwner() != null ? rival.getOwner().getSecUid() : null;
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .inviteWithBattleOn(LINK_TYPE_PK, dataHolder.vendor, room.getId(), userId, "", duration,
                        dataHolder.battleMode, dataHolder.battleType, 0, secUid)
                .map(LinkControlPresenter::checked)
                .as(bindToView())
                .subscribe(response -> {
                    dataHolder.channelId = response.data != null ? response.data.channelId : 0;
                    dataHolder.inviteeUserId = userId;
                    dataHolder.targetRoom = rival;
                    dataHolder.pkDuration = duration;
                    dataHolder.isPkMode = true;
                    view.showRoomUser(rival, null, LINK_TYPE_PK);
                }, throwable -> view.showError(rival, throwable, null, LINK_TYPE_PK));
    }

    private interface RoomsCallback {
        void onRooms(List<Room> rooms);
    }

    @SuppressWarnings("unchecked")
    private void fetch(int type, RoomsCallback callback) {
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .rivalsList(type)
                .as(bindToView())
                .subscribe(response -> {
                    LinkUserListModel model = response.data;
                    callback.onRooms(model == null || model.rooms == null ? new ArrayList<>() : model.rooms);
                }, throwable -> view.showError(throwable));
    }

    private void showSection(PkUserSection section, List<Room> rooms, int offset, int count) {
        int end = (int) Math.min(rooms.size(), (long) offset + count);
        if (offset == 0) {
            section.rooms.clear();
        }
        if (offset < end) {
            section.rooms.addAll(rooms.subList(offset, end));
        }
        section.offset = Math.max(offset, end);
        section.hasMore = end < rooms.size();
        PkUserListResponse response = new PkUserListResponse();
        response.sections.add(section);
        response.total = rooms.size();
        view.showTotal(response.total);
        view.showUsers(response);
    }
}
