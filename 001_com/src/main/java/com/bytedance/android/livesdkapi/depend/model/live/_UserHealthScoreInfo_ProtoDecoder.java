/*
 * Decodes a UserHealthScoreInfo message: an int score and two strings, level and tip. It uses the
 * usual loop that ends when nextTag returns -1 and skips unknown tags. decode delegates to
 * decodeStatic unless PatchProxy supplies a result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _UserHealthScoreInfo_ProtoDecoder implements ProtoAdapter<UserHealthScoreInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserHealthScoreInfo decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 40627);
    if (proxy.isSupported) {
      return (UserHealthScoreInfo)proxy.result;
    }
    // A fresh object per call; absent tags leave score at 0 and both strings null.
    UserHealthScoreInfo value = new UserHealthScoreInfo();
    long token$ = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1:
          // score is read with readInt32, not readInt64 plus a cast as in the other decoders here,
          // so no narrowing step is involved.
          value.score = ProtoReaderUtils.readInt32(reader);
          break;
        case 2:
          // level is a string here, unlike the int level in SrConfig.
          value.level = ProtoReaderUtils.readString(reader);
          break;
        case 3:
          value.tip = ProtoReaderUtils.readString(reader);
          break;

        default:
          // Any tag other than 1, 2 or 3 is skipped, and a repeated known tag overwrites the
          // earlier value.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return value;
  }

  @Override
  public final UserHealthScoreInfo decode(ProtoReader reader) throws Exception {
    // When isSupported is true the proxied result is returned; otherwise the call goes on to
    // decodeStatic.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 40628);
    if (proxy.isSupported) {
      return (UserHealthScoreInfo)proxy.result;
    }
    return decodeStatic(reader);
  }
}
