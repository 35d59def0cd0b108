/*
 * Decodes a single emoji item: tag 1 is an image read by the shared image decoder, tag 2 is the
 * emoji key string, and other tags are skipped. The static worker is public so
 * EmojiGroupListDecoder can call it once per repeated list entry. The instance decode method gives
 * the same result through the ProtoAdapter interface.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EmojiItemDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EmojiGroupMessage.EmojiItem decodeEmojiItem(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35152);
        if (proxy.isSupported) {
            return (EmojiGroupMessage.EmojiItem) proxy.result;
        }
        EmojiGroupMessage.EmojiItem emojiItem = new EmojiGroupMessage.EmojiItem();
        // The begin and end calls bracket this nested message, which lets a caller such as
        // EmojiGroupListDecoder read several items from one reader in turn.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    emojiItem.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag != 2) {
                    ProtoReaderUtils.skipField(protoReader);
                } else {
                    // A missing key or image leaves that field unset; nothing here checks that
                    // both were present.
                    emojiItem.emojiKey = ProtoReaderUtils.readString(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return emojiItem;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35153);
        if (proxy.isSupported) {
            return (EmojiGroupMessage.EmojiItem) proxy.result;
        }
        return decodeEmojiItem(protoReader);
    }
}
