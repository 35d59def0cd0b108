/*
 * Decodes a dynamic emoji message, reading the common message data at tag 1 and the emoji id
 * string at tag 2 and skipping other tags. After the end of the message it builds a fresh content
 * object holding the same id, unless the redirect hook on the message class takes over that step.
 * The public decode method forwards to the static worker after its own hook check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DynamicEmojiMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static DynamicEmojiMessage decodeDynamicEmojiMessage(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35148);
        if (proxy.isSupported) {
            return (DynamicEmojiMessage) proxy.result;
        }
        DynamicEmojiMessage dynamicEmojiMessage = new DynamicEmojiMessage();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    dynamicEmojiMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag != 2) {
                    ProtoReaderUtils.skipField(protoReader);
                } else {
                    // If tag 2 appears more than once, the last string read wins, and that is the
                    // id copied into the content object below.
                    dynamicEmojiMessage.emojiId = ProtoReaderUtils.readString(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                // wraps the decoded emoji id into its content object
                if (!PatchProxy.proxy(new Object[0], dynamicEmojiMessage, DynamicEmojiMessage.changeQuickRedirect, false, 34952).isSupported) {
                    // The content is built only after the whole message has been read, so it sees
                    // the final id. If tag 2 never appeared, the content object still exists but
                    // carries whatever default the id field had.
                    dynamicEmojiMessage.emojiContent = new DynamicEmojiMessage.EmojiContent();
                    dynamicEmojiMessage.emojiContent.emojiId = dynamicEmojiMessage.emojiId;
                }
                return dynamicEmojiMessage;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35149);
        if (proxy.isSupported) {
            return (DynamicEmojiMessage) proxy.result;
        }
        return decodeDynamicEmojiMessage(protoReader);
    }
}
