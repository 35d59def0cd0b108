/*
 * Decodes a MessageInfo message field by field from a ProtoReader. Tags 1, 2, 3, 5, 6, 7, 11 and
 * 12 map to startTime, endTime, type, enabled, icon, subtitle, color and endText. Every other tag,
 * including 4, 8, 9 and 10, is skipped with skipUnknown. The icon is decoded by
 * _ImageModel_ProtoDecoder, which consumes its nested message before the loop continues. Decoding
 * stops when nextTag returns -1, and endMessage then closes the scope opened by beginMessage.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Robust hot-patch hooks: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19801);
        if (proxy.isSupported) {
            return (MessageInfo) proxy.result;
        }
        // The static-form hook is checked after the instance hook. The object is built here only
        // when neither hook returns a supported result.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19800);
        if (proxy2.isSupported) {
            return (MessageInfo) proxy2.result;
        }
        // Fields whose tags never appear in the input keep whatever defaults MessageInfo gives
        // them.
        MessageInfo messageInfo = new MessageInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return messageInfo;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 5) {
                            if (tag != 6) {
                                if (tag != 7) {
                                    if (tag != 11) {
                                        if (tag != 12) {
                                            // Skipping lets the input carry fields that this
                                            // decoder does not map without stopping the decode.
                                            ProtoScalarDecoder.skipUnknown(reader);
                                            continue;
                                        }
                                        messageInfo.endText = ProtoScalarDecoder.decodeString(reader);
                                    } else {
                                        // The value is narrowed from 64 bits, so only the low 32
                                        // bits are kept: 4294967295 becomes -1.
                                        messageInfo.color = (int) ProtoScalarDecoder.decodeInt64(reader);
                                    }
                                } else {
                                    messageInfo.subtitle = ProtoScalarDecoder.decodeString(reader);
                                }
                            } else {
                                messageInfo.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            }
                        } else {
                            // A later tag 5 overwrites an earlier one, as it does for every scalar
                            // field here.
                            messageInfo.enabled = ProtoScalarDecoder.decodeBool(reader);
                        }
                    } else {
                        messageInfo.type = (int) ProtoScalarDecoder.decodeInt64(reader);
                    }
                } else {
                    // startTime and endTime are read as 32-bit values, while type and color are
                    // read as 64-bit values and then cast.
                    messageInfo.endTime = ProtoScalarDecoder.decodeInt32(reader);
                }
            } else {
                messageInfo.startTime = ProtoScalarDecoder.decodeInt32(reader);
            }
        }
    }
}
