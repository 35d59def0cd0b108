/*
 * Shows one honor level-up notice: the user's avatar, nickname and level text, plus a badge
 * background chosen by level range. bindMessage fills the views, sizes and places the content,
 * then posts ShowAnimationRunnable so that it runs after layout. The runnable records the measured
 * size, resets the views and starts a timeline of animations. The last of these, the fade-out,
 * ends in HonorHideAnimatorListener, which hides the view and asks the presenter for the next
 * message. The three update listener classes write animator values into badgeView and skip frames
 * while cancelled is set.
 */
package com.bytedance.android.livesdk.honor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.message.model.UserMessage2;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HonorUpgradeView extends RelativeLayout {
    /**
     * A cubic curve with control points (0.42, 0) and (0.58, 1), the common ease-in-out, used only
     * by the badge fade-in.
     */
    static final Interpolator interpolator = PathInterpolatorCompat.create(0.42f, 0.0f, 0.58f, 1.0f);
    public static ChangeQuickRedirect changeQuickRedirect;
    private VHeadView avatarView;
    View badgeView;
    /**
     * Read by the three update listeners; while it is true they leave the badge alpha unchanged.
     */
    boolean cancelled;
    public View contentView;
    /**
     * The measured content size, captured in ShowAnimationRunnable after layout and used to pin
     * glowView and contentView to that size.
     */
    public int contentHeight;
    public int contentWidth;
    ValueAnimator fadeInAnimator;
    ValueAnimator fadeOutAnimator;
    View glowView;
    private TextView levelView;
    /**
     * Set by bindMessage. HonorHideAnimatorListener clears its displaying flag when the fade-out
     * ends.
     */
    public UserMessage2 message;
    private TextView nameView;
    public HonorUpgradeNotifyPresenter presenter;
    ValueAnimator pulseAnimator;
    View ringView;
    /**
     * 20 dp in pixels: the distance the content slides up from while it fades in.
     */
    float slideDistance;
    private int avatarSize;
    /**
     * Chooses the top margin in bindMessage: 24 dp when true, 56 dp otherwise.
     */
    private boolean landscape;

    // Resets the views once laid out, then runs the show / pulse / hide sequence.
    final class ShowAnimationRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        ShowAnimationRunnable() {
        }

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31892).isSupported) {
                return;
            }
            UIUtils.setViewVisibility(HonorUpgradeView.this, View.VISIBLE);
            HonorUpgradeView honorUpgradeView = HonorUpgradeView.this;
            // The runnable is posted so that the size is read here, after the new wrap-content
            // params have been measured, rather than in bindMessage.
            honorUpgradeView.contentWidth = honorUpgradeView.contentView.getWidth();
            honorUpgradeView = HonorUpgradeView.this;
            honorUpgradeView.contentHeight = honorUpgradeView.contentView.getHeight();
            if (!PatchProxy.proxy(new Object[0], HonorUpgradeView.this, HonorUpgradeView.changeQuickRedirect, false, 31899).isSupported) {
                HonorUpgradeView.this.ringView.setAlpha(1.0f);
                HonorUpgradeView.this.glowView.setAlpha(1.0f);
                HonorUpgradeView.this.badgeView.setAlpha(1.0f);
                HonorUpgradeView.this.contentView.setScaleX(1.0f);
                HonorUpgradeView.this.contentView.setScaleY(1.0f);
                HonorUpgradeView.this.contentView.setTranslationX(0.0f);
                HonorUpgradeView.this.contentView.setTranslationY(0.0f);
                // Pins the glow and the content to the captured size instead of wrap_content.
                UIUtils.updateLayout(HonorUpgradeView.this.glowView, HonorUpgradeView.this.contentWidth, HonorUpgradeView.this.contentHeight);
                UIUtils.updateLayout(HonorUpgradeView.this.contentView, HonorUpgradeView.this.contentWidth, HonorUpgradeView.this.contentHeight);
            }
            if (!PatchProxy.proxy(new Object[0], HonorUpgradeView.this, HonorUpgradeView.changeQuickRedirect, false, 31895).isSupported) {
                // The timeline in ms from the start: the content slides up 20 dp and fades in from
                // 30 to 300; the badge fades in from 0 to 300; the badge pulses from 300 to 2400;
                // the badge fades out from 2400 to 2550, and the end of that fade closes the
                // notice.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, HonorUpgradeView.this.slideDistance, 0.0f);
                translateAnimation.setDuration(270);
                AnimationSet animationSet = new AnimationSet(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(270);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setDuration(270);
                animationSet.setStartOffset(30);
                HonorUpgradeView.this.contentView.startAnimation(animationSet);
                HonorUpgradeView.this.fadeInAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                HonorUpgradeView.this.fadeInAnimator.setInterpolator(HonorUpgradeView.interpolator);
                HonorUpgradeView.this.fadeInAnimator.setDuration(300);
                HonorUpgradeView.this.fadeInAnimator.addUpdateListener(new HonorFadeInListener(HonorUpgradeView.this));
                HonorUpgradeView.this.fadeInAnimator.start();
                // Eight keyframes give seven equal steps of the animated fraction: three dips to
                // half alpha, then a final hold at full alpha.
                HonorUpgradeView.this.pulseAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.5f, 1.0f, 0.5f, 1.0f, 0.5f, 1.0f, 1.0f});
                HonorUpgradeView.this.pulseAnimator.addUpdateListener(new HonorPulseListener(HonorUpgradeView.this));
                HonorUpgradeView.this.pulseAnimator.setDuration(2100);
                HonorUpgradeView.this.pulseAnimator.setStartDelay(300);
                HonorUpgradeView.this.pulseAnimator.start();
                HonorUpgradeView.this.fadeOutAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                HonorUpgradeView.this.fadeOutAnimator.addUpdateListener(new HonorFadeOutListener(HonorUpgradeView.this));
                HonorUpgradeView.this.fadeOutAnimator.addListener(new HonorHideAnimatorListener(HonorUpgradeView.this));
                // The delay equals the pulse's 300 start plus its 2100 duration, so the fade-out
                // takes over the badge alpha just as the pulse ends.
                HonorUpgradeView.this.fadeOutAnimator.setStartDelay(2400);
                HonorUpgradeView.this.fadeOutAnimator.setDuration(150);
                HonorUpgradeView.this.fadeOutAnimator.start();
            }
        }
    }

    public HonorUpgradeView(Context context, boolean z, HonorUpgradeNotifyPresenter honorUpgradeNotifyPresenter) {
        super(context);
        // The view setup runs only when the patch hook declines. The presenter and landscape
        // fields below are assigned in every case.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31897).isSupported) {
            this.slideDistance = UIUtils.dip2Px(getContext(), 20.0f);
            this.avatarSize = (int) UIUtils.dip2Px(getContext(), 40.0f);
            inflate(context, 2131693258, this);
            this.badgeView = findViewById(2131170156);
            this.contentView = findViewById(2131170155);
            this.avatarView = (VHeadView) findViewById(2131169614);
            this.nameView = (TextView) findViewById(2131176898);
            this.glowView = findViewById(2131170154);
            this.ringView = findViewById(2131170158);
            this.levelView = (TextView) findViewById(2131176321);
            // Starts hidden; ShowAnimationRunnable makes it visible.
            UIUtils.setViewVisibility(this, View.INVISIBLE);
        }
        this.presenter = honorUpgradeNotifyPresenter;
        this.landscape = z;
    }

    // Badge background for the honor level range.
    private static int getBadgeResId(int i) {
        // Example: level 30 takes the first background, level 35 the second, and level 41 or above
        // the third.
        if (i < 31) {
            return 2130844601;
        }
        if (i < 41) {
            return 2130844602;
        }
        return 2130844603;
    }

    public final void bindMessage(UserMessage2 userMessage2) {
        if (PatchProxy.proxy(new Object[]{userMessage2}, this, changeQuickRedirect, false, 31896).isSupported) {
            return;
        }
        // A null message or a null user leaves the view unchanged and starts no animation; a
        // message with a null user is closed at once.
        if (userMessage2 != null) {
            this.message = userMessage2;
            User user = userMessage2.user;
            if (user != null) {
                ImageLoader.loadImage(this.avatarView, user.getAvatarThumb(), this.avatarSize, this.avatarSize, 2130844728);
                this.nameView.setText(user.getNickName());
                int i = userMessage2.level;
                this.badgeView.setBackgroundResource(getBadgeResId(i));
                this.levelView.setText(getContext().getResources().getString(2131570776, new Object[]{Integer.valueOf(i)}));
                LayoutParams layoutParams = (LayoutParams) this.contentView.getLayoutParams();
                // -2 is WRAP_CONTENT, so the content measures to the new text before the posted
                // runnable reads its size.
                layoutParams.width = -2;
                layoutParams.height = -2;
                layoutParams.setMargins(layoutParams.leftMargin, (int) UIUtils.dip2Px(getContext(), this.landscape ? 24.0f : 56.0f), layoutParams.rightMargin, layoutParams.bottomMargin);
                this.contentView.setLayoutParams(layoutParams);
                // Each call posts a new runnable, and that runnable starts a fresh set of
                // animators.
                post(new ShowAnimationRunnable());
            } else {
                // No animation runs, so no hide listener closes this notice: it closes here and the
                // next one is pulled, as HonorHideAnimatorListener does.
                userMessage2.displaying = false;
                if (this.presenter != null) {
                    this.presenter.showNext();
                }
            }
        }
    }
}
