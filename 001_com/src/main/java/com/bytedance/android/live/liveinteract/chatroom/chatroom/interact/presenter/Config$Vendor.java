package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

/** The RTC vendor that carries a link: chosen from the INTERACT_VENDOR setting or the server's pkStatus. */
public enum Config$Vendor {
    AGORA,
    ZEGO,
    BYTE
}
