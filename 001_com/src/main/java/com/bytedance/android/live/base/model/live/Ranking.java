package com.bytedance.android.live.base.model.live;

/**
 * A room ranking. No file reads or names its fields.
 */
public class Ranking {
}
