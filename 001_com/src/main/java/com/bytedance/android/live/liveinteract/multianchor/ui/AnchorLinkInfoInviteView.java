/*
 * Inflates the invite seat layout into this FrameLayout and keeps its eight child views for
 * callers to fill. Every constructor ends in the three-argument one, so the views are found the
 * same way however the seat is created; the getters only hand out these views and set no content
 * themselves.
 */
package com.bytedance.android.live.liveinteract.multianchor.ui;

import com.bytedance.android.livesdk.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One seat of the anchor link's invite page: the anchor's avatar with the wave behind it while the
 * invite waits, the name, gender icon, a label over the avatar (a friend) and a line under the name
 * (distance, or the follower count).
 */
public class AnchorLinkInfoInviteView extends FrameLayout {
    private final ImageView ivAvatar;
    private final TextView tvNickname;
    private final ImageView ivGender;
    private final TextView tvLabelTop;
    private final ImageView ivLocation;
    private final TextView tvDistance;
    private final View viewWave;
    private final View animWave;

    /**
     * Views created in code pass no attributes, and the next constructor adds default style 0.
     */
    public AnchorLinkInfoInviteView(Context context) {
        this(context, null);
    }

    public AnchorLinkInfoInviteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorLinkInfoInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's views children of this view; the lookups below
        // depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.ttlive_view_anchor_link_info_invite, this, true);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        ivGender = findViewById(R.id.iv_gender);
        tvLabelTop = findViewById(R.id.tv_label_top);
        ivLocation = findViewById(R.id.iv_location);
        tvDistance = findViewById(R.id.tv_distance);
        viewWave = findViewById(R.id.view_wave);
        animWave = findViewById(R.id.anim_wave);
    }

    /**
     * Each getter returns the same view found at construction; images, text and the wave's display
     * are left to the caller.
     */
    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public TextView getTvNickname() {
        return tvNickname;
    }

    public ImageView getIvGender() {
        return ivGender;
    }

    public TextView getTvLabelTop() {
        return tvLabelTop;
    }

    public ImageView getIvLocation() {
        return ivLocation;
    }

    public TextView getTvDistance() {
        return tvDistance;
    }

    public View getViewWave() {
        return viewWave;
    }

    public View getAnimWave() {
        return animWave;
    }
}
