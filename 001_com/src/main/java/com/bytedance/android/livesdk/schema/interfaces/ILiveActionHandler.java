package com.bytedance.android.livesdk.schema.interfaces;

/**
 * The live service that takes schema links from the whole SDK and hands each to the handler that
 * knows its kind (registered with LiveActionHandlerImpl).
 */
public interface ILiveActionHandler extends SchemaService {
}
