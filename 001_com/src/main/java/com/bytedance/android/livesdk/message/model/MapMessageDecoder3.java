/*
 * Decodes a MapMessage2, including a string-to-string map, from tagged fields read through
 * protoReader. decode is the b entry and forwards to decodeMap. Tag 1 is delegated to
 * _CommonMessageData_ProtoDecoder and tag 4 to ScoreInfoDecoder.decodeScore. Each tag 5 is a
 * nested entry read by an inner loop that uses the same a(), b(), a(long) pattern as the outer
 * loop, so the inner a(long) must run before control returns to the outer loop.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class MapMessageDecoder3 implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35287);
        if (proxy.isSupported) {
            return (MapMessage2) proxy.result;
        }
        return decodeMap(protoReader);
    }

    private static MapMessage2 decodeMap(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35286);
        if (proxy.isSupported) {
            return (MapMessage2) proxy.result;
        }
        MapMessage2 mapMessage2 = new MapMessage2();
        // values is created before any reading, so it is an empty map, never null, when no tag 5
        // appears.
        mapMessage2.values = new HashMap();
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                case -1:
                    break;
                case 1:
                    mapMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    mapMessage2.messageType = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 3:
                    mapMessage2.label = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 4:
                    // The ScoreInfo returned here replaces any one read from an earlier tag 4.
                    mapMessage2.scoreInfo = ScoreInfoDecoder.decodeScore(protoReader);
                    break;
                case 5:
                    // map entry: key in field 1, value in field 2, other fields are ignored
                    String key = null;
                    String value = null;
                    // key and value restart at null for each tag 5, so nothing carries over from
                    // an earlier entry, and a repeated field 1 or 2 inside one entry keeps the
                    // last string.
                    long beginMessage2 = protoReader.a();
                    int entryTag;
                    do {
                        entryTag = protoReader.b();
                        if (entryTag != -1) {
                            switch (entryTag) {
                                case 1:
                                    key = ProtoReaderUtils.decodeString(protoReader);
                                    break;
                                case 2:
                                    value = ProtoReaderUtils.decodeString(protoReader);
                                    break;
                            }
                        } else {
                            // The inner a(long) runs before the null checks, so it is called even
                            // when an exception follows.
                            protoReader.a(beginMessage2);
                            if (key != null) {
                                if (value != null) {
                                    // HashMap.put replaces the value for a duplicate key: entries
                                    // ("a","1") then ("a","2") leave "a" mapped to "2".
                                    mapMessage2.values.put(key, value);
                                } else {
                                    // An entry missing either string aborts the whole decode. The
                                    // outer a(long) is then never called and no MapMessage2 is
                                    // returned.
                                    throw new IllegalStateException("Map value must not be null!");
                                }
                            } else {
                                throw new IllegalStateException("Map key must not be null!");
                            }
                        }
                    } while (entryTag != -1);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return mapMessage2;
    }
}
