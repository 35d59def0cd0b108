/*
 * Decodes an emoji group list whose only known field, tag 1, is repeated. Each occurrence is
 * decoded by EmojiItemDecoder and appended in stream order. Other tags are skipped until the
 * reader reports the end of the message with -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class EmojiGroupListDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EmojiGroupMessage.EmojiGroupList decodeEmojiGroupList(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35155);
        if (proxy.isSupported) {
            return (EmojiGroupMessage.EmojiGroupList) proxy.result;
        }
        EmojiGroupMessage.EmojiGroupList emojiGroupList = new EmojiGroupMessage.EmojiGroupList();
        // The list is created before reading, so a message with no tag-1 entries yields an empty
        // list rather than null.
        emojiGroupList.emojiItems = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    ProtoReaderUtils.skipField(protoReader);
                } else {
                    // decodeEmojiItem opens and closes its own nested message on the same reader,
                    // so after it returns the loop continues at the next tag of this list.
                    emojiGroupList.emojiItems.add(EmojiItemDecoder.decodeEmojiItem(protoReader));
                }
            } else {
                protoReader.endMessage(token);
                return emojiGroupList;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35154);
        if (proxy.isSupported) {
            return (EmojiGroupMessage.EmojiGroupList) proxy.result;
        }
        return decodeEmojiGroupList(protoReader);
    }
}
