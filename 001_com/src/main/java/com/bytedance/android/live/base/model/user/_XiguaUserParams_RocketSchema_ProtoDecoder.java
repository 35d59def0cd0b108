/*
 * Builds a UserMediaInfo.RocketSchema, which tag 3 of UserExtendInfo reaches, from three string
 * tags. Unlike the User and UserMediaInfo decoders, decodeStatic takes a g directly and calls no
 * g.of, so callers must already hold that reader type. It keeps the reader.a() value across the
 * tag loop and skips any tag other than 1 to 3. It hands the value back to reader.a(token) before
 * returning, and decode delegates to it.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _XiguaUserParams_RocketSchema_ProtoDecoder implements b<UserMediaInfo.RocketSchema> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserMediaInfo.RocketSchema decodeStatic(g reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._XiguaUserParams_RocketSchema_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 230);
    if (proxyResult.isSupported) {
      return (UserMediaInfo.RocketSchema) proxyResult.result;
    }
    UserMediaInfo.RocketSchema _result = new UserMediaInfo.RocketSchema();
    long token = reader.a();
    // A tag seen twice overwrites the earlier string; a message with none of the three tags leaves
    // all three fields as the RocketSchema constructor set them.
    for(int tag; (tag = reader.b()) != -1;) {
      switch(tag) {
        case 1: {
          _result.rSchema = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          _result.rToken = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 3: {
          _result.downloadUrl = ProtoReaderUtils.decodeString(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.a(token);
    return _result;
  }

  @Override
  public final UserMediaInfo.RocketSchema decode(g reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._XiguaUserParams_RocketSchema_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 231);
    if (proxyResult.isSupported) {
      return (UserMediaInfo.RocketSchema) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
