/*
 * Decodes an UpdatedCampaignInfo from a tagged field stream by mapping field numbers 1 to 11 onto
 * the object's public fields. decodeStatic does the work, and decode, the ProtoAdapter entry
 * point, forwards to it. Each method checks PatchProxy first and returns the patched result when
 * the proxy reports the call as supported. Field 1 is read as a bool and fields 2 to 11 as
 * strings, matching the Java field types.
 */
package com.bytedance.android.live.base.model.shopping;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _UpdatedCampaignInfo_ProtoDecoder implements ProtoAdapter<UpdatedCampaignInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UpdatedCampaignInfo decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 125);
        if (result.isSupported) {
            return (UpdatedCampaignInfo) result.result;
        }
        // The class has no field initializers, so any field number missing from the message leaves
        // its field null, or false for isValid.
        UpdatedCampaignInfo struct = new UpdatedCampaignInfo();
        // beginMessage returns a token that endMessage needs once nextTag reports -1; the two
        // calls bracket the field loop.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            int nextTag = tag;
            if (tag != -1) {
                // Field numbers do not follow the field order in the class: 1 is isValid and 11 is
                // campaignId. For example, a message holding only field 11 with "x" returns an
                // object whose campaignId is "x", with every other field at its default.
                switch (nextTag) {
                    case 1:
                        struct.isValid = ProtoReaderUtils.decodeBool(reader);
                        break;
                    case 2:
                        struct.label = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 3:
                        struct.price = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 4:
                        struct.pic = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 5:
                        struct.startTime = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 6:
                        struct.endTime = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 7:
                        struct.startLabel = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 8:
                        struct.endLabel = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 9:
                        struct.userLimit = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 10:
                        struct.isPreheat = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 11:
                        struct.campaignId = ProtoReaderUtils.decodeString(reader);
                        break;
                    // Unknown numbers such as 12 are skipped rather than rejected, and a number
                    // seen twice keeps the last value read.
                    default:
                        ProtoReaderUtils.skipUnknown(reader);
                        break;
                }
            } else {
                reader.endMessage(token);
                return struct;
            }
        }
    }

    @Override
    public final UpdatedCampaignInfo decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 124);
        if (result.isSupported) {
            return (UpdatedCampaignInfo) result.result;
        }
        return decodeStatic(protoReader);
    }
}
