/*
 * Result of getSeriesDetail: error code and message, plus album info and episodes.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import java.util.ArrayList;

public class OpenSeriesDetail {
    public int errorCode;
    public String errorMsg;

    /**
     * Both fields stay null until filled in.
     */
    public OpenSeriesInfo openAlbumInfo = null;

    public ArrayList<OpenEpisodeInfo> openEpisodeInfo = null;
}
