/*
 * Builds a PK mix where our anchor fills the frame and each other region is a small tile stacked
 * downward in a right-hand column. The constructor turns 360x640 design units into frame fractions
 * for the video size. mixStream logs the call, then places each guest by its order in the list.
 * The RegionInfoProvider supplies each guest's media type, user id and whether it is active.
 * Scores come from LinkPkDataManager.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.mixer;

import android.text.TextUtils;

import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.mix.StreamMixHelper;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PkLayoutMixer implements Client.StreamMixer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The tile height in design units. The tile width uses the same literal 78.
     */
    private static double baseVerticalScale = 78.0d;
    public Config config;
    private RegionInfoProvider provider;
    private double regionHeight;
    private double regionWidth;
    /**
     * rowOffset is the gap above the first tile, columnX is the tiles' shared x, and rowSpacing is
     * the gap between tiles, all as frame fractions.
     */
    private double rowOffset;
    private double columnX;
    private double rowSpacing;

    public interface RegionInfoProvider {
        boolean isInteractActive(String str);

        int getMediaType(String str);

        long userId(String str);
    }

    public PkLayoutMixer(Config.VideoQuality videoQuality, RegionInfoProvider provider2) {
        provider = provider2;
        int videoWidth = videoQuality.getWidth();
        int videoHeight = videoQuality.getHeight();
        double horizontalRatio = (double) ((((float) videoWidth) * 1.0f) / 360.0f);
        double verticalRatio = (double) ((((float) videoHeight) * 1.0f) / 640.0f);
        double widthValue = (double) videoWidth;
        // For 720x1280 both ratios are 2. The width is then 78*2/720 ≈ 0.2167 and the height is
        // 78*2/1280 = 0.121875.
        this.regionWidth = ((78.0d * 1.0d) * verticalRatio) / widthValue;
        double scale = baseVerticalScale;
        double heightValue = (double) videoHeight;
        this.regionHeight = ((scale * 1.0d) * verticalRatio) / heightValue;
        // Right-aligns the column with a 9-unit margin: 1 - 0.2167 - 18/720 ≈ 0.7583 at 720 wide.
        this.columnX = 1.0d - this.regionWidth - (((horizontalRatio * 9.0d) * 1.0d) / widthValue);
        // For 720x1280, rowOffset is 2*70/1280 = 0.109375 and rowSpacing is 2*6/1280 = 0.009375.
        this.rowOffset = ((horizontalRatio * 1.0d) * 70.0d) / heightValue;
        this.rowSpacing = ((horizontalRatio * 1.0d) * 6.0d) / heightValue;
    }

    @Override
    public String mixStream(int videoWidth, int videoHeight, List<Region> regionList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoWidth, videoHeight, regionList}, this, patchRedirect, false, 11845);
        if (result.isSupported) {
            return (String) result.result;
        }
        String selfInteractId = LinkPkDataManager.getInstance().anchorId;
        long selfUserId = ServiceManager.getService(UserHostService.class).user().getCurrentUserId();
        // Logs the self interact id on each call under ttlive_pk.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("event", "mixStream");
        hashMap.put("selfInteractId", String.valueOf(selfInteractId));
        RoomJsonProvider.getInstance().log("ttlive_pk", hashMap);
        int guestIndex = 0;
        for (Region region : regionList) {
            if (TextUtils.equals(region.getInteractId(), selfInteractId)) {
                region.mediaType(1).size(1.0d, 1.0d).position(0.0d, 0.0d).writeToSei(false).userId(selfUserId).status(0);
            } else {
                // Guests are numbered from 1 in list order, so moving regions in the list changes
                // their rows.
                guestIndex++;
                double top = 1.0d - this.rowOffset;
                double index = (double) guestIndex;
                double height = this.regionHeight;
                // y = 1 - rowOffset - n*height - (n-1)*spacing. At 720x1280 guest 1 gets 0.76875
                // and guest 2 gets 0.6375.
                double y = top - (index * height);
                if (guestIndex > 1) {
                    double gapCount = (double) (guestIndex - 1);
                    double spacing = this.rowSpacing;
                    y -= gapCount * spacing;
                }
                // Status is 1 when the provider says the guest is not active, and 0 otherwise.
                region.mediaType(this.provider.getMediaType(region.getInteractId())).size(this.regionWidth, this.regionHeight).position(this.columnX, y).userId(this.provider.userId(region.getInteractId())).status(this.provider.isInteractActive(region.getInteractId()) ^ true ? 1 : 0);
            }
        }
        return StreamMixHelper.buildMixConfig(LinkPkDataManager.getInstance().memberScores, regionList, this.config).toString();
    }
}
