/*
 * Controls a loading overlay inflated from a ViewStub in the activity's layout. Two flags track
 * its parts: pageVisible covers the cover image and placeholder, and liveVisible covers the ball
 * animation. hideContent and finishLoading each clear one flag and hide that flag's views.
 * Whichever runs second also hides the whole container. finishLoading then reports how long
 * loading took, measured from loadStartTime.
 */
package com.ss.android.ugc.aweme.live.loading;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.widget.DoubleColorBallAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import java.util.HashMap;
import java.util.Map;

public final class AudioFocusController {
    public static ChangeQuickRedirect patchRedirect;

    private ViewStub stub;
    public Activity activity;
    public View container;
    /**
     * Both flags start true in the constructor, and only the two hide methods set them to false.
     */
    public boolean pageVisible;
    public boolean liveVisible;
    public View placeholderView;
    public HSImageView coverImage;
    public DoubleColorBallAnimationView ballView;
    /**
     * Set by callers in milliseconds since the epoch, since the report subtracts it from
     * System.currentTimeMillis(). A value of zero or less means there is nothing to report.
     */
    public long loadStartTime;

    public AudioFocusController(Activity activity) {
        this.activity = activity;
        liveVisible = true;
        pageVisible = true;
        // If a patch handles this step, or the activity is null, no views are looked up. In that
        // case every view field stays null, although both flags are still true.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 132277).isSupported && activity != null) {
            this.stub = activity.findViewById(R.id.ct5);
            if (this.stub != null) {
                // Inflating swaps the stub for its layout, and the result becomes the container
                // whose children are looked up below.
                this.container = this.stub.inflate();
                if (this.container != null) {
                    this.coverImage = this.container.findViewById(R.id.cs1);
                    this.placeholderView = this.container.findViewById(R.id.cs0);
                    this.ballView = this.container.findViewById(R.id.cta);
                }
            }
        }
    }

    /**
     * Reports the pre-loading duration once and resets it.
     */
    private void reportLoadDuration() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 132276).isSupported) {
            return;
        }
        // Zero means there is nothing to report. Resetting the value to zero stops a later call
        // from reporting it again. The time elapsed since the stored start is sent as the duration.
        if (this.loadStartTime > 0) {
            Map<String, String> params = new HashMap<>();
            // For example, with loadStartTime 1000 and a current time of 1750, the duration sent
            // is "750".
            params.put("duration", String.valueOf(System.currentTimeMillis() - loadStartTime));
            EventTracker.getInstance().trackEvent("livesdk_pre_loading_duration", params, new ReportBuilder(), Room.class);
            loadStartTime = 0;
        }
    }

    public final void finishLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132271).isSupported) {
            return;
        }
        // The flag is cleared before the check below, so the container hides only if hideContent
        // has already run.
        liveVisible = false;
        UIUtils.setViewVisibility(ballView, View.GONE);
        if (!pageVisible && !liveVisible) {
            UIUtils.setViewVisibility(container, View.GONE);
        }
        // Reporting runs after the views are hidden, and only the first report counts, because the
        // helper resets loadStartTime.
        reportLoadDuration();
    }

    public final void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 132274).isSupported) {
            return;
        }
        // This mirrors finishLoading: the container hides here only when the live part has already
        // finished.
        pageVisible = false;
        UIUtils.setViewVisibility(coverImage, View.GONE);
        UIUtils.setViewVisibility(placeholderView, View.GONE);
        if (!pageVisible && !liveVisible) {
            UIUtils.setViewVisibility(container, View.GONE);
        }
    }

    /**
     * Stays true until both finishLoading and hideContent have run.
     */
    public final boolean isVisible() {
        return liveVisible || pageVisible;
    }
}
