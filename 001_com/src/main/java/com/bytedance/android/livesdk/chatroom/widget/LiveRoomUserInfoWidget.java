package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The room's top-left card: the anchor's avatar and name, the viewer count and, for a viewer who
 * does not follow the anchor yet, the follow button. A click on the card opens the anchor's profile.
 */
public class LiveRoomUserInfoWidget extends LiveRecyclableWidget implements Observer<KVData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The card's sizes and margin, in pixels, from which its expand and collapse animate. */
    public static int sBaseWidth;
    public static int sBaseHeight;
    public static int sExpandedHeight;
    public static int sRightMargin;

    public Room room;
    public boolean isAnchor;
    public boolean isPortrait = true;
    public User currentUser;
    public ViewGroup userInfoContainer;
    public View userInfoLayout;
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView userCountView;
    public View followButton;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_room_user_info;
    }

    @Override
    public void onInit(Object... args) {
        userInfoContainer = (ViewGroup) contentView;
        userInfoLayout = findViewById(R.id.user_info_layout);
        avatarView = findViewById(R.id.head);
        nicknameView = findViewById(R.id.user_name);
        userCountView = findViewById(R.id.user_count);
        followButton = findViewById(R.id.follow);
        if (sBaseWidth == 0 && context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            sBaseWidth = (int) (120 * density);
            sBaseHeight = (int) (36 * density);
            sExpandedHeight = (int) (56 * density);
            sRightMargin = (int) (8 * density);
        }
    }

    @Override
    public void onLoad(Object... args) {
        room = dataCenter.get("data_room");
        isAnchor = dataCenter.get("data_is_anchor", false);
        isPortrait = dataCenter.get("data_is_portrait", true);
        if (room == null || room.getOwner() == null) {
            return;
        }
        User owner = room.getOwner();
        ImageLoader.loadImage(avatarView, owner.getAvatarThumb());
        nicknameView.setText(owner.getNickName());
        showUserCount(dataCenter.get("data_member_count", room.getUserCount()));
        // the anchor follows no one here; a viewer who follows the anchor already sees no button
        followButton.setVisibility(isAnchor || owner.isFollowing() ? View.GONE : View.VISIBLE);
        userInfoLayout.setOnClickListener(new AnchorProfileClickListener(this));
        dataCenter.observe("data_member_count", this);
    }

    private void showUserCount(int count) {
        userCountView.setText(context.getString(R.string.ttlive_room_user_count, CountFormatter.formatCount(count)));
    }

    @Override
    public void onChanged(KVData data) {
        if (isViewValid() && data != null && "data_member_count".equals(data.getKey()) && data.getData() instanceof Integer) {
            showUserCount((Integer) data.getData());
        }
    }

    @Override
    public void onUnload() {
        dataCenter.removeObserver(this);
    }
}
