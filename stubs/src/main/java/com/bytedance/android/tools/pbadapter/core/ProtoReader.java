// Stands in for the pbadapter reader under the package name core (com.bytedance.android.tools.pbadapter),
// which no registry serves: a view of the one reader, runtime.ProtoReader.
package com.bytedance.android.tools.pbadapter.core;

public class ProtoReader extends com.bytedance.android.tools.pbadapter.runtime.ProtoReader {
    public ProtoReader(byte[] bytes) {
        super(bytes);
    }

    /** A view that reads the same input as {@code same}, at the same place. */
    public ProtoReader(com.bytedance.android.tools.pbadapter.runtime.ProtoReader same) {
        super(same);
    }

    public static ProtoReader of(com.bytedance.android.tools.pbadapter.runtime.ProtoReader reader) {
        return reader instanceof ProtoReader ? (ProtoReader) reader : new ProtoReader(reader);
    }
}
