/*
 * Builds an AudioFocusManager from a protobuf message with nine known tags, after an instance and
 * then a static PatchProxy hook have had the chance to return one. Tag 1 uses
 * _CommonMessageData_ProtoDecoder, tag 3 uses _Text_ProtoDecoder, tags 6 and 7 each decode a user
 * through _User_ProtoDecoder, and tag 8 goes to IdListMessageDecoder.decodeIdList. The remaining
 * tags are an int64, two booleans and a string.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RichTextMessageDecoder implements ProtoAdapter {
    /**
     * Static slot read before each of the two hook calls.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // If the instance hook answers, its result is cast to AudioFocusManager and the reader is
        // not touched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35007);
        if (result.isSupported) {
            return (AudioFocusManager) result.result;
        }
        ChangeQuickRedirect staticRedirect = quickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, staticRedirect, true, 35006);
        if (staticResult.isSupported) {
            return (AudioFocusManager) staticResult.result;
        }
        // The object being filled. Tags absent from the stream leave its fields as the constructor
        // set them.
        AudioFocusManager audioFocusManager = new AudioFocusManager();
        // The token from beginMessage is closed by endMessage only when nextTag returns -1.
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return audioFocusManager;
            }
            // The cases run from 9 down to 1 with default first, and that order does not affect
            // which case matches. Each break leaves only the switch, so the do-while then reads
            // the next tag.
            switch (n) {
                default: {
                    // Tags 0 and above 9 are skipped without storing anything.
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
                }
                case 9: {
                    audioFocusManager.color = ProtoReaderUtils.decodeString(protoReader);
                    break;
                }
                case 8: {
                    // This is the only field whose decoder receives a core ProtoReader, built by
                    // ProtoReader.of around the runtime reader, instead of the runtime reader
                    // itself.
                    audioFocusManager.shape = IdListMessageDecoder.decodeIdList(com.bytedance.android.tools.pbadapter.core.ProtoReader.of(protoReader));
                    break;
                }
                case 7: {
                    // sender and receiver share one decoder. Only the tag, 6 or 7, decides which
                    // field is filled.
                    audioFocusManager.receiver = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                }
                case 6: {
                    audioFocusManager.sender = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                }
                case 5: {
                    // endPositions and startPositions are read as booleans, so a repeated tag
                    // keeps the last flag.
                    audioFocusManager.endPositions = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                }
                case 4: {
                    audioFocusManager.startPositions = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                }
                case 3: {
                    // text is a nested message read by _Text_ProtoDecoder, separate from plainText
                    // under tag 2.
                    audioFocusManager.text = _Text_ProtoDecoder.decodeStatic(protoReader);
                    break;
                }
                case 2: {
                    // plainText is read as an int64.
                    audioFocusManager.plainText = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                }
                case 1: {
                    // Case 1 has no break, but as the last case it leaves the switch anyway.
                    audioFocusManager.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                }
            }
        } while (true);
    }
}
