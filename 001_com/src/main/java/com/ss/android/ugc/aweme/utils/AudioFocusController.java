/*
 * Holds the device AudioManager, fetched from the application context through the
 * clipboard-checking service lookup, and an audio focus listener that ignores every focus change.
 */
package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.media.AudioManager;

import com.meituan.robust.ChangeQuickRedirect;

public final class AudioFocusController {
    public static ChangeQuickRedirect patchRedirect;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioFocusController(Context context) {
        this.audioManager = (AudioManager) ClipboardServiceProvider.getSystemServiceSafely(context.getApplicationContext(), "audio");
        // The listener does nothing, so any focus request made with it gets no reaction to gains
        // or losses.
        this.focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public final void onAudioFocusChange(int i) {
            }
        };
    }
}
