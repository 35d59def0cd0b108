package com.bytedance.android.live.base.model.banner;

/**
 * A feed banner (FeedBannerContainer). No file reads or names its fields.
 */
public class BannerModel {
}
