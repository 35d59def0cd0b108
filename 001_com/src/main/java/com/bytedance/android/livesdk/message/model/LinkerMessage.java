/*
 * A room message whose constructor fixes its type to LINKER. It carries a numeric kind, the link's
 * scene, a message id and a linker status, plus one content object for each linker event: invite,
 * reply, create, close, enter, leave, cancel, kick-out, and changes to the linked list, the
 * waiting list or a user. The content fields are independent references, so any that a message
 * does not carry stay null.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerCancelContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerCloseContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerCreateContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerEnterContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerInviteContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerKickOutContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerLeaveContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerLinkedListChangeContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerReplyContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerUpdateUserContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerWaitingListChangeContent;

public class LinkerMessage extends BaseMessage {
    public LinkerMessage() {
        this.type = MessageType.LINKER;
    }

    /**
     * A numeric code for the kind of linker message; this class defines none of its values.
     */
    public int messageType;
    /** The link's scene (2 and 7: anchors linked with each other), as the room that gets the message knows it. */
    public int scene;
    public long linkMsgId;
    public int linkerStatus;
    /**
     * Each content field below holds one event's payload; check it for null before reading it.
     */
    public LinkerInviteContent invite;
    public LinkerReplyContent reply;
    public LinkerCreateContent create;
    public LinkerCloseContent close;
    public LinkerEnterContent enter;
    public LinkerLeaveContent leave;
    public LinkerCancelContent cancel;
    public LinkerKickOutContent kickOut;
    public LinkerLinkedListChangeContent linkedListChange;
    public LinkerUpdateUserContent updateUser;
    public LinkerWaitingListChangeContent waitingListChange;
}
