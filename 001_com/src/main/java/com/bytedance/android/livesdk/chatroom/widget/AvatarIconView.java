/*
 * Stacks two image views in one frame, built in code: the avatar fills the whole view, and the
 * badge is a fixed square pinned to the bottom end corner that starts hidden. Both images load
 * through ImageLoader. setIcon sets the badge's visibility first and loads only when given a
 * model.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;

/** A user's avatar with a small badge (an honour level's icon) at its lower end corner. */
public class AvatarIconView extends FrameLayout {
    private final HSImageView avatar;
    private final HSImageView icon;

    public AvatarIconView(Context context) {
        this(context, null);
    }

    public AvatarIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new HSImageView(context);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The badge is 16dp in pixels, using the screen density and truncated by the int cast; for
        // example, density 3.0 gives 48 px and 2.75 gives 44 px.
        int badge = (int) (16 * context.getResources().getDisplayMetrics().density);
        icon = new HSImageView(context);
        icon.setVisibility(View.GONE);
        addView(icon, new LayoutParams(badge, badge, Gravity.BOTTOM | Gravity.END));
    }

    public void setAvatar(ImageModel model) {
        ImageLoader.loadImage(avatar, model);
    }

    /** Shows {@code model} as the badge; none hides it. */
    public void setIcon(ImageModel model) {
        icon.setVisibility(model == null ? View.GONE : View.VISIBLE);
        if (model != null) {
            ImageLoader.loadImage(icon, model);
        }
    }
}
