// Stands in for the pbadapter ProtoDecoder of the core package (com.bytedance.android.tools.pbadapter),
// which no registry serves: it reads a protobuf response body for the adapters to decode.
package com.bytedance.android.tools.pbadapter.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProtoDecoder {
    private ProtoDecoder() {
    }

    /** Reads the whole body and returns it as a reader (a ProtoAdapter.ProtoAdapterType). */
    public static Object decode(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = body.read(chunk)) != -1; ) {
            bytes.write(chunk, 0, n);
        }
        return new ProtoAdapter.ProtoAdapterType(bytes.toByteArray());
    }
}
