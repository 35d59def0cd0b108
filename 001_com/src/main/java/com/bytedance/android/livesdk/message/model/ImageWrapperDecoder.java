/*
 * Decodes a MessageCollection.ImageWrapper holding an int64 key from tag 1 and an image from tag
 * 2, built by _ImageModel_ProtoDecoder. PairDecoder calls parseImageWrapper for its tag 4. decode
 * wraps the same parser behind an instance hook.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageWrapperDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static parser with its own hook. It is the leaf of the Item, NestedGroup, Group, Pair chain.
     */
    public static MessageCollection.ImageWrapper parseImageWrapper(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 34994);
        if (result.isSupported) {
            return (MessageCollection.ImageWrapper) result.result;
        }
        // No field is preset here, so an empty nested message returns a wrapper whose key and
        // image are as the ImageWrapper constructor left them.
        MessageCollection.ImageWrapper imageWrapper = new MessageCollection.ImageWrapper();
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return imageWrapper;
            }
            if (n == 1) {
                // A second tag 1 replaces key, so only the last value in the stream is kept.
                imageWrapper.key = ProtoReaderUtils.decodeInt64(protoReader);
                continue;
            }
            if (n == 2) {
                // The image is a further nested message. Its tags are read by
                // _ImageModel_ProtoDecoder before this loop continues.
                imageWrapper.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                continue;
            }
            // Tags other than 1 and 2 are skipped without changing the wrapper.
            ProtoReaderUtils.skipUnknown(protoReader);
        } while (true);
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 34995);
        if (result.isSupported) {
            return (MessageCollection.ImageWrapper) result.result;
        }
        // Delegates to the static parser once the instance hook has declined.
        return ImageWrapperDecoder.parseImageWrapper(protoReader);
    }
}
