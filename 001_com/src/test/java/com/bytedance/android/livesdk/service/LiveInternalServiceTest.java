/*
 * Checks that the Retrofit built by LiveInternalService.init turns an application/x-protobuf body
 * into a ProtoAdapterType that a generated decoder can read. hostConfig is a static field that
 * other tests set through LocalLiveServer, so it is cleared both before the test and after it.
 */
package com.bytedance.android.livesdk.service;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.bytedance.android.livesdkapi.depend.model.live._RoomDecoration_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.retrofit2.mime.TypedByteArray;

import java.lang.annotation.Annotation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveInternalServiceTest {
    @After
    public void noHost() {
        // Prevents a host Retrofit factory from this class leaking into later tests.
        ApiServiceProvider.hostConfig = null;
    }

    @Test
    public void theSdksRetrofitReadsAProtobufAnswerForItsDecoders() throws Exception {
        // Cleared so init builds the SDK's own Retrofit instead of one from a host lambda left
        // behind by an earlier test.
        ApiServiceProvider.hostConfig = null;
        LiveInternalService.inst().init();
        // Asks the network for the converter of the ProtoAdapterType type with no annotations,
        // then feeds it a raw body labelled as protobuf.
        Object body = LiveInternalService.inst().getNetwork()
                .responseBodyConverter(ProtoAdapter.ProtoAdapterType.class, new Annotation[0])
                .convert(new TypedByteArray("application/x-protobuf", new byte[]{0x08, 0x2a, 0x18, 0x03}));
        // field 1 (id) 42, field 3 (pos) 3
        InteractCard card = _RoomDecoration_ProtoDecoder.decodeStatic((ProtoAdapter.ProtoAdapterType) body);
        // The decoder reads the converted body without further wrapping, and the fields come out
        // as the bytes encode them.
        assertEquals(42L, card.id);
        assertEquals(3, card.pos);
    }
}
