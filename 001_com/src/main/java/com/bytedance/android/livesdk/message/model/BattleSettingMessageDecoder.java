/*
 * Decodes a battle setting message: tag 1 becomes the common message data, tag 2 the battle
 * setting, and every other tag is skipped until the reader returns -1 for the end of the message.
 * Both the public decode and the static worker defer to the redirect hook when it reports the call
 * as supported.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live._BattleSetting_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BattleSettingMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static BattleSettingMessage decodeBattleSettingMessage(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35142);
        if (proxy.isSupported) {
            return (BattleSettingMessage) proxy.result;
        }
        BattleSettingMessage battleSettingMessage = new BattleSettingMessage();
        // The token is kept for endMessage once the loop ends. A field absent from the stream
        // leaves its property at its default.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    battleSettingMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag != 2) {
                    ProtoReaderUtils.skipField(protoReader);
                } else {
                    battleSettingMessage.battleSetting = _BattleSetting_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return battleSettingMessage;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35143);
        if (proxy.isSupported) {
            return (BattleSettingMessage) proxy.result;
        }
        return decodeBattleSettingMessage(protoReader);
    }
}
