/*
 * Decodes a UserScoreMessage in the same three stages as the other message decoders: an instance
 * hook, then a static hook, then a tag loop that stops when nextTag returns -1 and closes the
 * message with endMessage. The user is a nested message from _User_ProtoDecoder; score and rank
 * are strings and title is an int64.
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

/**
 * Decodes a UserScoreMessage from baseMessage (1), user (2), score (3), rank (4) and title (5).
 */
public final class UserMessageDecoder implements ProtoAdapter {
    /**
     * Static slot read before each hook call in decode.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // A result from either hook is returned as the whole message, so nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35008);
        if (result.isSupported) {
            return (UserScoreMessage) result.result;
        }
        ChangeQuickRedirect staticRedirect = quickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, staticRedirect, true, 35009);
        if (staticResult.isSupported) {
            return (UserScoreMessage) staticResult.result;
        }
        // Fields whose tags never appear keep the UserScoreMessage constructor values.
        UserScoreMessage message = new UserScoreMessage();
        // Every normal return passes this token to endMessage.
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return message;
            }
            // The nested checks act as a switch on the tag. Each match stores its value and
            // continues, and a repeated tag overwrites.
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                // Tags other than 1 to 5 are skipped.
                                ProtoReaderUtils.skipUnknown(protoReader);
                                continue;
                            }
                            // title is read with decodeInt64, so it holds a number, not text.
                            message.title = ProtoReaderUtils.decodeInt64(protoReader);
                            continue;
                        }
                        // rank and score are both read as strings: tag 4 carrying "3" sets rank to
                        // that string.
                        message.rank = ProtoReaderUtils.decodeString(protoReader);
                        continue;
                    }
                    message.score = ProtoReaderUtils.decodeString(protoReader);
                    continue;
                }
                // The user is a nested message read completely by _User_ProtoDecoder before the
                // next tag.
                message.user = _User_ProtoDecoder.decodeStatic(protoReader);
                continue;
            }
            // Tag 1 is reached when every other check fails; it holds the common message data.
            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
        } while (true);
    }
}
