// Stands in for the pbadapter runtime's ProtoScalarDecoder (com.bytedance.android.tools.pbadapter),
// which no registry serves: another name for the field readers of ProtoReaderUtils.
package com.bytedance.android.tools.pbadapter.runtime;

public final class ProtoScalarDecoder extends ProtoReaderUtils {
    private ProtoScalarDecoder() {
    }
}
