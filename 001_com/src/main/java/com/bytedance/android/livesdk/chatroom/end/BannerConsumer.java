/*
 * Applies a banner API response to LiveBroadcastEndFragment. The first item of
 * BannerList2.bannerList, if present, sets the banner text, the text color and the static
 * bannerSchema. Otherwise a default string resource and color are shown. hasBanner records which
 * case applied and decides whether bannerContainer is visible, and the container is made clickable
 * in both cases.
 */
package com.bytedance.android.livesdk.chatroom.end;

import android.graphics.Color;
import android.view.View;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.BannerList2;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BannerConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastEndFragment fragment;

    BannerConsumer(LiveBroadcastEndFragment liveBroadcastEndFragment) {
        this.fragment = liveBroadcastEndFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 18640).isSupported) {
            return;
        }
        LiveBroadcastEndFragment fragment = this.fragment;
        ApiResponse2 response = (ApiResponse2) obj;
        // Nested PatchProxy checks on the fragment's redirect let a patch replace either the whole
        // response handling or just the banner update.
        if (!PatchProxy.proxy(new Object[]{response}, fragment, LiveBroadcastEndFragment.redirect, false, 18668).isSupported) {
            BannerList2 data = (BannerList2) response.data;
            if (!PatchProxy.proxy(new Object[]{data}, fragment, LiveBroadcastEndFragment.redirect, false, 18679).isSupported) {
                // A null data, a null list, an empty list and a null first element all lead to the
                // same default text, the default color and hasBanner set to false.
                if (data != null && data.bannerList != null) {
                    BannerList2.BannerItem banner;
                    if (data.bannerList.size() > 0) {
                        banner = data.bannerList.get(0);
                    } else {
                        banner = null;
                    }
                    if (banner != null) {
                        fragment.hasBanner = true;
                        fragment.bannerTextView.setText(banner.title);
                        // The schema goes into a static field, so every instance of the fragment
                        // shares it and it keeps its value after this fragment is gone.
                        LiveBroadcastEndFragment.bannerSchema = banner.schemaUrl;
                        int parseColor;
                        try {
                            // Any exception from parsing is caught, so a malformed value such as
                            // "#12" falls back to the default color.
                            parseColor = Color.parseColor(banner.color);
                        } catch (Exception ex) {
                            // Fall back to the default color when the configured one is invalid
                            parseColor = Color.parseColor("#a3ffffff");
                        }
                        // A parsed value of -1 equals Color.WHITE, so a banner color of
                        // "#ffffffff" leaves the text color unchanged.
                        if (parseColor != -1) {
                            fragment.bannerTextView.setTextColor(parseColor);
                        }
                    } else {
                        fragment.hasBanner = false;
                        fragment.bannerTextView.setText(fragment.getResources().getString(2131571147));
                        fragment.bannerTextView.setTextColor(Color.parseColor("#a3ffffff"));
                    }
                } else {
                    fragment.hasBanner = false;
                    fragment.bannerTextView.setText(fragment.getResources().getString(2131571147));
                    fragment.bannerTextView.setTextColor(Color.parseColor("#a3ffffff"));
                }
                if (fragment.hasBanner) {
                    UIUtils.setViewVisibility(fragment.bannerContainer, View.VISIBLE);
                } else {
                    UIUtils.setViewVisibility(fragment.bannerContainer, View.GONE);
                }
                // This runs after the visibility choice, so the container is clickable even when
                // it is gone.
                fragment.bannerContainer.setClickable(true);
            }
        }
    }
}
