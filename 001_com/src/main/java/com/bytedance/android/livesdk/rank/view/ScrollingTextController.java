/*
 * Alternates a label between an original text and an extra text, which may be wider than its
 * container. From IDLE, scheduleStart queues a fade-out, whose end handler swaps in the extra text
 * and fades it in. The fade-in end handler then slides the label left by offset to reveal the
 * extra text's end. A ScrollEndListener then fades back to the original, returns to IDLE and
 * queues the next cycle 5 seconds later. Every step shares the public text, state and animator
 * fields, and reset and hide stop all of them.
 */
package com.bytedance.android.livesdk.rank.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScrollingTextController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView textView;
    public View container;
    public CharSequence originalText;
    public CharSequence extraText;

    /**
     * Pixels to slide the extra text: original width minus extra width, so 200 and 320 px give
     * -120. It is 0 when either text is empty, and positive values are clamped to 0 before a
     * scroll.
     */
    public int offset;

    // state for scrolling process
    final static int IDLE = -1;
    final static int ORIGINAL_TEXT_SHOW = 1;
    final static int EXTRA_TEXT_SHOW = 2;
    final static int ANIMATING = 3;

    /**
     * ORIGINAL_TEXT_SHOW marks a queued swap to the extra text, EXTRA_TEXT_SHOW that the extra
     * text is up, and ANIMATING that it is sliding. IDLE means only the original text shows.
     */
    public int state = IDLE;

    public ObjectAnimator fadeOutAnimator;
    public ObjectAnimator translationAnimator;
    public ObjectAnimator fadeInAnimator;
    private Runnable pendingStart;
    /**
     * When set, a finished scroll calls it after the hold instead of queuing the fade back. Both a
     * cancelled scroll and reset clear it.
     */
    public OnCycleListener callback;
    /**
     * True from when scheduleStart leaves IDLE until the extra text is swapped in. In that window
     * setExtraText ignores empty text, so the queued swap still has text to show.
     */
    public boolean fromIdle;
    public boolean clearOnStart;
    /**
     * Milliseconds per cycle for the slide plus the hold after it; zero or less means 5000.
     */
    public long delay;

    public ScrollingTextController(TextView text, View container) {
        this.textView = text;
        this.container = container;
        initAnimations();
    }

    private void initAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37467).isSupported) {
            return;
        }
        buildAnimators();
    }

    /**
     * Rebuilt on every scheduled start so each fade-out is fresh. Keyframes 1, 0, 0 over 480 ms
     * fade the text out in the first 240 ms and keep it invisible for the rest.
     */
    public final void buildAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37471).isSupported) {
            return;
        }
        // fade out && keep invisible
        fadeOutAnimator = ObjectAnimator.ofFloat(textView, "alpha", new float[]{1, 0, 0});
        fadeOutAnimator.setDuration(480);
        fadeOutAnimator.removeAllListeners();
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37454).isSupported) {
                    return;
                }
                if (textView == null) {
                    return;
                }
                textView.setTranslationX(0);
                // after fadeout, fade in one
                if (state == ORIGINAL_TEXT_SHOW && !TextUtils.isEmpty(extraText)) {

                    setTextWidth(extraText);
                    textView.setText(extraText);
                    state = EXTRA_TEXT_SHOW;
                    fromIdle = false;
                } else if (state == EXTRA_TEXT_SHOW) {
                    // Coming back from the extra text: restore the original, shrink the container
                    // to fit it, go IDLE and queue the next cycle 5 seconds later.
                    setTextWidth(originalText);
                    textView.setText(originalText);
                    updateWidth(originalText);
                    state = IDLE;
                    scheduleStart(5 * 1000);
                } else {
                    return;
                }

                if (fadeInAnimator != null) {
                    fadeInAnimator.cancel();
                }
                fadeInAnimator = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0, 1, 1});
                fadeInAnimator.setDuration(480);
                fadeInAnimator.removeAllListeners();
                fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37452).isSupported) {
                            return;
                        }
                        if (state == EXTRA_TEXT_SHOW) {
                            if (!PatchProxy.proxy(new Object[0], ScrollingTextController.this, ScrollingTextController.changeQuickRedirect, false, 37464).isSupported) {
                                // A narrower extra text gives a positive offset, which is clamped
                                // here to a zero-length slide.
                                offset = Math.min(offset, 0);

                                translationAnimator = ObjectAnimator.ofFloat(textView, "translationX", new float[]{0, offset});
                                delay = delay <= 0 ? 5 * 1000 : delay;

                                // The slide runs at 60 ms per pixel, capped at delay, and whatever
                                // is left of delay becomes the hold before the next step. With
                                // delay 5000, offset -50 gives a 3000 ms slide and a 2000 ms hold,
                                // while offset -120 gives min(5000, 7200) = 5000 ms and no hold.
                                long animatorDuration = Math.min(delay, Math.abs(offset) * 60);
                                long remainDuration = delay;
                                translationAnimator.setDuration(animatorDuration);
                                translationAnimator.removeAllListeners();
                                translationAnimator.addListener(new ScrollEndListener(ScrollingTextController.this, remainDuration - animatorDuration));
                                if (translationAnimator != null) {
                                    translationAnimator.start();
                                }
                            }
                        }
                    }
                });
                fadeInAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37453).isSupported) {
                    return;
                }
                if (textView != null) {
                    textView.setAlpha(1);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Called once the hold after a finished scroll has passed. While a listener is set, the
     * controller does not queue its own return to the original text.
     */
    public interface OnCycleListener {
        void onCycle();
    }

    /**
     * Takes seconds and stores milliseconds, so 3 becomes 3000.
     */
    public final void setDelay(long delay) {
        this.delay = delay * 1000;
    }

    /**
     * Sizes the label's parent, which must be a FrameLayout, to the text's measured width plus 12
     * dp of padding. Null text counts as empty and leaves only the padding.
     */
    public final void updateWidth(CharSequence result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37469).isSupported) {
            return;
        }
        FrameLayout container = (FrameLayout) textView.getParent();
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        TextPaint paint = textView.getPaint();
        String text = result == null ? "" : result.toString();
        layoutParams.width = (int) paint.measureText(text) + ResourceUtils.dp2px(12);
        container.setLayoutParams(layoutParams);
    }

    /**
     * Without an original text nothing happens. Mid-cycle states are left alone, and only IDLE
     * queues the first cycle, so calling show again while text is sliding does not restart the
     * loop.
     */
    public final void show(boolean schedule) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 1)}, this, changeQuickRedirect, false, 37463).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(originalText)) {
            return;
        }
        if (state == IDLE || state == ORIGINAL_TEXT_SHOW) {
            if (textView != null && container != null) {
                textView.setText(originalText);
                setTextWidth(originalText);
                updateWidth(originalText);
                container.setVisibility(View.VISIBLE);
            }
        }
        if (state == IDLE) {
            scheduleStart(5 * 1000);
        }
    }

    public int computeOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37466);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        float original = !TextUtils.isEmpty(originalText) && !TextUtils.isEmpty(extraText) ? textView.getPaint().measureText(originalText.toString()) : 0;
        if (original == 0) {
            return 0;
        }
        // negative value
        return -(int) (textView.getPaint().measureText(extraText.toString()) - original);
    }

    /**
     * With delay 0 it proceeds only when a fade-out exists and is not running, so a running fade
     * is never restarted; any nonzero delay proceeds. The first branch queues the fade-out that
     * swaps to the extra text, or back from it when in EXTRA_TEXT_SHOW. The second branch covers
     * EXTRA_TEXT_SHOW after the extra text was emptied and queues the fade back to the original.
     */
    public final void scheduleStart(long delay) {
        if (PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 37460).isSupported) {
            return;
        }
        if (((fadeOutAnimator != null && !fadeOutAnimator.isRunning()) || delay != 0) && !TextUtils.isEmpty(extraText) && (state == IDLE || state == EXTRA_TEXT_SHOW)) {
            if (container == null) {
                return;
            }
            fromIdle = false;
            // Leaving IDLE sets ORIGINAL_TEXT_SHOW, which the fade-out end handler reads as the
            // cue to show the extra text.
            if (state == IDLE) {
                state = ORIGINAL_TEXT_SHOW;
                fromIdle = true;
            }
            initAnimations();
            pendingStart = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37455).isSupported) {
                        return;
                    }
                    if (fadeOutAnimator != null) {
                        fadeOutAnimator.start();
                    }
                }
            };
            container.postDelayed(pendingStart, delay);
        } else if (((fadeOutAnimator != null && !fadeOutAnimator.isRunning()) || delay != 0)
                && state == EXTRA_TEXT_SHOW && TextUtils.isEmpty(extraText) && container != null) {
            initAnimations();
            pendingStart = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37456).isSupported) {
                        return;
                    }
                    if (fadeOutAnimator != null) {
                        fadeOutAnimator.start();
                    }
                }
            };
            container.postDelayed(pendingStart, delay);
        }
    }

    /**
     * Pins the label to the text's measured width, or to WRAP_CONTENT for empty text. The label's
     * layout params must be FrameLayout.LayoutParams.
     */
    public final void setTextWidth(CharSequence result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37462).isSupported) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = TextUtils.isEmpty(result) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) textView.getPaint().measureText(result.toString());
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Listeners are removed before each cancel so that no end or cancel handler runs to change the
     * state or queue another cycle. The label ends up showing the original text at full opacity
     * with no shift.
     */
    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37461).isSupported) {
            return;
        }
        state = IDLE;
        fromIdle = false;
        if (container != null && pendingStart != null) {
            container.removeCallbacks(pendingStart);
        }
        pendingStart = null;
        if (translationAnimator != null) {
            translationAnimator.removeAllListeners();
            translationAnimator.cancel();
            translationAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.removeAllListeners();
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }
        callback = null;

        if (textView != null) {
            textView.clearAnimation();
            if (!TextUtils.isEmpty(originalText)) {
                textView.setText(originalText);
                setTextWidth(originalText);
                updateWidth(originalText);
            }
            textView.setAlpha(1);
            textView.setTranslationX(0);
        }
    }

    /**
     * Empty text is ignored, so the original text cannot be cleared through this method.
     */
    public final void setOriginalText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 37465).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        originalText = text;
        offset = computeOffset();
    }

    public final void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37473).isSupported) {
            return;
        }
        reset();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * An empty value is stored only outside the fromIdle window, and then makes scheduleStart take
     * its second branch. Clearing clearOnStart keeps the next scroll start from discarding the new
     * text.
     */
    public final void setExtraText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 37468).isSupported) {
            return;
        }
        if (fromIdle && TextUtils.isEmpty(text)) {
            return;
        }
        clearOnStart = false;
        extraText = text;
        offset = computeOffset();
    }

    /**
     * Hides the label, then drops the view, text and animator references so the controller no
     * longer holds the views.
     */
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37474).isSupported) {
            return;
        }
        hide();
        textView = null;
        container = null;
        originalText = null;
        extraText = null;
        state = IDLE;
        fadeOutAnimator = null;
        translationAnimator = null;
    }
}
