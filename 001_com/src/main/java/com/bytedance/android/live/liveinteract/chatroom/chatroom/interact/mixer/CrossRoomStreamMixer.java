/*
 * Lays out the regions of a two-anchor cross-room stream and returns the mix config text. It reads
 * the shared LinkCrossRoomDataHolder and sets the self interact id, mic mute, remote user id,
 * rotate-layout flag and member scores. It also writes guestInteractId back to that holder. The
 * constructor fixes the region height and vertical position from the video size. Each mixStream
 * call then places our own region in the left half and the other regions in the right half, or
 * puts a lone region full frame. The videoEnabled flags choose the status written for each side.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.mixer;

import android.text.TextUtils;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.mix.StreamMixHelper;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import java.util.List;

public final class CrossRoomStreamMixer implements Client.StreamMixer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used as each half's y position: 0.17 plus the PK top-margin setting, for example 0.27 when
     * the setting is 0.1.
     */
    private double bottomMarginRatio;
    public Config config;
    private double regionHeight;
    /**
     * The two flags are read on every mixStream; a false flag writes status 1 for that side and
     * true writes 0.
     */
    public boolean remoteVideoEnabled = true;
    public boolean videoEnabled = true;

    public CrossRoomStreamMixer(Config.VideoQuality videoQuality) {
        int videoWidth = videoQuality.getWidth();
        int videoHeight = videoQuality.getHeight();
        // Scales a 360-wide design to the real width, then makes 260 design units a fraction of
        // the height. For 720x1280 this gives a ratio of 2.0 and a region height of 2*260/1280 =
        // 0.40625.
        double horizontalRatio = (double) ((((float) videoWidth) * 1.0f) / 360.0f);
        double topMargin = (double) LiveConfigSettingKeys.PK_TOP_MARGIN_RADIO.getValue().floatValue();
        this.bottomMarginRatio = 0.17f + topMargin;
        double heightValue = (double) videoHeight;
        this.regionHeight = (horizontalRatio * 260.0d) / heightValue;
    }

    @Override
    public String mixStream(int videoWidth, int videoHeight, List<Region> regionList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoWidth, videoHeight, regionList}, this, patchRedirect, false, 11846);
        if (result.isSupported) {
            return (String) result.result;
        }
        String selfInteractId = LinkCrossRoomDataHolder.getInstance().selfInteractId;
        long selfUserId = ServiceManager.getService(UserHostService.class).user().getCurrentUserId();
        boolean isAnchorMutedMic = LinkCrossRoomDataHolder.getInstance().isAnchorMutedMic;
        long userId = LinkCrossRoomDataHolder.getInstance().userId;
        boolean isOppositeInRotateLayout = LinkCrossRoomDataHolder.getInstance().isOppositeInRotateLayout;
        for (Region region : regionList) {
            // Our own region is found by the interact id in the data holder, and it takes the
            // current user's id and is kept out of SEI.
            if (TextUtils.equals(region.getInteractId(), selfInteractId)) {
                region.mediaType(1).userId(selfUserId).status(!this.videoEnabled ? 1 : 0).writeToSei(false);
                // With a peer on screen, we take the left half; a lone region fills the frame.
                if (regionList.size() > 1) {
                    if (!isOppositeInRotateLayout) {
                        region.size(0.5d, this.regionHeight).position(0.0d, this.bottomMarginRatio);
                    } else {
                        // The rotate layout stretches the height by 16/13, for example 0.40625
                        // becomes 0.5.
                        region.size(0.5d, (this.regionHeight * 16.0d) / 13.0d).position(0.0d, this.bottomMarginRatio);
                    }
                } else {
                    region.size(1.0d, 1.0d).position(0.0d, 0.0d);
                }
            } else {
                // Records the peer's interact id only while a channel is set. With several
                // non-self regions, the last one wins.
                if (LinkCrossRoomDataHolder.getInstance().channelId != 0) {
                    LinkCrossRoomDataHolder.getInstance().guestInteractId = region.getInteractId();
                }
                if (regionList.size() > 1) {
                    if (!isOppositeInRotateLayout) {
                        // The peer gets the right half at x = 0.5, with the same height and y as
                        // our own region.
                        region.size(0.5d, this.regionHeight).position(0.5d, this.bottomMarginRatio);
                    } else {
                        region.size(0.5d, (this.regionHeight * 16.0d) / 13.0d).position(0.5d, this.bottomMarginRatio);
                    }
                } else {
                    region.size(1.0d, 1.0d).position(0.0d, 0.0d);
                }
                // The peer's audio follows isAnchorMutedMic, and it takes the data holder's
                // userId.
                region.mediaType(1).muteAudio(isAnchorMutedMic).userId(userId).status(!this.remoteVideoEnabled ? 1 : 0);
            }
        }
        // config is the public field the owner sets, and it is passed as is.
        return StreamMixHelper.buildMixConfig(LinkCrossRoomDataHolder.getInstance().memberScores, regionList, this.config).toString();
    }
}
