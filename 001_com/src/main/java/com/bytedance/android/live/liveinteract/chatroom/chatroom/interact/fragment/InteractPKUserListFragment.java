/*
 * Shows the anchor's PK rivals in a recycler list with a random match row on top, and sends a PK
 * invite from each rival's row. newInstance wires the dialog, the DataCenter and a presenter built
 * on the room stored under "data_room". Once the view exists, a posted runnable starts the
 * refresh. The presenter answers through showTotal, showUsers, showRoomUser or showError. A row's
 * button leads through onResult and onRoom to presenter.loadRoom. The shared dataHolder's
 * inviteeUserId decides which row reads Invited, and cancelInvite clears it again after the server
 * drops the invite.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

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

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.rxutils.RxTransformers;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder.PKTitleBinder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder.PkRandomBinder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKUserListContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogPKUserListPresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKUserClickListener;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKUserViewHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PkRandomViewHolder;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.pk.model.PkUserListResponse;
import com.bytedance.android.livesdk.chatroom.pk.model.PkUserSection;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The link dialog's PK page: the anchors the server lists as PK rivals (of the list type asked),
 * each with a PK invite button. An invite goes to the rival's room with the battle's length; once it
 * went through, the row says Invited and the link's data holder keeps the invite.
 */
public class InteractPKUserListFragment extends InteractDialogPKUserListContract.View
        implements InteractDialogPKUserListContract.UserListCallback, PkRandomViewHolder.OnRandomActionListener {
    public static ChangeQuickRedirect patchRedirect;
    /** The rivals the server recommends. */
    public static final int LIST_TYPE_RECOMMEND = 2;

    /** The dialog the page is on (its dialogView) and the room's data. */
    public InteractDialogCallbackContract.DialogView dialog;
    public DataCenter dataContext;
    /**
     * Defaults to the recommended list; cancelInvite passes it on as the type of the row refresh.
     */
    public int listType = LIST_TYPE_RECOMMEND;
    /** Opened from the dialog's entrance page (rather than from a PK's own pages). */
    public boolean fromEntrance;
    /**
     * Overlays the list with the empty or error state, and is hidden once rows arrive.
     */
    public LoadingStatusView statusView;
    /** The title bar's buttons: the PK settings page (left) and the rival search page (right). */
    public TextView settingsButton;
    public TextView searchButton;
    public long total;
    /**
     * Holds one flat list of PKTitleBinder items, Room rows and a single random-match item; every
     * class put in it needs a binder registered in onCreateView.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Sets both dialog and the inherited dialogView to the same dialog. The presenter's room is
     * the anchor's own room taken from dataContext, so dataContext must not be null here.
     */
    public static InteractPKUserListFragment newInstance(InteractDialogCallbackContract.DialogView dialog, int listType, DataCenter dataContext) {
        InteractPKUserListFragment fragment = new InteractPKUserListFragment();
        fragment.dialog = dialog;
        fragment.dialogView = dialog;
        fragment.listType = listType;
        fragment.dataContext = dataContext;
        fragment.presenter = new InteractDialogPKUserListPresenter(fragment, dataContext.get("data_room"));
        return fragment;
    }

    public static InteractPKUserListFragment newInstance(InteractDialogCallbackContract.DialogView dialog, int listType,
            DataCenter dataContext, boolean fromEntrance) {
        // Builds through the three-argument factory first, so fromEntrance is the only extra
        // state.
        InteractPKUserListFragment fragment = newInstance(dialog, listType, dataContext);
        fragment.fromEntrance = fromEntrance;
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_pk_user_list_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_pk_user_list, container, false);
        RecyclerView list = view.findViewById(R.id.pk_user_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // One binder per item class; showUsers only ever adds these three classes.
        adapter.register(PKTitleBinder.Item.class, new PKTitleBinder());
        adapter.register(Room.class, new UserBinder(this));
        adapter.register(PkRandomViewHolder.PkRandomData.class, new PkRandomBinder(this));
        list.setAdapter(adapter);
        statusView = view.findViewById(R.id.pk_user_status);
        statusView.setBuilder(LoadingStatusView.Builder.createDefault(getContext()));
        // These buttons are what getLeftButtonView and getRightButtonView return, so both are null
        // until onCreateView has run.
        settingsButton = titleButton(R.string.ttlive_pk_settings_button, new PkUserListSettingsClickListener(this));
        searchButton = titleButton(R.string.ttlive_pk_search_button, new PkSearchTrackingClickListener(this));
        return view;
    }

    private TextView titleButton(int text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // setPadding takes pixels, so this is 24 px on each side whatever the screen density.
        button.setPadding(24, 0, 24, 0);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public View getLeftButtonView() {
        return settingsButton;
    }

    @Override
    public View getRightButtonView() {
        return searchButton;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the refresh until view creation has finished, instead of running it
        // inside this callback.
        view.post(new PkUserListRefreshRunnable(this));
    }

    @Override
    public void showUsers(PkUserListResponse response) {
        // Flattens the sections in order. For example, sections ("Near", 3 rooms) and ("", 2
        // rooms) give a title, 3 rooms and 2 rooms; the random row then goes in front, for 7
        // items.
        List<Object> items = new ArrayList<>();
        for (PkUserSection section : response.sections) {
            // A title goes in only when the section has both a non-empty title and at least one
            // room, so an empty section leaves no orphan header.
            if (!TextUtils.isEmpty(section.title) && !section.rooms.isEmpty()) {
                PKTitleBinder.Item title = new PKTitleBinder.Item();
                title.setTitle(section.title);
                items.add(title);
            }
            items.addAll(section.rooms);
        }
        // Emptiness is measured before the random row is added, so the empty state still shows
        // over a list that holds only that row.
        boolean empty = items.isEmpty();
        // the random match row leads the list
        PkRandomViewHolder.PkRandomData random = new PkRandomViewHolder.PkRandomData();
        random.tip = ResourceUtils.getAppString(R.string.ttlive_pk_random_tip);
        items.add(0, random);
        adapter.setItems(items);
        // The whole list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged();
        if (empty) {
            statusView.showEmpty();
        } else {
            statusView.hideCurrentStatus();
        }
    }

    @Override
    public void showTotal(long total) {
        this.total = total;
    }

    @Override
    public void showError(Throwable throwable) {
        // Shows the error state first, then leaves the reporting of the error to the presenter.
        statusView.showError();
        presenter.handleError(throwable);
    }

    /** The invite to {@code room}'s anchor failed; an anchor banned from linking sees the ban (PkAnchorLinkConsumer). */
    @Override
    @SuppressWarnings("unchecked")
    public void showError(Room room, Throwable throwable, PkUserSection section, int type) {
        // Only an API error carrying the ban code fetches the latest link ban record, bound to
        // this fragment's lifetime; a failure of that fetch is shown as a plain error.
        if (throwable instanceof ApiException2 && ((ApiException2) throwable).getErrorCode() == LinkControlWidget.ERROR_BANNED) {
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).getLatestBanRecord(LinkControlWidget.BAN_TYPE_LINK)
                    .as(bindUntilDestroy())).subscribe(new PkAnchorLinkConsumer(this), error -> ErrorHelper.showError(getContext(), (Throwable) error));
            // Returns so the banned case does not also show the generic error below.
            return;
        }
        ErrorHelper.showError(getContext(), throwable);
    }

    /** The invite to {@code room}'s anchor went through: its row says so. */
    @Override
    public void showRoomUser(Room room, PkUserSection section, int type) {
        // Found through Room.equals. The row is rebound, so UserBinder reads isInvited again and
        // switches the button to Invited. A room no longer in the list changes nothing.
        int position = adapter.getItems().indexOf(room);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    /** A row's invite: the rival of that row is invited to a PK. */
    @Override
    public void onResult(Room room, int position, PkUserSection section, int type) {
        // The position, section and type are not used; only the room matters for the invite.
        onRoom(room);
    }

    @Override
    public void onRoom(Room room) {
        // A room without an owner is skipped silently. The presenter gets the room id, its owner's
        // user id and the room itself, which it hands back to showRoomUser or showError.
        if (room != null && room.getOwner() != null) {
            presenter.loadRoom(room.getId(), room.getOwnerUserId(), room);
        }
    }

    /**
     * The invite to {@code room}'s anchor is taken back: once the server drops it, the holder
     * forgets it (unless another invite went out meanwhile) and the row offers the invite again.
     */
    @Override
    public void cancelInvite(Room room) {
        // The channel is captured before the request, so the reply can tell whether a newer invite
        // has replaced it meanwhile.
        long channelId = dataHolder.channelId;
        Room current = dataContext.get("data_room");
        // The owner's secUid is sent as null when the room has no owner.
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .cancel(channelId, current.getId(), room.getId(), room.getOwnerUserId(), room.getOwner() == null ? null : room.getOwner().getSecUid())
                .compose(RxTransformers.observableTransformer())
                .subscribe(response -> {
                    // The invite is cleared only if the channel is still the one cancelled, so an
                    // invite sent while this request was running is kept.
                    if (dataHolder.channelId == channelId) {
                        dataHolder.clearInvite();
                    }
                    // The row is rebound in both cases, so it reflects whatever the holder now
                    // says.
                    showRoomUser(room, null, listType);
                }, error -> ErrorHelper.showError(getContext(), error));
    }

    /** The random match row's button: a running match stops; else the random match page opens and matches. */
    @Override
    public void onRandomAction() {
        // The matcher is a single shared instance, so a match started from another page is stopped
        // here too.
        AutoMatchManager matcher = AutoMatchManager.getInstance();
        if (matcher.isMatching()) {
            matcher.stopMatching();
        } else {
            dialog.switchFragment(InteractPKMatchFragment.newInstance(dialog, dataContext, 0));
        }
    }

    /** Whether the anchor of {@code room} is the one invited now. */
    boolean isInvited(Room room) {
        // An owner id of 0 never reads as invited, even when the holder's inviteeUserId is also 0.
        return room.getOwnerUserId() != 0 && dataHolder.inviteeUserId == room.getOwnerUserId();
    }

    /** A rival's row: avatar, name and the PK invite button. */
    static final class UserBinder extends ItemViewBinder<Room, PKUserViewHolder> {
        private final InteractPKUserListFragment fragment;

        UserBinder(InteractPKUserListFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        protected PKUserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // The holder gets the fragment and the DataCenter along with the inflated row.
            return new PKUserViewHolder(inflater.inflate(R.layout.ttlive_item_pk_user, parent, false), fragment, fragment.dataContext);
        }

        @Override
        protected void onBindViewHolder(@NonNull PKUserViewHolder holder, @NonNull Room room) {
            // One flag drives the holder's status (1 invited, 0 not), the button text and whether
            // the button can be pressed again.
            boolean invited = fragment.isInvited(room);
            holder.status = invited ? 1 : 0;
            // Rooms without an owner show an empty name instead of failing.
            holder.nameView.setText(room.getOwner() == null ? "" : room.getOwner().getNickName());
            holder.actionButton.setText(invited ? R.string.ttlive_pk_invited : R.string.ttlive_pk_invite);
            holder.actionButton.setEnabled(!invited);
            // A new listener on each bind ties the button to the room now bound, since holders are
            // reused for other rows.
            holder.actionButton.setOnClickListener(new PKUserClickListener(holder, room));
        }
    }
}
