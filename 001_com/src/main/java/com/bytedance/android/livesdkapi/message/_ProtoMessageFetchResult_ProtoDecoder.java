/*
 * Decodes a ProtoMessageFetchResult. Each repeated tag-1 entry is read by
 * _ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder, and each tag-7 entry is a small
 * key/value message folded into a HashMap. The list and the map are created before reading starts,
 * so on a normal return both exist, though either may be empty. Scalar tags overwrite on repeat,
 * while list and map tags accumulate. decode and decodeStatic each let PatchProxy return a patched
 * result before the loop runs.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Decodes an ProtoMessageFetchResult, including a repeated listener list (tag 1) and a
 * string-to-string map (tag 7).
 */
public final class _ProtoMessageFetchResult_ProtoDecoder implements ProtoAdapter<ProtoMessageFetchResult> {
    /**
     * Static redirect handle for both PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ProtoMessageFetchResult decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40737);
        if (result.isSupported) {
            return (ProtoMessageFetchResult) result.result;
        }
        ProtoMessageFetchResult animatedToolbarItemContract = new ProtoMessageFetchResult();
        // Created up front so that a message without tag 7 or tag 1 still yields empty collections
        // instead of leaving them unset.
        animatedToolbarItemContract.extras = new HashMap<>();
        animatedToolbarItemContract.listeners = new ArrayList<>();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // Each tag-1 occurrence appends one decoded element, so three such fields give
                    // a list of size 3 in wire order.
                    animatedToolbarItemContract.listeners.add(_ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder.decodeStatic(reader));
                    break;
                case 2:
                    animatedToolbarItemContract.title = ProtoReaderUtils.readString(reader);
                    break;
                case 3:
                    // Each field's reader call fixes how its bytes are read: title and label as
                    // strings, iconUrl and url as int64.
                    animatedToolbarItemContract.iconUrl = ProtoReaderUtils.readInt64(reader);
                    break;
                case 4:
                    animatedToolbarItemContract.url = ProtoReaderUtils.readInt64(reader);
                    break;
                case 5:
                    animatedToolbarItemContract.label = ProtoReaderUtils.readString(reader);
                    break;
                case 6:
                    animatedToolbarItemContract.count = ProtoReaderUtils.readInt32(reader);
                    break;
                case 7:
                    // map entry: key in field 1, value in field 2
                    long beginMessage2 = reader.beginMessage();
                    // Key and value start as null so the checks after the inner loop can tell when
                    // an entry left out either field.
                    String key = null;
                    String value = key;
                    // Reads the nested entry until -1; if the key or value field repeats inside
                    // one entry, the last one read is kept.
                    while (true) {
                        int nextTag2 = reader.nextTag();
                        if (nextTag2 == -1) {
                            break;
                        } else if (nextTag2 == 1) {
                            key = ProtoReaderUtils.readString(reader);
                        } else if (nextTag2 == 2) {
                            value = ProtoReaderUtils.readString(reader);
                        }
                    }
                    // Closes the entry with its own beginMessage value before the outer loop reads
                    // the next tag.
                    reader.endMessage(beginMessage2);
                    // An entry with key "a" and value "b" puts "a"→"b", and a later entry with key
                    // "a" replaces that value, as HashMap.put does. An entry missing either side
                    // throws IllegalStateException, which aborts the whole decode.
                    if (key != null) {
                        if (value != null) {
                            animatedToolbarItemContract.extras.put(key, value);
                            // The break sits only on the success path and both other branches
                            // throw, so case 7 never falls through into case 8.
                            break;
                        } else {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                    } else {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                case 8:
                    animatedToolbarItemContract.position = ProtoReaderUtils.readInt64(reader);
                    break;
                case 9:
                    animatedToolbarItemContract.visible = ProtoReaderUtils.readBool(reader);
                    break;
                case 10:
                    animatedToolbarItemContract.tag = ProtoReaderUtils.readString(reader);
                    break;
                default:
                    // Unknown top-level tags are skipped so the loop can move on to the next
                    // field.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
        reader.endMessage(beginMessage);
        return animatedToolbarItemContract;
    }

    @Override
    public final ProtoMessageFetchResult decode(ProtoReader reader) throws Exception {
        // ProtoAdapter entry point; it runs decodeStatic when no patch takes the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40736);
        if (result.isSupported) {
            return (ProtoMessageFetchResult) result.result;
        }
        return decodeStatic(reader);
    }
}
