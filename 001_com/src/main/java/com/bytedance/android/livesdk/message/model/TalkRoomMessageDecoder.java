/*
 * Decodes an emoji message: tag 1 is common message data, tag 2 the sending user, tag 3 a dynamic
 * emoji and tag 4 an image, each passed to its own static decoder, while other tags are skipped.
 * The loop ends when the reader reports -1, after which endMessage closes the level and the
 * message is returned. The public decode entry forwards to the static worker, and both first ask
 * the redirect hook whether to take over.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model._TalkRoomDynamicEmoji_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TalkRoomMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static EmojiMessage decodeEmojiMessage(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35150);
        if (proxy.isSupported) {
            return (EmojiMessage) proxy.result;
        }
        EmojiMessage emojiMessage = new EmojiMessage();
        // Fields whose tag never appears stay at their defaults, so a message without tag 4
        // carries no decoded image.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    emojiMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 2) {
                    emojiMessage.user = _User_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 3) {
                    emojiMessage.dynamicEmoji = _TalkRoomDynamicEmoji_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag != 4) {
                    // Anything outside tags 1 to 4 is skipped, so the decode tolerates fields it
                    // does not know; a repeated known tag keeps the last value.
                    ProtoReaderUtils.skipField(protoReader);
                } else {
                    emojiMessage.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return emojiMessage;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35151);
        if (proxy.isSupported) {
            return (EmojiMessage) proxy.result;
        }
        return decodeEmojiMessage(protoReader);
    }
}
