// Stands in for the pbadapter runtime's ProtoDecoder (com.bytedance.android.tools.pbadapter), which
// no registry serves: another name for ProtoAdapter.
package com.bytedance.android.tools.pbadapter.runtime;

public interface ProtoDecoder<T> extends ProtoAdapter<T> {
}
