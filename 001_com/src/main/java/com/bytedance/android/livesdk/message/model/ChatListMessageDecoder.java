/*
 * Reads a protobuf-encoded chat list from a ProtoReader into a ChatListMessage that holds a list
 * of titles and a cursor string. The ProtoAdapter entry decode offers the call to the patch proxy
 * first, then falls through to decodeList. decodeList checks the proxy again under its own id,
 * then reads fields in a tag loop bracketed by mark and reset. Each title is read by
 * TitleInfoAdapter.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdk.chatroom.model.TitleInfoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ChatListMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35197);
    if (result.isSupported) {
      return (ChatListMessage) result.result;
    }
    return decodeList(reader);
  }

  public static ChatListMessage decodeList(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35196);
    if (result.isSupported) {
      return (ChatListMessage) result.result;
    }
    ChatListMessage instance = new ChatListMessage();
    // The list is created before any field is read, so a message with no tag 1 yields an empty
    // list, not null.
    instance.titles = new ArrayList<>();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        // Tag 1 repeats: each occurrence appends one title, so two tag-1 fields give a two-element
        // list in wire order.
        case 1:
          // list titles
          instance.titles.add(TitleInfoAdapter.decodeTitleInfo(reader));
          break;
        case 2:
          instance.cursor = ProtoReaderUtils.readString(reader);
          break;
        default:
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
