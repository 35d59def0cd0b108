/*
 * Builds a StampMessageInfo from one protobuf message. It reads tags until -1, fills fields 1 to 9
 * and then 98 and 99, and skips the rest. The icon and thumbnail are images decoded by the shared
 * image decoder. decodeStampMessageInfo is public and is called once per list entry by
 * StampMessageDecoder. decode forwards to it after the patch-redirect check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StampMessageInfoDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static StampMessageInfo decodeStampMessageInfo(ProtoReader reader) throws Exception {
        // If the patch redirect supports this static call, its result is returned and the reader
        // is not advanced.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35277);
        if (proxyResult.isSupported) {
            return (StampMessageInfo) proxyResult.result;
        }
        StampMessageInfo stampMessageInfo = new StampMessageInfo();
        // The token returned here must reach endMessage when nextTag gives -1, closing this entry
        // before the caller reads its next field.
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return stampMessageInfo;
            }
            switch(nextTag) {
                case 1:
                    // type and status use readInt directly, unlike decoders that narrow a readLong
                    // result.
                    stampMessageInfo.type = ProtoReaderUtils.readInt(reader);
                    break;
                case 2:
                    stampMessageInfo.id = ProtoReaderUtils.readString(reader);
                    break;
                case 3:
                    stampMessageInfo.title = ProtoReaderUtils.readString(reader);
                    break;
                case 4:
                    stampMessageInfo.openUrl = ProtoReaderUtils.readString(reader);
                    break;
                case 5:
                    stampMessageInfo.webUrl = ProtoReaderUtils.readString(reader);
                    break;
                case 6:
                    stampMessageInfo.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 7:
                    stampMessageInfo.status = ProtoReaderUtils.readInt(reader);
                    break;
                case 8:
                    stampMessageInfo.description = ProtoReaderUtils.readString(reader);
                    break;
                case 9:
                    stampMessageInfo.thumbnail = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Tags 98 and 99 lie outside the 1 to 9 range, so this inner switch matches
                    // them. Any other tag, for example 10, is skipped.
                    switch(nextTag) {
                        case 98:
                            stampMessageInfo.extra = ProtoReaderUtils.readString(reader);
                            break;
                        case 99:
                            stampMessageInfo.logExtra = ProtoReaderUtils.readString(reader);
                            break;
                        default:
                            ProtoReaderUtils.skipField(reader);
                            break;
                    }
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35276);
        if (proxyResult.isSupported) {
            return (StampMessageInfo) proxyResult.result;
        }
        return decodeStampMessageInfo(protoReader);
    }
}
