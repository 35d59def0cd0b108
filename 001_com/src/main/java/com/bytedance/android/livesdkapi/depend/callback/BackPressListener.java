package com.bytedance.android.livesdkapi.depend.callback;

/**
 * Told when the back key is pressed on a live screen; true when it handled the press.
 */
public interface BackPressListener {
    boolean onBackPressed();
}
