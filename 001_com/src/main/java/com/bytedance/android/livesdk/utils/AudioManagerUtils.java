package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.media.AudioManager;

import com.bytedance.android.live.service.HostContext;

/** Takes the audio focus for the live SDK's own sound (other apps' music pauses or ducks). */
public final class AudioManagerUtils {
    private static final AudioManager.OnAudioFocusChangeListener FOCUS_LISTENER = focusChange -> { };

    private AudioManagerUtils() {
    }

    /** Whether the focus was given. */
    public static boolean requestAudioFocus() {
        Context context = HostContext.getApplication();
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.requestAudioFocus(FOCUS_LISTENER, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
