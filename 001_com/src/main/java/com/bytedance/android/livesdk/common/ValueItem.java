package com.bytedance.android.livesdk.common;

/** A value that a {@link ValueHolder} holds: the views of the interaction dialogs and rooms. */
public interface ValueItem {
}
