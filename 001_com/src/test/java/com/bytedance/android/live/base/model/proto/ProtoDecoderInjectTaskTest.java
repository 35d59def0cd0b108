/*
 * Checks that running ProtoDecoderInjectTask with a NetworkService registered leaves that service
 * able to decode a GiftMessage from raw protobuf bytes. The order is fixed: register the service,
 * run the task, then fetch the decoder from the service by message class. The @After hook clears
 * the registration so later tests in the same JVM do not inherit it.
 */
package com.bytedance.android.live.base.model.proto;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.network.NetworkService;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.init.ProtoDecoderInjectTask;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.After;
import org.junit.Test;

/**
 * The launch task hands the registries' decoders to the network service, which decodes with them.
 */
public class ProtoDecoderInjectTaskTest {

    @After
    public void unregister() {
        ServiceManager.registerService(INetworkService.class, null);
    }

    @Test
    public void injectedDecodersReachTheNetworkService() throws Exception {
        ServiceManager.registerService(INetworkService.class, new NetworkService());
        new ProtoDecoderInjectTask().run();

        // Field 1 is the common header (method name, room 6001, message id 501). Fields 2, 4 and 7
        // carry the gift id, the repeat count and the sender.
        byte[] bytes = new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastGiftMessage").varint(2, 6001).varint(3, 501))
                .varint(2, 88)
                .varint(4, 3)
                .message(7, new ProtoWire().varint(1, 1).string(3, "sender"))
                .toByteArray();
        GiftMessage gift = ServiceManager.getService(INetworkService.class)
                .getProtoDecoder(GiftMessage.class).decode(new ProtoReader(bytes));

        assertEquals(501, gift.getMessageId());
        assertEquals(88, gift.giftId);
        assertEquals(3, gift.repeatCount);
        assertEquals("sender", gift.fromUser.nickName);
    }
}
