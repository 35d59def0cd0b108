package com.bytedance.android.live.base.model.banner;

/**
 * A rank round banner. No file reads or names its fields.
 */
public class RankRoundBanner {
}
