/*
 * Decodes a UserLevelMessage that holds a level, a user, a next level and points, with all three
 * numbers kept as longs. decodeNested does the work and is static, so it can be called without an
 * adapter instance. decode adds an instance patch hook and then delegates to it.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserLevelMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Only the static patch hook applies here, and it can replace the result before any tags are
     * read.
     */
    public static UserLevelMessage decodeNested(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35056);
        if (result.isSupported) {
            return (UserLevelMessage) result.result;
        }
        UserLevelMessage instance = new UserLevelMessage();
        // Given back to resetPosition at the end tag.
        long start = reader.markPosition();

        while(true) {
            int fieldNumber = reader.readTag();
            // -1 marks the end of the message
            if (fieldNumber == -1) {
                reader.resetPosition(start);
                return instance;
            }

            switch(fieldNumber) {
                case 1:
                    // No relation between level, nextLevel and points is checked; each is stored
                    // as read.
                    instance.level = ProtoReaderUtils.readLong(reader);
                    break;
                case 2:
                    instance.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    instance.nextLevel = ProtoReaderUtils.readLong(reader);
                    break;
                case 4:
                    instance.points = ProtoReaderUtils.readLong(reader);
                    break;
                default:
                    // Unknown tags are skipped.
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35057);
        if (result.isSupported) {
            return (UserLevelMessage) result.result;
        }
        // decodeNested still checks its own static hook before parsing.
        return decodeNested(reader);
    }
}
