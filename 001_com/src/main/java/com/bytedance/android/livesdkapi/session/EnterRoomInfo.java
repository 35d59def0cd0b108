package com.bytedance.android.livesdkapi.session;

/** What a live room was entered with (its stream's data), as the session listeners are told it. */
public class EnterRoomInfo {
}
