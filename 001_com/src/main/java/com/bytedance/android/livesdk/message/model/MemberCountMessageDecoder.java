/*
 * Reads a member count message: common data, a count, an id, a timestamp and three nested user
 * structures. Each nested structure goes to its own decoder in this package, and those decoders
 * read from the same reader. decode and decodeStatic each consult the patch proxy first. After
 * reset, this decoder calls finish on the message, so finish sees every field that was decoded.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MemberCountMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35214);
    if (result.isSupported) {
      return (MemberCountMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static MemberCountMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35215);
    if (result.isSupported) {
      return (MemberCountMessage) result.result;
    }
    MemberCountMessage instance = new MemberCountMessage();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          // The wire value is read as a long and narrowed to int, keeping the low 32 bits:
          // 4294967297 becomes 1, and 2147483648 becomes -2147483648.
          instance.count = (int) ProtoReaderUtils.readLong(reader);
          break;
        case 3:
          instance.id = ProtoReaderUtils.readLong(reader);
          break;
        case 4:
          instance.timestamp = ProtoReaderUtils.readLong(reader);
          break;
        case 5:
          instance.user = UserWrapperDecoder.decodeUserWrapper(reader);
          break;
        case 6:
          instance.member = MemberInfoDecoder.decodeMemberInfo(reader);
          break;
        case 7:
          instance.userInfo = UserInfoWrapperDecoder.decodeUserInfo(reader);
          break;
        default:
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    // finish runs after reset, and only when decoding completes normally. If any field read
    // throws, neither reset nor finish is reached and the exception propagates.
    instance.finish();
    return instance;
  }
}
