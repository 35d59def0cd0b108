/*
 * LottieAnimationView subclass that adds patch points around window detachment and keeps a drawing
 * failure from crashing the view. An IllegalStateException thrown while drawing is reported and
 * logged, and that frame is dropped.
 */
package com.bytedance.android.livesdk.cnyc;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.log2.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.lancet.LancetHook;

import org.json.JSONObject;

public class LottieAnimationViewHook extends LottieAnimationView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26763).isSupported) {
            return;
        }
        // If the patch behind LottieAnimationViewHook$1 handles detachment, neither the normal
        // detach nor LancetHook runs. If only the inner patch handles it, LancetHook.handleDetach
        // still runs.
        if (!PatchProxy.proxy(new Object[]{this}, null, LottieAnimationViewHook$1.changeQuickRedirect, true, 26760).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26761).isSupported) {
                super.onDetachedFromWindow();
            }
            LancetHook.handleDetach(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 26762).isSupported) {
            return;
        }
        try {
            super.onDraw(canvas);
        } catch (IllegalStateException e) {
            EventReporter.reportJson("CNYC_lottie", 1, (JSONObject) null);
            LiveLogger.info("CNYC_lottie", "catch lottie illegalStateException");
        }
    }

    public LottieAnimationViewHook(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this context-and-attributes constructor.
     */
    public LottieAnimationViewHook(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationViewHook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
