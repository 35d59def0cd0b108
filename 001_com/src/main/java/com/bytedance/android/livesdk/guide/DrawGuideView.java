/*
 * Guide overlay that plays an animation from a file path and image folder, and turns vertical
 * swipes on it into fake drags of a LiveVerticalViewPager so the pager underneath follows the
 * finger. showAnimation starts playback once per distinct file. Touch-up and cancel end any fake
 * drag and clear the drag state, and only touch-up fires the click callback. Attach and detach
 * raise and lower the shared RequestCounter, so the count follows how many of these views sit in a
 * window.
 */
package com.bytedance.android.livesdk.guide;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.RequestCounter;
import com.bytedance.android.livesdk.chatroom.widget.ChatWidgetBase;
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DrawGuideView extends ChatWidgetBase {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read on every touch event, so it must be non-null before an enabled view gets a touch, since
     * each down event calls beginFakeDrag on it.
     */
    LiveVerticalViewPager viewPager;

    private ClickCallback clickListener;
    private Animator.AnimatorListener animatorListener;

    float downY;
    /**
     * Net vertical distance sent to the pager in the current gesture, negative meaning upward; it
     * decides whether downward moves are sent and is reset on up and cancel.
     */
    float dragDistance;
    float lastY;

    /**
     * -1 loops the animation forever and any other value turns looping off; only showAnimation
     * reads it, so it must be set before that call.
     */
    private int repeatCount = -1;

    public DrawGuideView(Context context, LiveVerticalViewPager viewPager) {
        super(context);
        this.viewPager = viewPager;
    }

    public final void applyLayout(int topMargin) {
        if (PatchProxy.proxy(new Object[]{topMargin}, this, patchRedirect, false, 38391).isSupported) {
            return;
        }
        UIUtils.updateLayout(animationView, -1, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 210.0f));
        UIUtils.updateLayoutMargin(animationView, topMargin, -3, -3, -3);
        if (titleView != null) {
            titleView.setTextSize(24.0f);
        }
        // The instanceof check keeps the cast from failing under a parent that is not a
        // RelativeLayout; rule 13 is RelativeLayout.CENTER_IN_PARENT.
        if (contentView != null && (contentView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.addRule(13);
            contentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void showAnimation(String filePath, String imageFolder) {
        if (PatchProxy.proxy(new Object[]{filePath, imageFolder}, this, patchRedirect, false, 38390).isSupported || animationView == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(imageFolder)) {
            return;
        }
        // A repeat call with the file already playing returns here, so the animation is not
        // restarted from the beginning.
        if (filePath.equals(currentAnimation)) {
            return;
        }
        currentAnimation = filePath;
        animationView.setAnimation(filePath);
        animationView.setImageAssetsFolder(imageFolder);

        animationView.loop(repeatCount == -1);
        // Removing before adding keeps the listener registered once across several files; a
        // listener set after this call only takes effect with the next new file.
        if (animatorListener != null) {
            animationView.removeAnimatorListener(animatorListener);
            animationView.addAnimatorListener(animatorListener);
        }

        animationView.playAnimation();
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38389).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        RequestCounter.getInstance().increment();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38395).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        RequestCounter.getInstance().decrement();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 38392);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                viewPager.beginFakeDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                // Y grows downward, so a negative offset is an upward move. Example: moves of -30
                // then +10 give dragDistance -30 then -20, and both are sent; a gesture that
                // starts with +10 leaves dragDistance at 0 and sends nothing.
                float offset = event.getY() - lastY;
                lastY = event.getY();
                // only an upward move, or a drag already moved upward, drives the pager
                if (offset < 0 || dragDistance < 0) {
                    if (!viewPager.isFakeDragging()) {
                        viewPager.beginFakeDrag();
                    }
                    try {
                        LiveVerticalViewPager pager = viewPager;
                        pager.fakeDragBy(offset);
                    } catch (Exception e) {
                        LiveLogger.error("fakeDragBy", e.getMessage());
                    }
                    dragDistance += offset;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (viewPager.isFakeDragging()) {
                    try {
                        viewPager.endFakeDrag();
                    } catch (Exception e) {
                        LiveLogger.error("endFakeDrag", e.getMessage());
                    }
                }
                // The callback runs on every touch-up, whether or not the finger dragged the
                // pager.
                if (clickListener != null)
                    clickListener.onClick();
                downY = 0;
                dragDistance = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (viewPager.isFakeDragging()) {
                    try {
                        viewPager.endFakeDrag();
                    } catch (Exception e) {
                        LiveLogger.error("endFakeDrag", e.getMessage());
                    }
                }
                downY = 0;
                dragDistance = 0;
                break;
        }
        // While enabled, each event is consumed so the view keeps getting the rest of the gesture.
        return true;
    }

    public final void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    @Override
    public final void setClickListener(ClickCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 38394).isSupported) {
            return;
        }
        // The listener is stored only when the guide config exists and is enabled; otherwise the
        // earlier listener, null at first, stays.
        if (GuideLogger.getConfig() != null && GuideLogger.getConfig().enabled)
            clickListener = listener;
    }

    public final void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    public final void setViewPager(LiveVerticalViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
