package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * A voice comment in the room's chat list: the recorded file and its length, made on this device
 * when the viewer sends one (no decoder in the tree gives its fields).
 */
public class AudioChatMessage extends BaseMessage {
    public User user;
    /** The text shown under the voice; none by default. */
    public String content;
    /** The recorded voice's file. */
    public String audioPath;
    /** The voice's length in ms. */
    public long duration;
    public String extra;
    /** 0 sent, 1 failed (a tap sends it again), 2 sending. */
    public int statusType;
    /** 0 not played, 1 played, 2 playing. */
    public int playState;
    /** The voice's bubble, an image stretched behind it. */
    public ImageModel bubbleImage;

    public AudioChatMessage() {
        this.type = MessageType.AUDIO_CHAT;
    }
}
