package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * A message of the room's portal: what it carries is its payload; an invitation tells that
 * {@code sender} (in {@code anchor}'s room) sent lucky money through the portal, which the viewer
 * may take within {@code countDown} seconds.
 */
public class PortalMessage extends BaseMessage {
    /** The portal this message is about. */
    public long portalId;
    /** Seconds the portal stays open. */
    public long countDown;
    public Payload payload;

    public PortalMessage() {
        type = MessageType.PORTAL_MESSAGE;
    }

    /** What a portal message carries. */
    public static class Payload {
    }

    /** Lucky money sent through the portal, offered to this room's viewers. */
    public static class InvitationPayload extends Payload {
        /** Seconds left to take the invitation. */
        public long countDown;
        public long luckyMoneyId;
        public User sender;
        public User anchor;
    }
}
