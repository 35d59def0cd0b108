/*
 * Binds an AdminEntry's user to the row and drives one removal at a time: the action button opens
 * a confirm dialog, the yes branch records the user in pendingRemoval before handing the click to
 * AdminListViewHolder$3, and the presenter's answer comes back to onAdminUpdated. That method
 * restores the button and asks the binding adapter to drop the removed user's row. The holder is
 * its own presenter callback, so each row owns one AdminListPresenter.
 */
package com.bytedance.android.livesdk.admin.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.admin.consumer.AdminListPresenter;
import com.bytedance.android.livesdk.admin.listener.AdminListCallback;
import com.bytedance.android.livesdk.admin.model.AdminEntry;
import com.bytedance.android.livesdk.admin.model.AdminList;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.common.AbsViewHolder;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the anchor's admin list: the admin's avatar (a click opens the profile), name, and a
 * button that, once confirmed, removes the admin (a loading view meanwhile); a removed admin's row
 * leaves the list.
 */
public class AdminListViewHolder extends AbsViewHolder implements AdminListCallback {
    public static ChangeQuickRedirect changeRedirect;

    final Context context;
    final long anchorId;
    final long roomId;
    final AdminListPresenter presenter;
    final View loadingView;
    final View actionView;
    private final ImageView avatarView;
    private final TextView nameView;
    private User user;
    /**
     * The user whose removal was confirmed and whose server answer is still awaited; any answer
     * clears it.
     */
    private User pendingRemoval;

    public AdminListViewHolder(Context context, View itemView, long anchorId, long roomId) {
        super(itemView, 0);
        this.context = context;
        this.anchorId = anchorId;
        this.roomId = roomId;
        // Each row builds its own presenter and receives that presenter's answers through the
        // AdminListCallback methods below.
        this.presenter = new AdminListPresenter(this);
        this.avatarView = itemView.findViewById(R.id.admin_avatar);
        this.nameView = itemView.findViewById(R.id.admin_name);
        this.actionView = itemView.findViewById(R.id.admin_action);
        this.loadingView = itemView.findViewById(R.id.admin_loading);
    }

    @Override
    public <T> void bind(T item) {
        AdminEntry entry = (AdminEntry) item;
        // A null entry or one without a user returns early and leaves the views as they were last
        // bound.
        user = entry == null ? null : entry.user;
        if (user == null) {
            return;
        }
        nameView.setText(user.getNickName());
        ImageLoader.loadImage(avatarView, user.getAvatarThumb(), R.drawable.ttlive_ic_admin_avatar);
        avatarView.setOnClickListener(new UserProfileClickListener(user));
        // A recycled row may still be showing the loading view from an earlier removal, so every
        // bind resets both views.
        loadingView.setVisibility(View.GONE);
        actionView.setVisibility(View.VISIBLE);
        // Captured now so a dialog opened before the row is rebound still acts on the user it was
        // shown for, not on whatever the user field holds later.
        User shown = user;
        actionView.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_admin_cancel_confirm)
                .setPositiveButton(R.string.ttlive_admin_cancel_yes, (DialogInterface dialog, int which) -> {
                    // Set before the listener runs so that onAdminUpdated knows which admin's row
                    // to drop.
                    pendingRemoval = shown;
                    new AdminListViewHolder$3(this, shown).onClick(dialog, which);
                })
                .setNegativeButton(R.string.ttlive_admin_cancel_no, new AdminListViewHolder$4(this))
                .show());
    }

    /** The event log's parameters of this row's clicks (a fresh map each time). */
    final Map<String, String> buildLogParams() {
        Map<String, String> params = new HashMap<>();
        params.put("anchor_id", String.valueOf(anchorId));
        params.put("room_id", String.valueOf(roomId));
        if (user != null) {
            // to_user_id is left out while no user is bound.
            params.put("to_user_id", String.valueOf(user.getId()));
        }
        return params;
    }

    /** The user's profile card opens (the room's profile listener hears the event). */
    static void openUserProfile(User user, View view) {
        // Only the event is posted; the view plays no part.
        EventBus.getInstance().post(new UserProfileEvent(user));
    }

    /**
     * A row ignores list loads and add or remove notices; only the update answer below affects it.
     */
    @Override
    public void onAdminListLoaded(AdminList adminList, Exception error) {
    }

    @Override
    public void onAdminChanged(boolean added, User changed) {
    }

    @Override
    public void onAdminUpdated(boolean success, Exception error) {
        // Success and failure alike bring the button back.
        loadingView.setVisibility(View.GONE);
        actionView.setVisibility(View.VISIBLE);
        // Read and cleared together, so a second answer finds null and removes nothing.
        User removed = pendingRemoval;
        pendingRemoval = null;
        // getBindingAdapter is null for a detached row, which fails the instanceof check, so no
        // removal is attempted then.
        if (success && removed != null && getBindingAdapter() instanceof AdminListAdapter) {
            ((AdminListAdapter) getBindingAdapter()).removeAdmin(removed.getId());
        }
    }
}
