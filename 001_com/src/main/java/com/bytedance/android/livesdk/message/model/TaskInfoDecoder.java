/*
 * Decodes a TaskInfo from tagged fields read through protoReader. decodeTaskInfo is public and
 * static so it can be called directly, and decode is the b entry that forwards to it after its own
 * PatchProxy check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TaskInfoDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        // When PatchProxy.proxy reports isSupported, its result is cast to TaskInfo and returned
        // without decoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35293);
        if (proxy.isSupported) {
            return (TaskInfo) proxy.result;
        }
        return decodeTaskInfo(protoReader);
    }

    /**
     * Tag 1 sets taskId via ProtoReaderUtils.decodeInt64, and tags 2 and 3 set title and content via
     * ProtoReaderUtils.decodeString. The last occurrence of a tag wins, and unknown tags go to
     * ProtoReaderUtils.skipUnknown.
     */
    public static TaskInfo decodeTaskInfo(g protoReader) throws Exception {
        // This static path passes null and true, where decode passes this and false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35292);
        if (proxy.isSupported) {
            return (TaskInfo) proxy.result;
        }
        // Absent tags leave taskId at 0 and leave title and content null.
        TaskInfo taskInfo = new TaskInfo();
        // Kept through the loop and handed back to protoReader.a(long) after -1, before taskInfo
        // is returned.
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                case -1:
                    break;
                case 1:
                    taskInfo.taskId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 2:
                    taskInfo.title = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 3:
                    taskInfo.content = ProtoReaderUtils.decodeString(protoReader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return taskInfo;
    }
}
