/*
 * Turns a protobuf-encoded portal message into a PortalMessage: decode reads the top-level fields
 * and decodeInvitation reads the nested invitation. Both loops follow the same pattern on the one
 * shared reader: beginMessage, read tags until -1, handle each known tag, skip the rest, then
 * endMessage with the token. Only tag 4 sets payload, so after decode it is either null or an
 * InvitationPayload.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a PortalMessage. No file gives its field numbers; these are its own: 1 the common
 * header, 2 the portal id, 3 its seconds, 4 an invitation (1 seconds, 2 lucky money id, 3 sender,
 * 4 anchor). Other tags are skipped.
 */
public final class PortalMessageDecoder implements ProtoAdapter {
    @Override
    public Object decode(ProtoReader reader) throws Exception {
        PortalMessage message = new PortalMessage();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.portalId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    // The portal's countDown and the invitation's countDown are separate fields:
                    // the first comes from tag 3 here, the second from tag 1 inside tag 4.
                    message.countDown = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 4:
                    // A second tag 4 replaces the earlier invitation with a new object rather than
                    // merging into it.
                    message.payload = decodeInvitation(reader);
                    break;
                default:
                    // Unknown tags are skipped, so fields whose tags never appear keep their
                    // defaults: 0 for the ids and seconds, null for objects.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }

    /**
     * Reads the sub-message at the reader's position. Its own begin and end token pair scopes the
     * inner tags, so tags 1 to 4 here are separate from the outer ones.
     */
    private static PortalMessage.InvitationPayload decodeInvitation(ProtoReader reader) throws Exception {
        PortalMessage.InvitationPayload invitation = new PortalMessage.InvitationPayload();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                case 1:
                    invitation.countDown = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 2:
                    invitation.luckyMoneyId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    // sender and anchor both use the User decoder; either stays null when its tag
                    // is absent.
                    invitation.sender = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    invitation.anchor = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return invitation;
    }
}
