/*
 * An overlay frame with a 20dp spinner image centered in it, which rotates without stopping. The
 * frame is clickable, so touches on it are consumed and do not reach the views beneath it.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ECLoadingLayout extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    private ImageView loadingImage;

    public ECLoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public ECLoadingLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ECLoadingLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 34319).isSupported) {
            return;
        }
        // Without this, taps would pass through the loading overlay to the content below.
        setClickable(true);
        this.loadingImage = new ImageView(context);
        // 20dp square, converted to pixels by ResourceStrings.dp2px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ResourceStrings.dp2px(context, 20.0f), ResourceStrings.dp2px(context, 20.0f));
        layoutParams.gravity = Gravity.CENTER;
        this.loadingImage.setLayoutParams(layoutParams);
        this.loadingImage.setImageResource(2130839518);
        addView(this.loadingImage);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes turns the image about
        // its own centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        // -1 is Animation.INFINITE. Together with the linear interpolator, this gives one full
        // turn every 1000 ms at a steady speed.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0);
        // setAnimation only attaches the animation. It starts on the image's next draw, because
        // its start time has not been set.
        this.loadingImage.setAnimation(rotateAnimation);
    }
}
