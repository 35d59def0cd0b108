package com.bytedance.android.livehostapi.business.depend.defaults;

/** A listener that travels with a {@link RoomPayload} to the host's share. */
public interface PayloadListener {
}
