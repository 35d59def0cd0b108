package com.bytedance.livesdk.api.host;

/** The live SDK's service for its host, held once (LiveServiceHolder). */
public interface LiveHostService {
}
