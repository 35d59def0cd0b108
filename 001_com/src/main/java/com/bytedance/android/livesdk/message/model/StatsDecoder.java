/*
 * Parses a GameInviteMessage.InviteInfo from a protobuf stream, using tags 1 to 8: invite, sender,
 * receiver and game ids, a creation time, a status, an invite type and an extra string.
 * SummaryMessageDecoder calls decodeStatic for its tag 2, and decode forwards there, so both
 * callers share one parse.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StatsDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35100);
    if (proxy.isSupported) {
      return (GameInviteMessage.InviteInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static GameInviteMessage.InviteInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect redirect2 = redirect;
    // A supported PatchProxy result is returned without touching the reader.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35101);
    if (proxy.isSupported) {
      return (GameInviteMessage.InviteInfo) proxy.result;
    }
    GameInviteMessage.InviteInfo info = new GameInviteMessage.InviteInfo();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          info.inviteId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          // Status and invite type are read as 64-bit values and cast to int, keeping the low 32
          // bits: a value of 4294967298 turns into 2.
          info.status = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 3:
          info.fromUserId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          info.toUserId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 5:
          info.gameId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 6:
          info.inviteType = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 7:
          info.createTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 8:
          info.extra = ProtoReaderUtils.decodeString(reader);
          break;
        default:
          // Unrecognised tags are consumed, so the next nextTag call lands on a field boundary.
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // Ending with the beginMessage token returns control to the enclosing message.
    reader.endMessage(token);
    return info;
  }
}
