// Stands in for the pbadapter adapter under the package name adapter
// (com.bytedance.android.tools.pbadapter), which no registry serves: another name for
// runtime.ProtoAdapter.
package com.bytedance.android.tools.pbadapter.adapter;

public interface ProtoAdapter<T> extends com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter<T> {
}
