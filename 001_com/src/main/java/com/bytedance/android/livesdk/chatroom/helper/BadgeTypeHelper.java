package com.bytedance.android.livesdk.chatroom.helper;

/**
 * Which badge images a chat line can draw: the plain ones and those with a text on them (image types 5,
 * 7 and 8, the text at the bottom, top or centre); a newer kind is left out of the line.
 */
public final class BadgeTypeHelper {
    /** The highest image type that the chat line draws. */
    public static final int MAX_SUPPORTED_TYPE = 8;

    private BadgeTypeHelper() {
    }

    public static boolean isSupportedType(int imageType) {
        return imageType >= 0 && imageType <= MAX_SUPPORTED_TYPE;
    }
}
