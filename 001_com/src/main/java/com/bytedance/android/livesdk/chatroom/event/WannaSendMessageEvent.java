package com.bytedance.android.livesdk.chatroom.event;

/** Put under "cmd_wanna_send_message": the viewer asked to write a comment. */
public class WannaSendMessageEvent {
}
