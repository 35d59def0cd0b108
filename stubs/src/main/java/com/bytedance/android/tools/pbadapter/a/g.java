// Stands in for the pbadapter reader under its short names a.g (com.bytedance.android.tools.pbadapter),
// which no registry serves: a view of the one reader, runtime.ProtoReader, with a() for
// beginMessage, b() for nextTag and a(token) for endMessage.
package com.bytedance.android.tools.pbadapter.a;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import java.io.IOException;

public class g extends ProtoReader {
    /** A view that reads the same input as {@code same}, at the same place. */
    public g(ProtoReader same) {
        super(same);
    }

    public static g of(ProtoReader reader) {
        return reader instanceof g ? (g) reader : new g(reader);
    }

    public long a() throws IOException {
        return beginMessage();
    }

    public int b() throws IOException {
        return nextTag();
    }

    public void a(long token) {
        endMessage(token);
    }
}
