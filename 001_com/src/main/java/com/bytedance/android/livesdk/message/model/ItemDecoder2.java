/*
 * Reads a GameInviteMessage.ItemInfo, whose only decoded field is the name string on tag 1.
 * DetailDecoder calls decodeStatic for its tag 8, and decode forwards there for ProtoAdapter
 * callers.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemDecoder2 implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35109);
    if (proxy.isSupported) {
      return (GameInviteMessage.ItemInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static GameInviteMessage.ItemInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect redirect2 = redirect;
    // A PatchProxy result marked supported is returned in place of parsing.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35108);
    if (proxy.isSupported) {
      return (GameInviteMessage.ItemInfo) proxy.result;
    }
    GameInviteMessage.ItemInfo itemInfo = new GameInviteMessage.ItemInfo();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      } else if (nextTag != 1) {
        ProtoReaderUtils.skipUnknown(reader);
      } else {
        itemInfo.name = ProtoReaderUtils.decodeString(reader);
      }
    }
    // Closing with the same token ends this nested message for the enclosing decoder.
    reader.endMessage(token);
    return itemInfo;
  }
}
