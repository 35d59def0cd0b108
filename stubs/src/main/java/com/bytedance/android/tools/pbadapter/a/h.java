// Stands in for the pbadapter field readers under their short names a.h
// (com.bytedance.android.tools.pbadapter), which no registry serves: runtime.ProtoReaderUtils's.
package com.bytedance.android.tools.pbadapter.a;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

import java.io.IOException;

public final class h {
    private h() {
    }

    public static boolean a(ProtoReader reader) throws IOException {
        return ProtoReaderUtils.decodeBool(reader);
    }

    public static int b(ProtoReader reader) throws IOException {
        return ProtoReaderUtils.decodeInt32(reader);
    }

    public static long c(ProtoReader reader) throws IOException {
        return ProtoReaderUtils.decodeInt64(reader);
    }

    public static String e(ProtoReader reader) throws IOException {
        return ProtoReaderUtils.decodeString(reader);
    }

    public static void g(ProtoReader reader) throws IOException {
        ProtoReaderUtils.skipUnknown(reader);
    }
}
