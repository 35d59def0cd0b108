package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message.TextMessage;

/**
 * A room message whose display text reads differently to the anchor: {@link #anchorText} is
 * shown instead of the common display text when the current user is the room's anchor.
 */
public class AnchorTextMessage extends BaseMessage {
    public boolean currUserIsAnchor;
    public TextMessage anchorText;
}
