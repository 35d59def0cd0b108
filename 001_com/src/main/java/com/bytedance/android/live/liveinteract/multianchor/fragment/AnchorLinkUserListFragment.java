/*
 * Lists other anchors' rooms and sends a link invite for the tapped one. newInstance takes this
 * room from the data center and attaches the room's multi-anchor link; onViewCreated posts a
 * refresh, the list arrives through showUserList and failures through showError. Each row is an
 * AnchorLinkUserAdapter.UserItem whose button leads to onInvite; a successful invite fills the
 * link's data holder and rebinds only that row so it shows the invited state.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import com.bytedance.android.live.liveinteract.multianchor.MultiAnchorServiceImpl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.multianchor.adapter.AnchorLinkUserAdapter;
import com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkUserListContract;
import com.bytedance.android.live.liveinteract.multianchor.presenter.AnchorLinkUserListPresenter;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdk.chatroom.model.interact.LinkUserListModel;
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The anchor's page of other anchors to link with (the link dialog's anchor link entry): the anchors
 * the server lists, each with an invite button. An invite goes to the server for that anchor's room;
 * once it went through, the row says Invited and the link's data holder keeps the invite.
 */
public class AnchorLinkUserListFragment extends AnchorLinkUserListContract.View implements AnchorLinkUserListContract.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The anchors this one follows and who follow back. */
    public static final int LIST_TYPE_FRIENDS = 1;
    /** A link of two anchors' rooms with no battle. */
    static final int LINK_TYPE_ANCHOR = 1;

    public DataCenter dataCenter;
    /**
     * Starts as LIST_TYPE_FRIENDS; nothing in this class changes it.
     */
    int listType = LIST_TYPE_FRIENDS;
    final UserListAdapter adapter = new UserListAdapter();
    private Room room;
    private TextView emptyView;

    public static AnchorLinkUserListFragment newInstance(InteractDialogCallbackContract.DialogView dialogView, DataCenter dataCenter) {
        AnchorLinkUserListFragment fragment = new AnchorLinkUserListFragment();
        fragment.dialogView = dialogView;
        fragment.dataCenter = dataCenter;
        // Read once here; onInvite sends nothing while this room is null.
        fragment.room = dataCenter.get("data_room");
        fragment.presenter = new AnchorLinkUserListPresenter(fragment);
        // the room's multi-anchor link, which the invited anchor's page answers through
        MultiAnchorServiceImpl.attach(dataCenter);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_anchor_link_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_anchor_link_user_list, container, false);
        RecyclerView list = view.findViewById(R.id.anchor_link_user_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // UserItem rows are bound by AnchorLinkUserAdapter, which receives this fragment as the
        // listener for its rows' actions.
        adapter.register(AnchorLinkUserAdapter.UserItem.class, new AnchorLinkUserAdapter(this, dataCenter));
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.anchor_link_user_empty);
        view.findViewById(R.id.anchor_link_settings).setOnClickListener(new AnchorLinkSettingClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted to the view's message queue, so the refresh runs on the main thread after
        // onViewCreated has returned.
        view.post(new UserListRefreshRunnable(this));
    }

    @Override
    public void showUserList(LinkUserListModel model) {
        // A null model or a null rooms list yields no items, which sets STATUS_EMPTY and shows the
        // empty text.
        List<Object> items = new ArrayList<>();
        if (model != null && model.rooms != null) {
            for (Room anchorRoom : model.rooms) {
                AnchorLinkUserAdapter.UserItem item = new AnchorLinkUserAdapter.UserItem();
                item.setRoom(anchorRoom);
                // Every item shares the same linkUsers map, which the row uses to tell anchors
                // already in the link from those still to invite.
                item.setRoomMap(model.linkUsers);
                // The item's index in the list, so the first room gets 0 and the next 1.
                item.setPosition(items.size());
                items.add(item);
            }
        }
        adapter.setLoadStatus(items.isEmpty() ? UserListAdapter.STATUS_EMPTY : UserListAdapter.STATUS_DONE);
        adapter.setItems(items);
        // The whole list is replaced, so every row is rebound rather than single positions.
        adapter.notifyDataSetChanged();
        // emptyView is null until onCreateView has run, so a result arriving earlier only updates
        // the adapter.
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The list keeps its old items; only the status moves to STATUS_ERROR before the presenter
        // and the toast handle the failure.
        adapter.setLoadStatus(UserListAdapter.STATUS_ERROR);
        presenter.handleError(throwable);
        ToastUtils.showToast(getContext(), R.string.ttlive_anchor_link_invite_failed);
    }

    /** Invites the anchor of {@code anchorRoom} to link with this anchor's room. */
    @Override
    @SuppressWarnings("unchecked")
    public void onInvite(Room anchorRoom, int position) {
        // No request without both rooms and the invited room's owner, whose sec uid the request
        // carries as its last argument.
        if (room == null || anchorRoom == null || anchorRoom.getOwner() == null) {
            return;
        }
        long anchorId = anchorRoom.getOwnerUserId();
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .inviteWithBattleOn(LINK_TYPE_ANCHOR, dataHolder.vendor, room.getId(), anchorId, "", 0, 0, 0, 0,
                        anchorRoom.getOwner().getSecUid())
                .as(bindUntilDestroy())
                .subscribe(response -> {
                    // Only status 0 with data counts as sent; anything else, a null response
                    // included, goes to the toast branch.
                    if (response != null && response.statusCode == 0 && response.data != null) {
                        dataHolder.channelId = response.data.channelId;
                        // Setting inviteeUserId makes AnchorLinkUserViewHolder.setData show this
                        // anchor as Invited once notifyItemChanged rebinds the row, and makes its
                        // later taps ask before inviting again.
                        dataHolder.inviteeUserId = anchorId;
                        dataHolder.targetRoom = anchorRoom;
                        adapter.notifyItemChanged(position);
                    } else {
                        // Uses the server's prompt when one is given; a null response, a missing
                        // error or an empty prompt falls back to the generic invite-failed text.
                        String prompt = response == null || response.error == null ? null : response.error.getPrompt();
                        ToastUtils.showToast(getContext(), TextUtils.isEmpty(prompt) ? getString(R.string.ttlive_anchor_link_invite_failed) : prompt);
                    }
                }, this::showError);
    }

    /** This page lists anchors to invite; answering an anchor's invite is the invite page's. */
    @Override
    public void onAccept(Room anchorRoom, int position, LinkUserItem linkUserItem, int which) {
    }

    @Override
    public void onReject(Room anchorRoom, int position, LinkUserItem linkUserItem, int which) {
    }

    /** The anchors, with the state of their loading. */
    static final class UserListAdapter extends MultiTypeAdapter {
        static final int STATUS_DONE = 0;
        static final int STATUS_EMPTY = 1;
        static final int STATUS_ERROR = 2;
        static final int STATUS_LOADING = 4;
        /**
         * Starts as STATUS_DONE; showUserList sets STATUS_EMPTY or STATUS_DONE by item count and
         * showError sets STATUS_ERROR.
         */
        int loadStatus = STATUS_DONE;

        void setLoadStatus(int status) {
            loadStatus = status;
        }
    }
}
