// Stands in for the live message SDK's OnMessageListener (com.ss.ugc.live.sdk.message), which no
// registry serves.
package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.IMessage;

public interface OnMessageListener {
    void onMessage(IMessage message);
}
