/*
 * Reads one Frame from a ProtoReader. If neither patch hook answers, it loops over field tags
 * until nextTag returns -1. Tags 2, 3 and 4 are stored as strings. Tags 1, 6 and 7 are nested
 * messages handed to _CommonMessageData_ProtoDecoder, RangeDecoder.parseRange and
 * EmojiMessageDecoder.decodeStatic.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes Frame. Tags 1 to 4 plus 6 and 7 are read into fields.
 */
public final class FrameDecoder implements ProtoAdapter {
    /**
     * Static hook slot that decode reads twice, once before each PatchProxy call, so each call
     * sees whatever value the field holds at that moment.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // The instance patch hook runs first, then the static one. Either can return a
        // Frame without reading the stream.
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35013);
        if (result.isSupported) {
            return (Frame) result.result;
        }
        ChangeQuickRedirect staticRedirect = quickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, staticRedirect, true, 35012);
        if (staticResult.isSupported) {
            return (Frame) staticResult.result;
        }
        // A fresh Frame for each call. Fields with no tag in the stream keep whatever the Frame
        // constructor gave them.
        Frame frameMessage = new Frame();
        // The token from beginMessage is handed back to endMessage only at the -1 tag. That is the
        // loop's single normal exit; an exception from any field decoder leaves the message
        // unclosed.
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return frameMessage;
            }
            // The nested checks work as a switch on the tag. Each match stores its value and
            // continues, so a repeated tag overwrites the earlier one: tags 3, 3 leave content
            // holding the second string.
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 6) {
                                if (n != 7) {
                                    // Tag 5, and any tag outside 1 to 4, 6 and 7, goes to
                                    // skipUnknown instead of into a field.
                                    ProtoReaderUtils.skipUnknown(protoReader);
                                    continue;
                                }
                                frameMessage.userRelation = EmojiMessageDecoder.decodeStatic(protoReader);
                                continue;
                            }
                            // Calling parseRange directly means only its own static hook applies,
                            // not the instance hook in RangeDecoder.decode.
                            frameMessage.userContent = RangeDecoder.parseRange(protoReader);
                            continue;
                        }
                        frameMessage.style = ProtoReaderUtils.decodeString(protoReader);
                        continue;
                    }
                    frameMessage.content = ProtoReaderUtils.decodeString(protoReader);
                    continue;
                }
                frameMessage.source = ProtoReaderUtils.decodeString(protoReader);
                continue;
            }
            // Tag 1 is what is left after all the checks fail. After storing it, the do-while asks
            // for the next tag.
            frameMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
        } while (true);
    }
}
