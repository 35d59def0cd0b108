// Stands in for the live message SDK's IMessage (com.ss.ugc.live.sdk.message), which no registry
// serves: a room message, with the type that listeners are registered for.
package com.ss.ugc.live.sdk.message.data;

public interface IMessage {
    int getIntType();
}
