/*
 * Builds a UserVipInfo from a protobuf-style message by reading field tags in a loop, decoding
 * each known number into its field and skipping the rest. Field 9 goes to _VipBadge_ProtoDecoder
 * on the same reader, and each field 10 is one map entry added to privileges. decode only forwards
 * to decodeStatic, and both first let PatchProxy return a result in place of the body.
 */
package com.bytedance.android.live.base.model.vip;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class _UserVipInfo_ProtoDecoder implements com.bytedance.android.tools.pbadapter.a.b<UserVipInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserVipInfo decodeStatic(com.bytedance.android.tools.pbadapter.runtime.ProtoReader anyReader) throws Exception {
    com.bytedance.android.tools.pbadapter.a.g reader = com.bytedance.android.tools.pbadapter.a.g.of(anyReader);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 238);
    if (proxyResult.isSupported) {
        return (UserVipInfo) proxyResult.result;
    }
    UserVipInfo userVipInfo = new UserVipInfo();
    // Starting with an empty map means a message with no field 10 yields an empty privileges map
    // rather than null.
    userVipInfo.privileges = new HashMap<>();
    // This token is handed back to reader.a after the loop, just as each map entry does with its
    // own token, so the pairs must stay balanced.
    long token = reader.a();
    while (true) {
        int tag = reader.b();
        if (tag == -1)break;
        switch (tag) {
            // A field number seen twice overwrites the earlier value, so the last occurrence wins.
            case 1: userVipInfo.level = ProtoReaderUtils.decodeInt64(reader);break;
            case 2: userVipInfo.name = ProtoReaderUtils.decodeString(reader);break;
            case 3: userVipInfo.status = ProtoReaderUtils.decodeInt32(reader);break;
            case 4: userVipInfo.startTime = ProtoReaderUtils.decodeInt64(reader);break;
            case 5: userVipInfo.endTime = ProtoReaderUtils.decodeInt64(reader);break;
            case 6: userVipInfo.remainTime = ProtoReaderUtils.decodeInt64(reader);break;
            case 7: userVipInfo.totalConsume = ProtoReaderUtils.decodeInt64(reader);break;
            case 8: userVipInfo.needConsume = ProtoReaderUtils.decodeInt64(reader);break;
            case 9: userVipInfo.badges = com.bytedance.android.live.base.model.vip._VipBadge_ProtoDecoder.decodeStatic(reader); break;
            case 10: {
                // Each entry holds an int64 key in sub-field 1 and a Boolean in sub-field 2; a
                // repeated key replaces the earlier value, so an entry 7=true followed by 7=false
                // leaves false.
                long mapToken = reader.a();
                Long key = null;
                java.lang.Object value = null;
                while(true) {
                    int tagMapEntryTag = reader.b();
                    if (tagMapEntryTag == -1)break;
                    switch(tagMapEntryTag) {
                        case 1: key = ProtoReaderUtils.decodeInt64(reader); break;
                        case 2: value = ProtoReaderUtils.decodeBool(reader); break;
                        default: break;
                    }
                }
                reader.a(mapToken);
                // Both checks run after the entry's token is returned; an entry with only a key,
                // or only a value, aborts the whole decode with IllegalStateException.
                if (key == null) {
                    throw new IllegalStateException("Map key must not be null!");
                }
                if (value == null) {
                    throw new IllegalStateException("Map value must not be null!");
                }
                ((Map) userVipInfo.privileges).put(key, value);
                break;
                }
            default:
                ProtoReaderUtils.skipUnknown(reader);
                break;
        }
    }
    reader.a(token);
    return userVipInfo;
  }
  @Override 
  public final UserVipInfo decode(com.bytedance.android.tools.pbadapter.a.g reader) throws Exception{
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 237);
    if (proxyResult.isSupported) {
        return (UserVipInfo) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
