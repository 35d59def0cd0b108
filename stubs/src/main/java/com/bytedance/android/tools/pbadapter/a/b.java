// Stands in for the pbadapter adapter under its short names a.b (com.bytedance.android.tools.pbadapter),
// which no registry serves: a runtime.ProtoAdapter that decodes from the reader a.g.
package com.bytedance.android.tools.pbadapter.a;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

public interface b<T> extends ProtoAdapter<T> {
    T decode(g reader) throws Exception;

    @Override
    default T decode(ProtoReader reader) throws Exception {
        return decode(g.of(reader));
    }
}
