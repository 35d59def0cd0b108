/*
 * Decodes a battle info message from a protobuf stream, reading fields one tag at a time until the
 * reader reports -1 for the end of the message. Tag 1 holds the common message data, and tags 2 to
 * 4 hold the battle setting, mode and task, each handed to its own static decoder. Any other tag
 * is skipped. Both the public decode entry point and the static worker first ask the redirect hook
 * whether to take over the call.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live._BattleMode_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleSetting_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleTask_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BattleInfoMessageDecoder implements ProtoAdapter {
    /**
     * Static hook shared by both methods. When it is set and PatchProxy reports a call as
     * supported, the proxied result replaces the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static BattleInfoMessage decodeBattleInfoMessage(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35144);
        if (proxy.isSupported) {
            return (BattleInfoMessage) proxy.result;
        }
        BattleInfoMessage battleInfoMessage = new BattleInfoMessage();
        // The token from beginMessage must be handed back to endMessage once the loop sees tag -1.
        // That call closes this nested message level on the reader.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    battleInfoMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 2) {
                    battleInfoMessage.battleSetting = _BattleSetting_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 3) {
                    battleInfoMessage.battleMode = _BattleMode_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag != 4) {
                    ProtoReaderUtils.skipField(protoReader);
                } else {
                    battleInfoMessage.battleTask = _BattleTask_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return battleInfoMessage;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // This is the ProtoAdapter entry point. It forwards to the static worker only when its own
        // hook check does not take over.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35145);
        if (proxy.isSupported) {
            return (BattleInfoMessage) proxy.result;
        }
        return decodeBattleInfoMessage(protoReader);
    }
}
