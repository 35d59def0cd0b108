// Stands in for the pbadapter adapter under the package name impl (com.bytedance.android.tools.pbadapter),
// which no registry serves: a runtime.ProtoAdapter that decodes from this package's reader.
package com.bytedance.android.tools.pbadapter.impl;

public interface ProtoAdapter<T> extends com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter<T> {
    T decode(ProtoReader reader) throws Exception;

    @Override
    default T decode(com.bytedance.android.tools.pbadapter.runtime.ProtoReader reader) throws Exception {
        return decode(ProtoReader.of(reader));
    }
}
