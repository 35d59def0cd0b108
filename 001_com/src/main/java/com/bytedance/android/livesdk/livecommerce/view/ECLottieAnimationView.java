/*
 * A Lottie view that loads image assets from the "images" assets folder, set at construction. When
 * it is detached from the window it runs Lottie's own detach handling, cancels its animation, and
 * then passes itself to LancetHook.onLottieDetached.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.lancet.LancetHook;

public class ECLottieAnimationView extends LottieAnimationView {
    public static ChangeQuickRedirect quickRedirect;

    public ECLottieAnimationView(Context context) {
        super(context);
        initView();
    }

    public ECLottieAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public ECLottieAnimationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34333).isSupported) {
            return;
        }
        // Every constructor runs this, so a composition with image assets resolves them under
        // "images".
        setImageFolder("images");
    }

    private void setImageFolder(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 34335).isSupported) {
            return;
        }
        setImageAssetsFolder(str);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34336).isSupported) {
            return;
        }
        // Detach hook: cancels the animation, then notifies the lancet hook
        if (!PatchProxy.proxy(new Object[]{this}, null, DetachGuard.quickRedirect, true, 34332).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34334).isSupported) {
                super.onDetachedFromWindow();
                // Runs after the superclass detach handling, so the animation does not keep
                // running while the view is off the window.
                cancelAnimation();
            }
            LancetHook.onLottieDetached(this);
        }
    }
}
