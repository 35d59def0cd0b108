package com.bytedance.android.live.base.model.banner;

/**
 * The banners of a feed page. No file reads or names its fields.
 */
public class FeedBannerContainer {
}
