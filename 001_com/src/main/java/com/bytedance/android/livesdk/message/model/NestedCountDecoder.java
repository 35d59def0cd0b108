/*
 * Reads a RankEntryMessage.Entry, with rank and level as ints and id and timestamp as longs.
 * RankEntryMessageDecoder calls decodeNested for its tag 2, and decode serves as the ProtoAdapter
 * entry. Each asks the patch proxy first and returns the proxy's result when the proxy reports
 * support.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NestedCountDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35205);
    if (result.isSupported) {
      return (RankEntryMessage.Entry) result.result;
    }
    return decodeNested(reader);
  }

  public static RankEntryMessage.Entry decodeNested(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35204);
    // When a patch handles the call, its result is cast to Entry and returned, and none of the
    // reads below run.
    if (result.isSupported) {
      return (RankEntryMessage.Entry) result.result;
    }
    RankEntryMessage.Entry instance = new RankEntryMessage.Entry();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          // rank and level go through readInt while id and timestamp go through readLong. Changing
          // a read here has to agree with the field's type in Entry.
          instance.rank = ProtoReaderUtils.readInt(reader);
          break;
        case 2:
          instance.id = ProtoReaderUtils.readLong(reader);
          break;
        case 3:
          instance.timestamp = ProtoReaderUtils.readLong(reader);
          break;
        case 4:
          instance.level = ProtoReaderUtils.readInt(reader);
          break;
        // Unknown tags are skipped; a repeated known tag overwrites the earlier value.
        default:
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
