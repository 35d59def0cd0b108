// Stands in for the pbadapter field readers under the package name core
// (com.bytedance.android.tools.pbadapter), which no registry serves: runtime.ProtoReaderUtils's.
package com.bytedance.android.tools.pbadapter.core;

public final class ProtoReaderUtils extends com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils {
    private ProtoReaderUtils() {
    }
}
