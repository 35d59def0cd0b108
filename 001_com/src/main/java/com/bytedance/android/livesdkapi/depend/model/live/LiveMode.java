package com.bytedance.android.livesdkapi.depend.model.live;

/**
 * How a room is broadcast. The number a room or an intent carries is the ordinal.
 */
public enum LiveMode {
    VIDEO,
    AUDIO,
    THIRD_PARTY,
    SCREEN_RECORD,
    MEDIA,
    VOICE_LIVE,
    HOTSOON,
    GAME_LIVE,
    GAME_THIRD_PARTY;

    /** The mode with the given number; VIDEO for a number that names none. */
    /** The modes whose stream goes on while the app is in the background (screen and third-party). */
    public boolean isStreamingBackground() {
        return this == SCREEN_RECORD || this == THIRD_PARTY;
    }

    public static LiveMode valueOf(int value) {
        LiveMode[] modes = values();
        return value >= 0 && value < modes.length ? modes[value] : VIDEO;
    }
}
