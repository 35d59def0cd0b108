/*
 * Lets the streamer pick at most one of five platforms to share the start of a broadcast to:
 * weixin, weixin_moment, qq, weibo and qzone. A click on a platform icon first asks the host share
 * service whether that platform can be used. If it cannot, a toast is shown and the selection
 * stays as it was. Otherwise every icon is reset to its normal image and the clicked platform is
 * toggled: it is selected with its highlighted image, or cleared to none if it was already
 * selected. After each click the current choice is written to a stored property, and then the base
 * onClick runs.
 */
package com.bytedance.android.live.broadcast.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StartLiveShareView extends ShareView {

    /**
     * This subclass has its own patch redirect, separate from the one the base class uses.
     */
    public static ChangeQuickRedirect redirect2;
    /**
     * The five icon views must be assigned before any click, because resetIcons and onClick use
     * them without checking for null.
     */
    ImageView qqIcon;
    ImageView qzoneIcon;
    ImageView weiboIcon;
    ImageView weixinMomentIcon;
    ImageView weixinIcon;

    public StartLiveShareView(Context context) {
        super(context);
    }

    public StartLiveShareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StartLiveShareView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Returns every icon to its normal image, so that after a toggle at most the newly selected
     * icon is highlighted.
     */
    private void resetIcons() {
        ChangeQuickRedirect patchRedirect = redirect2;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3831).isSupported) {
            return;
        }
        this.weixinIcon.setImageResource(2130845160);
        this.qqIcon.setImageResource(2130845152);
        this.weixinMomentIcon.setImageResource(2130845145);
        this.weiboIcon.setImageResource(2130845162);
        this.qzoneIcon.setImageResource(2130845154);
    }

    /**
     * Delegates to the host share service together with the activity, so shareHost and activity
     * must both be set before any click.
     */
    private boolean isPlatformAvailable(String str) {
        ChangeQuickRedirect patchRedirect = redirect2;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 3837);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.shareHost.isShareAvailable(str, this.activity);
    }

    @Override
    public void onClick(View view) {
        ChangeQuickRedirect patchRedirect = redirect2;
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3833).isSupported) {
            return;
        }
        // Each branch below follows the same pattern for one platform and differs only in the key,
        // the icon, the images and the toast.
        int id = view.getId();
        if (id == 2131177741) {
            ChangeQuickRedirect patchRedirect2 = redirect2;
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 3838).isSupported) {
                // Example: tapping weixin with nothing selected sets selectedPlatform to weixin
                // and shows its highlighted image; tapping it again sets selectedPlatform back to
                // null and restores the normal image.
                if (!isPlatformAvailable("weixin")) {
                    UiUtils.showToast(this.activity, 2131572601);
                } else {
                    // The reset comes first, so choosing a new platform also removes the highlight
                    // from the one chosen before.
                    resetIcons();
                    if (!"weixin".equals(this.selectedPlatform)) {
                        this.selectedPlatform = "weixin";
                        this.weixinIcon.setImageResource(2130845161);
                    } else {
                        this.weixinIcon.setImageResource(2130845160);
                        this.selectedPlatform = null;
                    }
                    EventTracker2.of(this.activity);
                }
            }
        } else if (id == 2131177740) {
            ChangeQuickRedirect patchRedirect2 = redirect2;
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 3839).isSupported) {
                if (!isPlatformAvailable("weixin_moment")) {
                    // This is the same toast as the weixin branch; the qq and qzone branches share
                    // a different one.
                    UiUtils.showToast(this.activity, 2131572601);
                } else {
                    resetIcons();
                    if (!"weixin_moment".equals(this.selectedPlatform)) {
                        this.selectedPlatform = "weixin_moment";
                        this.weixinMomentIcon.setImageResource(2130845146);
                    } else {
                        this.weixinMomentIcon.setImageResource(2130845145);
                        this.selectedPlatform = null;
                    }
                    EventTracker2.of(this.activity);
                }
            }
        } else if (id == 2131173079) {
            ChangeQuickRedirect patchRedirect2 = redirect2;
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 3835).isSupported) {
                // The platform key passed here must match the key stored in selectedPlatform and
                // in the saved property.
                if (!isPlatformAvailable("qq")) {
                    UiUtils.showToast(this.activity, 2131572153);
                } else {
                    resetIcons();
                    if (!"qq".equals(this.selectedPlatform)) {
                        this.selectedPlatform = "qq";
                        this.qqIcon.setImageResource(2130845153);
                    } else {
                        this.qqIcon.setImageResource(2130845152);
                        this.selectedPlatform = null;
                    }
                    EventTracker2.of(this.activity);
                }
            }
        } else if (id == 2131177735) {
            ChangeQuickRedirect patchRedirect2 = redirect2;
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 3830).isSupported) {
                if (!isPlatformAvailable("weibo")) {
                    UiUtils.showToast(this.activity, 2131572600);
                } else {
                    resetIcons();
                    if (!"weibo".equals(this.selectedPlatform)) {
                        this.selectedPlatform = "weibo";
                        this.weiboIcon.setImageResource(2130845163);
                    } else {
                        this.weiboIcon.setImageResource(2130845162);
                        this.selectedPlatform = null;
                    }
                    EventTracker2.of(this.activity);
                }
            }
        } else if (id == 2131173097) {
            ChangeQuickRedirect patchRedirect2 = redirect2;
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect2, false, 3836).isSupported) {
                if (!isPlatformAvailable("qzone")) {
                    UiUtils.showToast(this.activity, 2131572153);
                } else {
                    resetIcons();
                    if (!"qzone".equals(this.selectedPlatform)) {
                        this.selectedPlatform = "qzone";
                        this.qzoneIcon.setImageResource(2130845155);
                    } else {
                        this.qzoneIcon.setImageResource(2130845154);
                        this.selectedPlatform = null;
                    }
                    EventTracker2.of(this.activity);
                }
            }
        }
        // Remember the chosen platform (null when none is selected).
        LivePluginProperties.LIVE_SHARE_PLATFORM.setValue(this.selectedPlatform);
        // The base handling runs last, after the stored property has been updated.
        super.onClick(view);
    }
}
