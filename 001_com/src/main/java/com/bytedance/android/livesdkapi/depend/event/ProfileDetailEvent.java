package com.bytedance.android.livesdkapi.depend.event;

/** Asks the open profile card of user {@code userId} (0: of anyone) to close, posted on the event bus. */
public class ProfileDetailEvent {
    public final long userId;

    public ProfileDetailEvent(long userId) {
        this.userId = userId;
    }
}
