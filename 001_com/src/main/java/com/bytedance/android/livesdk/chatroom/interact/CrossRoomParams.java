package com.bytedance.android.livesdk.chatroom.interact;

import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;

/**
 * What a cross-room link needs from the anchor's stream: the broadcast views and the stream client
 * factory hand out the RTC client for an interact config, and the link-mic engine starts with it.
 */
public interface CrossRoomParams {
    Client createClient(LiveCore.InteractConfig interactConfig);
}
