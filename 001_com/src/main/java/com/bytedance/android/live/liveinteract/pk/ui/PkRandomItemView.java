package com.bytedance.android.live.liveinteract.pk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;

/** One page of the random match carousel: a preview anchor's avatar, which pulses once when centred. */
public class PkRandomItemView extends FrameLayout {
    private final HSImageView content;

    public PkRandomItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ttlive_pk_random_item, this, true);
        content = findViewById(R.id.iv_content);
    }

    public void setImage(ImageModel avatar) {
        ImageLoader.loadImage(content, avatar);
    }

    /** The centred page's pulse: the avatar grows a little and settles back. */
    public void startAnimation() {
        content.animate().cancel();
        content.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300L)
                .withEndAction(() -> content.animate().scaleX(1f).scaleY(1f).setDuration(300L).start())
                .start();
    }
}
