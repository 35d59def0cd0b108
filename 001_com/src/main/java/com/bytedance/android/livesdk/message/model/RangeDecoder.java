/*
 * Reads a Frame.Range of five fields: booleans start from tag 1 and end from tag 2, and strings
 * type, text and extra from tags 3 to 5. decode only checks an instance hook before handing off to
 * parseRange, which has its own static hook and runs the tag loop.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes Frame.Range. FrameDecoder also calls parseRange directly for its tag 6.
 */
public final class RangeDecoder implements ProtoAdapter {
    /**
     * Static slot read by both decode and parseRange before their hook calls.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35010);
        if (result.isSupported) {
            return (Frame.Range) result.result;
        }
        // Reached only if the instance hook declines. parseRange can still be redirected by its
        // own hook.
        return RangeDecoder.parseRange(protoReader);
    }

    /**
     * Static parser. Each call reads exactly one Range message, from beginMessage to the matching
     * endMessage.
     */
    public static Frame.Range parseRange(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 35011);
        if (result.isSupported) {
            return (Frame.Range) result.result;
        }
        // A new Range per call. An empty nested message returns it with the constructor values.
        Frame.Range userContent = new Frame.Range();
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return userContent;
            }
            // The nested checks act as a switch on the tag, and a repeated tag overwrites its
            // field.
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                ProtoReaderUtils.skipUnknown(protoReader);
                                continue;
                            }
                            // extra, tag 5, is the last known field. Tags past it fall through to
                            // the skip above.
                            userContent.extra = ProtoReaderUtils.decodeString(protoReader);
                            continue;
                        }
                        userContent.text = ProtoReaderUtils.decodeString(protoReader);
                        continue;
                    }
                    userContent.type = ProtoReaderUtils.decodeString(protoReader);
                    continue;
                }
                // start and end are booleans, not offsets: tag 2 carrying true sets end to true.
                userContent.end = ProtoReaderUtils.decodeBool(protoReader);
                continue;
            }
            // Tag 1 is what remains once every other check fails.
            userContent.start = ProtoReaderUtils.decodeBool(protoReader);
        } while (true);
    }
}
