package com.bytedance.android.live.base.model.douplus;

/** The promotion orders of a room as the host's promotion service counts them: how many, and their status (0: none). */
public class DouPlusIndicator {
    public int count;
    public int status;
}
