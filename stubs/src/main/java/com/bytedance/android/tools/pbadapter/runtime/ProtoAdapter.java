// Stands in for the pbadapter runtime's ProtoAdapter (com.bytedance.android.tools.pbadapter), which
// no registry serves: a decoder of one message type. The adapters of the other packages (core,
// impl, proto, adapter, a.b) and ProtoDecoder are kinds of it, so every registry holds them all.
package com.bytedance.android.tools.pbadapter.runtime;

public interface ProtoAdapter<T> {
    T decode(ProtoReader reader) throws Exception;
}
