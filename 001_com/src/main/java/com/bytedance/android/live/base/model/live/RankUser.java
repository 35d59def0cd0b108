package com.bytedance.android.live.base.model.live;

/**
 * A user in a room ranking. No file reads or names its fields.
 */
public class RankUser {
}
