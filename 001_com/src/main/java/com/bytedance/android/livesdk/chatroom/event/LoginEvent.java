package com.bytedance.android.livesdk.chatroom.event;

/** The user signed in (loggedIn) or out. */
public class LoginEvent {
    public final boolean loggedIn;

    public LoginEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
