/*
 * Decodes OfficialChannelInfo: a nested User at tag 1, channelName and description strings at tags
 * 2 and 3, four int64 times at tags 4, 5, 7 and 8, and entries of the Long-to-Long idMap at tag 9.
 * Each tag 9 occurrence is a small nested message, read by an inner loop that collects one key and
 * one value before adding them to the map. Tag 6 and every other unlisted tag are skipped. decode
 * forwards to decodeStatic, and both return a patch result first when PatchProxy reports one as
 * supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class _OfficialChannelInfo_ProtoDecoder implements ProtoAdapter<OfficialChannelInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public OfficialChannelInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _OfficialChannelInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40594);
    if (proxy.isSupported) {
      return (OfficialChannelInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static OfficialChannelInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _OfficialChannelInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40593);
    if (proxy.isSupported) {
      return (OfficialChannelInfo) proxy.result;
    }
    OfficialChannelInfo officialChannelInfo = new OfficialChannelInfo();
    // A new map is set before reading, so tag 9 entries can be added and a message without any
    // yields an empty map.
    officialChannelInfo.idMap = new HashMap<Long, Long>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          officialChannelInfo.user = _User_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          officialChannelInfo.channelName = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 3: {
          officialChannelInfo.description = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 4: {
          officialChannelInfo.startTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 5: {
          officialChannelInfo.endTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 7: {
          officialChannelInfo.showStartTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 8: {
          officialChannelInfo.showEndTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 9: {
          // One map entry: key at tag 1, value at tag 2
          Long key = null;
          Long value = null;
          // Opens the entry as its own message, so the inner loop stops at the end of the entry
          // rather than the end of the outer message.
          long token2 = reader.beginMessage();
          while (true) {
            int tag2 = reader.nextTag();
            if (tag2 == -1) {
              break;
            }
            switch (tag2) {
              case 1: {
                key = ProtoReaderUtils.decodeInt64(reader);
                break;
              }
              case 2: {
                value = ProtoReaderUtils.decodeInt64(reader);
                break;
              }
            }
          }
          reader.endMessage(token2);
          // Key and value start as null so a missing half can be detected. An entry lacking either
          // one throws, and the exception aborts the whole decode.
          if (key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          if (value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          // A repeated key replaces the earlier value, since HashMap.put keeps the last one. For
          // example, entries (5, 1) then (5, 2) leave 5 mapped to 2.
          officialChannelInfo.idMap.put(key, value);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return officialChannelInfo;
  }
}
