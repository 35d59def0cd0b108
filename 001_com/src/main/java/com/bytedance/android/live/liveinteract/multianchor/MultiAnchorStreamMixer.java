/*
 * Lays out the video regions of a multi-anchor stream mix and turns them into SEI data. mixStream
 * logs the interact ids taking part, then sets each region's position and size as fractions of the
 * frame. It picks the layout by region count (one to four) and by which region carries the own
 * interact id from LinkCrossRoomDataHolder. Each region's status comes from getUserStatus, which
 * reads the shared userLinkStates map. The regions, the holder's mixStreamParams and the
 * constructor's Config then go to StreamMixHelper.buildSei, whose result is returned as a string.
 */
package com.bytedance.android.live.liveinteract.multianchor;

import android.text.TextUtils;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.mix.StreamMixHelper;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import java.util.HashMap;
import java.util.List;

/**
 * topOffset is static final, so the PK margin setting is read once when the class is initialized;
 * later changes to that setting do not move the layout.
 */
public final class MultiAnchorStreamMixer implements Client.StreamMixer {
    // Top of the link area: configured PK top margin ratio plus a fixed 0.17
    public static final double topOffset = 0.17 + LiveConfigSettingKeys.PK_TOP_MARGIN_RADIO.getValue().floatValue();
    public static ChangeQuickRedirect redirector;
    /**
     * Keyed by String.valueOf(userId), not by the long itself; only a stored Boolean.TRUE counts
     * as linked.
     */
    HashMap<String, Boolean> userLinkStates = new HashMap<>();
    private Config config;

    public MultiAnchorStreamMixer(Config sidebandConfig) {
        this.config = sidebandConfig;
    }

    /**
     * Returns 1 only when userLinkStates holds TRUE for the user, and 0 for an absent key, FALSE
     * or null; a PatchProxy result that reports isSupported replaces this value.
     */
    private int getUserStatus(long userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId)}, this, redirector, false, 13015);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.userLinkStates.containsKey(String.valueOf(userId))) {
            Boolean b = this.userLinkStates.get(String.valueOf(userId));
            if (b != null && b.booleanValue()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Changes the given regions in place. An empty list, or one with more than four regions,
     * matches no branch, so those regions reach buildSei untouched.
     */
    @Override
    public final String mixStream(int mixType, int mixMode, List<Region> regions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(mixType), Integer.valueOf(mixMode), regions}, this, redirector, false, 13016);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mInteractId = LinkCrossRoomDataHolder.getInstance().getSelfInteractId();
        HashMap map = new HashMap();
        map.put("self", mInteractId);
        // Each id is followed by a full-width comma, so ids a and b log as "a，b，".
        StringBuilder sb = new StringBuilder();
        for (Region region : regions) {
            sb.append(region.getInteractId()).append("，");
        }
        map.put("regions", sb.toString());
        RoomJsonProvider.getInstance().log("ttlive_anchor", map);
        // The own stream takes the left half, the other anchors are laid out on the right
        if (regions.size() == 1) {
            Region region2 = regions.get(0);
            region2.mediaType(1).position(0.0d, 0.0d).size(1.0d, 1.0d).writeToSei(true);
            region2.status(getUserStatus(region2.getUserId()));
        } else if (regions.size() == 2) {
            for (int i = 0; i < regions.size(); i++) {
                Region region3 = regions.get(i);
                if (TextUtils.equals(mInteractId, region3.getInteractId())) {
                    region3.mediaType(1).position(0.0d, topOffset).size(0.49583333333333335d, 0.40286458333333336d).writeToSei(true);
                    region3.status(getUserStatus(region3.getUserId()));
                } else {
                    region3.mediaType(1).position(0.5041666666666667d, topOffset).size(0.49583333333333335d, 0.40286458333333336d).writeToSei(true);
                    region3.status(getUserStatus(region3.getUserId()));
                }
            }
        } else if (regions.size() == 3) {
            // k counts the other regions seen so far. Their tiles are 0.24557 tall with a step of
            // 0.25026, so the gap is 0.0046875 and two stacked tiles end at topOffset + 0.49583,
            // level with the self region.
            int k = 0;
            for (int i = 0; i < regions.size(); i++) {
                Region region4 = regions.get(i);
                if (TextUtils.equals(mInteractId, regions.get(i).getInteractId())) {
                    region4.mediaType(1).position(0.0d, topOffset).size(0.49583333333333335d, 0.49583333333333335d).writeToSei(true);
                    region4.status(getUserStatus(region4.getUserId()));
                } else {
                    region4.mediaType(1).position(0.5041666666666667d, topOffset + (((double) k) * 0.25026041666666665d)).size(0.49583333333333335d, 0.24557291666666667d).writeToSei(true);
                    region4.status(getUserStatus(region4.getUserId()));
                    k++;
                }
            }
        } else if (regions.size() == 4) {
            // Forms a 2 × 2 grid of 0.49583 × 0.24557 cells: self top-left, then the others in
            // list order top-right (l = 0), bottom-right (l = 1) and bottom-left (l = 2); the
            // bottom row starts at topOffset + 0.25026.
            int l = 0;
            for (int i = 0; i < regions.size(); i++) {
                Region region5 = regions.get(i);
                if (TextUtils.equals(mInteractId, region5.getInteractId())) {
                    region5.mediaType(1).position(0.0d, topOffset).size(0.49583333333333335d, 0.24557291666666667d).writeToSei(true);
                    region5.status(getUserStatus(region5.getUserId()));
                } else {
                    if (l == 0) {
                        region5.mediaType(1).position(0.5041666666666667d, topOffset).size(0.49583333333333335d, 0.24557291666666667d).writeToSei(true);
                        region5.status(getUserStatus(region5.getUserId()));
                    } else if (l == 1) {
                        region5.mediaType(1).position(0.5041666666666667d, topOffset + 0.0046875d + 0.24557291666666667d).size(0.49583333333333335d, 0.24557291666666667d).writeToSei(true);
                        region5.status(getUserStatus(region5.getUserId()));
                    } else if (l == 2) {
                        region5.mediaType(1).position(0.0d, topOffset + 0.0046875d + 0.24557291666666667d).size(0.49583333333333335d, 0.24557291666666667d).writeToSei(true);
                        region5.status(getUserStatus(region5.getUserId()));
                    }
                    l++;
                }
            }
        }
        return String.valueOf(StreamMixHelper.buildSei(LinkCrossRoomDataHolder.getInstance().mixStreamParams, regions, this.config));
    }
}
