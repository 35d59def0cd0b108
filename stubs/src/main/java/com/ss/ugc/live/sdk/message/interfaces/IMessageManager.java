// Stands in for the live message SDK's IMessageManager (com.ss.ugc.live.sdk.message), which no
// registry serves: receives a room's messages and hands each to the listeners of its type.
package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.IMessage;

public interface IMessageManager {
    void addMessageListener(int intType, OnMessageListener listener);

    /** Removes {@code listener} from every type. */
    void removeMessageListener(OnMessageListener listener);

    void removeMessageListener(int intType, OnMessageListener listener);

    /** Hands {@code message} to its listeners as if it had been received. */
    void insertMessage(IMessage message);

    /** With {@code immediately}, ahead of the messages waiting. */
    void insertMessage(IMessage message, boolean immediately);

    void startMessage();

    /** With {@code clearQueue}, the messages waiting are dropped. */
    void stopMessage(boolean clearQueue);

    void release();
}
