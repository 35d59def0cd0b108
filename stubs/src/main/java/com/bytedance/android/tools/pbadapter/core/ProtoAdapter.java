// Stands in for the pbadapter adapter under the package name core (com.bytedance.android.tools.pbadapter),
// which no registry serves: a runtime.ProtoAdapter that decodes from this package's reader.
package com.bytedance.android.tools.pbadapter.core;

public interface ProtoAdapter<T> extends com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter<T> {
    T decode(ProtoReader reader) throws Exception;

    @Override
    default T decode(com.bytedance.android.tools.pbadapter.runtime.ProtoReader reader) throws Exception {
        return decode(ProtoReader.of(reader));
    }

    /**
     * The type a service method declares for a response whose body is protobuf: the body, read by
     * ProtoDecoder, for the adapter of its model to decode.
     */
    final class ProtoAdapterType extends ProtoReader {
        public ProtoAdapterType(byte[] body) {
            super(body);
        }
    }
}
