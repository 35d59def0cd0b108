/*
 * Decodes a nested message into a MapMessage with two maps, two 32-bit integers and a list of
 * 64-bit values. Tags 1 and 2 each carry one map entry as its own nested message, with the key at
 * tag 1 and the value at tag 2. Tag 1 entries fill stringMap with string values, and tag 2 entries
 * fill imageMap with image models. Each entry is read fully and then checked, so a missing key or
 * value aborts the whole decode with IllegalStateException. Both entry points check the patch
 * proxy first.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static MapMessage decodeMapMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35237);
        if (proxy.isSupported) {
            return (MapMessage) proxy.result;
        }
        MapMessage mapMessage = new MapMessage();
        // All three collections are created before reading, so absent fields leave them empty
        // rather than null.
        mapMessage.longValues = new ArrayList();
        mapMessage.stringMap = new HashMap();
        mapMessage.imageMap = new HashMap();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                if (tag == 2) {
                    // Map entry: key in tag 1, image value in tag 2
                    long entryToken = reader.beginMessage();
                    // Reset for each entry, so a key or value from a previous entry cannot carry
                    // over into this one. If a tag appears twice inside one entry, the last one
                    // wins.
                    String key = null;
                    Object imageModel = null;
                    while (true) {
                        int entryTag = reader.nextTag();
                        if (entryTag == -1) {
                            break;
                        } else if (entryTag == 1) {
                            key = ProtoReaderUtils.decodeString(reader);
                        } else if (entryTag == 2) {
                            imageModel = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        }
                    }
                    // The entry's nested message is closed with its own token before the key and
                    // value are validated.
                    reader.endMessage(entryToken);
                    if (key != null) {
                        // A later entry with the same key replaces the earlier image in the
                        // HashMap.
                        if (imageModel != null) {
                            ((Map) mapMessage.imageMap).put(key, imageModel);
                        } else {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                    } else {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                } else if (tag == 3) {
                    mapMessage.firstInt = ProtoReaderUtils.decodeInt32(reader);
                } else if (tag == 4) {
                    mapMessage.secondInt = ProtoReaderUtils.decodeInt32(reader);
                } else if (tag != 5) {
                    ProtoReaderUtils.skipUnknown(reader);
                } else {
                    // Tag 5 is repeated: each value is boxed and appended. For example, values 7
                    // then 9 give longValues [7, 9].
                    mapMessage.longValues.add(Long.valueOf(ProtoReaderUtils.decodeInt64(reader)));
                }
            } else {
                // Map entry: key in tag 1, string value in tag 2
                long entryToken = reader.beginMessage();
                String key = null;
                String value = null;
                while (true) {
                    int entryTag = reader.nextTag();
                    if (entryTag == -1) {
                        break;
                    } else if (entryTag == 1) {
                        key = ProtoReaderUtils.decodeString(reader);
                    } else if (entryTag == 2) {
                        value = ProtoReaderUtils.decodeString(reader);
                    }
                }
                reader.endMessage(entryToken);
                // Both parts must be present. An entry with only a key, or only a value, throws,
                // and no MapMessage is returned.
                if (key != null) {
                    if (value != null) {
                        // Duplicate keys overwrite, so the last entry for a key is kept.
                        mapMessage.stringMap.put(key, value);
                    } else {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                } else {
                    throw new IllegalStateException("Map key must not be null!");
                }
            }
        }
        reader.endMessage(token);
        return mapMessage;
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35236);
        return proxy.isSupported ? proxy.result : decodeMapMessage(protoReader);
    }
}
