/*
 * Reads one OfficialRoomInfo message from a ProtoReader: tags 1 and 2 are read as booleans and tag
 * 3 as a string, and every other tag is skipped. decode first offers the call to PatchProxy and,
 * if no patch handles it, delegates to decodeStatic. decodeStatic is public and static, so it can
 * be called without an instance.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _OfficialRoomInfo_ProtoDecoder implements ProtoDecoder<OfficialRoomInfo> {
    /**
     * Hook read by both methods just before their PatchProxy call; each copies it into a local
     * first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final OfficialRoomInfo decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _OfficialRoomInfo_ProtoDecoder.changeQuickRedirect;
        // When the proxy reports isSupported, its result is returned as-is and the reader is not
        // touched by this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40596);
        if (result.isSupported) {
            return (OfficialRoomInfo) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static OfficialRoomInfo decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _OfficialRoomInfo_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40595);
        if (result.isSupported) {
            return (OfficialRoomInfo) result.result;
        }
        OfficialRoomInfo officialRoomInfo = new OfficialRoomInfo();
        long token = protoReader.beginMessage();
        // Loops until nextTag returns -1, the end of this message; a tag that appears twice
        // overwrites the value stored earlier.
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                officialRoomInfo.enterOfficialRoomCount = ProtoReaderUtils.decodeBool(protoReader);
            } else if (tag == 2) {
                officialRoomInfo.totalOfficialRoomCount = ProtoReaderUtils.decodeBool(protoReader);
            } else if (tag != 3) {
                ProtoReaderUtils.skipUnknown(protoReader);
            } else {
                officialRoomInfo.officialRoomCountDown = ProtoReaderUtils.decodeString(protoReader);
            }
        }
        // The token from beginMessage must be handed back here so the reader can close this
        // message's bounds, which matters when it is nested inside another.
        protoReader.endMessage(token);
        return officialRoomInfo;
    }
}
