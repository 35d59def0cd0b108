package com.bytedance.android.livesdk.event;

/** Asks the toolbar's more button to show its pending tip (the behaviour's moreTip) now. */
public final class MoreTipEvent {
}
