package com.bytedance.android.live.liveinteract.multianchor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * One anchor's seat in the multi-anchor top bar: the anchor's avatar and name. A seat of another
 * anchor (not the first, this room's own) ends that anchor's link or invite when tapped
 * ({@link CancelMatchClickListener}); an empty seat is hidden.
 */
public class MultiAnchorLinkInfoTopSubView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    ImageView avatarView;
    TextView nameView;
    DataCenter dataCenter;

    public MultiAnchorLinkInfoTopSubView(Context context) {
        this(context, null);
    }

    public MultiAnchorLinkInfoTopSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        avatarView = new ImageView(context);
        int size = ResourceUtils.dp2px(32f);
        addView(avatarView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    /** Shows {@code anchor} on this seat; the first seat is this room's own anchor. */
    public void bind(AnchorLinkUser anchor, boolean first, DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        User user = anchor.getUser();
        nameView.setText(user == null ? "" : user.getNickName());
        if (user != null) {
            ImageLoader.loadImage(avatarView, user.getAvatarThumb());
        }
        if (!first) {
            setOnClickListener(new CancelMatchClickListener(this, anchor));
        }
        setVisibility(View.VISIBLE);
    }

    /** Empties the seat. */
    public void reset() {
        nameView.setText("");
        avatarView.setImageDrawable(null);
        setVisibility(View.GONE);
    }
}
