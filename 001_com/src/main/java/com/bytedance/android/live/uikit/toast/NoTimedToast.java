package com.bytedance.android.live.uikit.toast;

/** A context that shows no toasts of its own timing (UiUtils' timed toast skips it). */
public interface NoTimedToast {
}
