package com.bytedance.android.livehostapi.business.depend.livead.miniapp;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * A mini app card that the host's ads show in a room: a room's stamp of type 4 (StampMessageInfo)
 * or an item of the stamp info that the server answers. Its status says whether the mini app is in
 * preview, live (its card shows to viewers) or ended.
 */
public class MiniAppCardInfo {
    private static final int STATUS_PREVIEW = 1;
    private static final int STATUS_LIVE = 2;
    private static final int STATUS_ENDED = 3;

    /** The mini app's id. */
    public String id;
    public int type;
    /** The mini app's name, as the lottery notice quotes it. */
    public String title;
    /** What the host opens the mini app with. */
    public String openUrl;
    public String webUrl;
    public String description;
    public ImageModel thumbnail;
    public int status;
    public ImageModel icon;
    public String extra;
    public String logExtra;

    public static int statusPreview() {
        return STATUS_PREVIEW;
    }

    public static int statusLive() {
        return STATUS_LIVE;
    }

    public static int statusEnded() {
        return STATUS_ENDED;
    }
}
