package com.bytedance.android.live.broadcast.api.listener;

/**
 * Told the volume that the anchor's microphone picks up, as the stream measures it.
 */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
