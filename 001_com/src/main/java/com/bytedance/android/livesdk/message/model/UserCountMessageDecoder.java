/*
 * Builds a UserCountMessage with common data, a user, a count, a time and an extra string. It
 * reads tags until -1 and skips unknown ones. decode forwards to the static decoder after the
 * patch-redirect check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserCountMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static UserCountMessage decodeMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35274);
        if (proxyResult.isSupported) {
            return (UserCountMessage) proxyResult.result;
        }
        UserCountMessage message = new UserCountMessage();
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return message;
            } else if (nextTag == 1) {
                message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                message.user = _User_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 3) {
                // count and time are kept as full longs, with no narrowing cast.
                message.count = ProtoReaderUtils.readLong(reader);
            } else if (nextTag == 4) {
                message.time = ProtoReaderUtils.readLong(reader);
            } else if (nextTag != 5) {
                ProtoReaderUtils.skipField(reader);
            } else {
                message.extra = ProtoReaderUtils.readString(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // The instance check passes this and false. The static decoder repeats the check with null
        // and true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35275);
        if (proxyResult.isSupported) {
            return (UserCountMessage) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
