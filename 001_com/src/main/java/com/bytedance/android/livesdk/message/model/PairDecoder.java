/*
 * Decodes a MessageCollection.Pair: name from tag 1 and label from tag 3 as strings, id from tag 2
 * as an int64, and an ImageWrapper from tag 4 via ImageWrapperDecoder.parseImageWrapper.
 * GroupDecoder adds one Pair per tag 1 through parsePair, and decode puts an instance hook in
 * front of the same parser.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PairDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static parser used by GroupDecoder. Its hook can supply a Pair without reading.
     */
    public static MessageCollection.Pair parsePair(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 34997);
        if (result.isSupported) {
            return (MessageCollection.Pair) result.result;
        }
        // No field is preset, so tags missing from the stream leave the constructor values in
        // place.
        MessageCollection.Pair pairMessage = new MessageCollection.Pair();
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return pairMessage;
            }
            if (n == 1) {
                // Strings, like every other field here, are overwritten if their tag repeats. Tags
                // 1, 1 keep the second name.
                pairMessage.name = ProtoReaderUtils.decodeString(protoReader);
                continue;
            }
            if (n == 2) {
                // id is read as an int64.
                pairMessage.id = ProtoReaderUtils.decodeInt64(protoReader);
                continue;
            }
            if (n == 3) {
                pairMessage.label = ProtoReaderUtils.decodeString(protoReader);
                continue;
            }
            if (n == 4) {
                // Tag 4 starts a nested message that parseImageWrapper reads to its own end before
                // this loop continues.
                pairMessage.image = ImageWrapperDecoder.parseImageWrapper(protoReader);
                continue;
            }
            // Tags beyond 1 to 4 are skipped.
            ProtoReaderUtils.skipUnknown(protoReader);
        } while (true);
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 34996);
        if (result.isSupported) {
            return (MessageCollection.Pair) result.result;
        }
        // Delegates to parsePair after the instance hook declines.
        return PairDecoder.parsePair(protoReader);
    }
}
