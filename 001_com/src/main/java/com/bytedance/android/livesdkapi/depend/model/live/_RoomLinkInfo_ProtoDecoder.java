/*
 * Decodes one message into a BattleInfo. Tags 1 and 5 are int64 ids, tags 2 and 4 are single
 * nested messages, and tag 3 is a repeated nested message appended to basePairReserved; every
 * other tag is skipped. Each nested message is read by its own decoder's decodeStatic on the
 * shared reader. decode tries PatchProxy before handing off to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _RoomLinkInfo_ProtoDecoder implements ProtoDecoder<BattleInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BattleInfo decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomLinkInfo_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40607);
        if (result.isSupported) {
            return (BattleInfo) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static BattleInfo decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomLinkInfo_ProtoDecoder.changeQuickRedirect;
        // A patch reporting isSupported returns its own BattleInfo and nothing is read here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40608);
        if (result.isSupported) {
            return (BattleInfo) result.result;
        }
        BattleInfo battleInfo = new BattleInfo();
        // The three lists start empty and non-null before any tag is read.
        battleInfo.basePairReserved = new ArrayList();
        battleInfo.pairsReserved = new ArrayList();
        battleInfo.teamPairsReserved = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // nextTag yields -1 at the end of the message, ending the loop.
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                battleInfo.linkId = ProtoReaderUtils.decodeInt64(protoReader);
            } else if (tag == 2) {
                // Nested decoders open and close their own message bounds, so the loop resumes on
                // the next tag of this message; a repeated tag 2 or 4 replaces the earlier object.
                battleInfo.channelInfo = _ChannelInfoInRoom_ProtoDecoder.decodeStatic(protoReader);
            } else if (tag == 3) {
                // Each tag 3 occurrence adds one decoded pair, so the list keeps wire order and
                // can hold duplicates.
                battleInfo.basePairReserved.add(_BattleScorePairInRoom_ProtoDecoder.decodeStatic(protoReader));
            } else if (tag == 4) {
                battleInfo.battleSetting = _BattleSettingInRoom_ProtoDecoder.decodeStatic(protoReader);
            } else if (tag != 5) {
                // Unlisted tags are consumed so the reader stays on a field boundary.
                ProtoReaderUtils.skipUnknown(protoReader);
            } else {
                battleInfo.toutiaoGroupId = ProtoReaderUtils.decodeInt64(protoReader);
            }
        }
        // Closes the bounds opened by beginMessage using its token.
        protoReader.endMessage(token);
        return battleInfo;
    }
}
