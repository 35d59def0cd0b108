/*
 * Series detail result: album info and an episode list, both null unless set, plus an error code,
 * a message and a log id.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import java.util.ArrayList;

public class OpenSeriesDetail {
    public OpenSeriesInfo openAlbumInfo = null;
    public ArrayList<OpenEpisodeInfo> openEpisodeInfo = null;
    public int errorCode;
    public String errorMsg;
    public String logId;
}
