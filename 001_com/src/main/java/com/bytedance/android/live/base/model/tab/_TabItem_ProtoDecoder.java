/*
 * Builds a TabItem from a protobuf message: decodeStatic reads field tags from the reader in a
 * loop and stores each known field, while decode is the ProtoAdapter entry point that only
 * delegates to it. Both first ask PatchProxy whether a patch handles the call and, if so, return
 * the patch's result instead. Fields absent from the message keep their Java defaults of 0 or
 * null.
 */
package com.bytedance.android.live.base.model.tab;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _TabItem_ProtoDecoder implements ProtoAdapter<TabItem> {
  public static TabItem decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 133);
    if (proxyResult.isSupported) {
      return (TabItem) proxyResult.result;
    }
    com.bytedance.android.live.base.model.tab.TabItem result = new com.bytedance.android.live.base.model.tab.TabItem();

    // The token from beginMessage must be handed to endMessage when the tag loop ends.
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        // A tag of -1 means the message has no more fields; this is the loop's only exit other
        // than an exception.
        case -1: {
          reader.endMessage(token);
          return result;
        }
        case 1: {
          // Narrowing keeps only the low 32 bits, so a wire value of 4294967297 is stored as 1.
          result.id = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 2: {
          result.url = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 3: {
          result.name = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 4: {
          result.style = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 11: {
          result.interUrl = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 200: {
          result.xiguaOldTabData = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 7: {
          result.umengEvent = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 8: {
          result.umengSource = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 9: {
          result.enableDislike = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 10: {
          result.enableDrawStream = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        // Tags not listed, such as 5 and 6, are skipped and decoding continues; a known tag that
        // appears twice leaves the later value.
        default: {
          ProtoReaderUtils.skipUnknown(reader);
        }
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final TabItem decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 132);
    if (proxyResult.isSupported) {
      return (TabItem) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
