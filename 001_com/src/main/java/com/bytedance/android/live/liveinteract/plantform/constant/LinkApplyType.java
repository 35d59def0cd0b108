package com.bytedance.android.live.liveinteract.plantform.constant;

/** Whether an apply to link names the seat it wants. */
public final class LinkApplyType {
    public static final int WITHOUT_POSITION = 0;
    public static final int WITH_POSITION = 1;

    private LinkApplyType() {
    }
}
