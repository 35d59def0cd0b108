/*
 * Registers a single adapter, EnterRoomExtraDecoder for EnterRoomExtra, into a map supplied by the
 * caller. The PatchProxy check at the top can report the call as supported and return before
 * anything is put.
 */
package com.bytedance.android.live.base.model.proto;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtraDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class EnterRoomProtoRegistry {
    private static final Map<Class, ProtoAdapter> adapters = new HashMap();
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void registerAdapters(Map<Class, ProtoAdapter> adapters) {
        if (PatchProxy.proxy(new Object[]{adapters}, this, changeQuickRedirect, false, 120).isSupported) {
            return;
        }
        // Any EnterRoomExtra entry the map already held is replaced by this new decoder.
        adapters.put(EnterRoomExtra.class, new EnterRoomExtraDecoder());
    }
}
