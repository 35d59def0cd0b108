package com.bytedance.android.live.network.impl.mock;

/**
 * Whether the room being watched is a mock room (a room played from recorded answers rather than
 * the live server's); the fans club page is told so. No mock room is open unless one is entered.
 */
public final class MockRoomManager {
    private static final MockRoomManager INSTANCE = new MockRoomManager();
    private volatile boolean mockRoom;

    private MockRoomManager() {
    }

    public static MockRoomManager getInstance() {
        return INSTANCE;
    }

    public boolean isMockRoom() {
        return mockRoom;
    }
}
