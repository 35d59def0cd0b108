package com.bytedance.android.livesdkapi.depend.live;

/**
 * Where a room's chat list is shown: its text messages take their colours and layout from it.
 */
public enum MessageScene {
    DEFAULT,
    AUDIENCE_COMMENT_SECTION,
    ANCHOR_COMMENT_SECTION,
    ANCHOR_MESSAGE_FILTER
}
