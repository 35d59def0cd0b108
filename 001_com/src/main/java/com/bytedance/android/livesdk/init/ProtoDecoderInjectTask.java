package com.bytedance.android.livesdk.init;

import com.bytedance.android.live.annotation.Task;
import com.bytedance.android.live.base.model.proto.ChatRoomGiftProtoRegistry;
import com.bytedance.android.live.base.model.proto.EnterRoomProtoRegistry;
import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.base.model.proto.RankProtoRegistry;
import com.bytedance.android.live.base.model.proto._ProtoDecoders_LIVEBASE;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.launch.AbsTask;
import com.bytedance.android.livesdk.launch.WorkThreadTask;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the proto decoder registries (each model class with the decoder that reads it) and hands
 * them to the network service, which decodes the room messages with them. Priority 7 orders it
 * among the launch tasks.
 */
@WorkThreadTask
@Task(priority = 7)
public class ProtoDecoderInjectTask extends AbsTask {

    /**
     * The decoders of every registry, the later registries replacing an earlier entry. The
     * registries type their maps with other names of the one adapter type, hence the raw maps.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map<Class, ProtoAdapter> collectDecoders() {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new _ProtoDecoders_LIVEBASE().inject(decoders);
        new ProtoAdapterRegistry().registerAdapters(decoders);
        new ChatRoomGiftProtoRegistry().registerAdapters(decoders);
        new RankProtoRegistry().registerAdapters(decoders);
        new EnterRoomProtoRegistry().registerAdapters(decoders);
        return decoders;
    }

    /** The network service that takes the decoders is set up first. */
    @Override
    public List<Integer> getPreTasks() {
        return Collections.singletonList(InternalServiceInitTask.ID);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        ServiceManager.getService(INetworkService.class).injectProtoDecoders((Map) collectDecoders());
    }
}
