package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * The anchor's game state, as the room's messages tell it: status 1 while the anchor plays a game,
 * any other status when no game is played.
 */
public class GameStateMessage extends BaseMessage {
    public int status;

    public GameStateMessage() {
        this.type = MessageType.ANCHOR_GAME_STATE_MESSAGE;
    }
}
