/*
 * Cover image entry with style, URL and pixel size, used in coverInfoList.
 */
package com.bytedance.android.dy.sdk.api.series.model;

public class SeriesPhotoInfo {
    public int style;
    public String url;
    public int width;
    public int height;
}
