/*
 * Builds a UserVideoStats from a protobuf message, reading six 64-bit counters from tags 1 to 6:
 * total video, play, share and series counts, a variety show play count and a favorite count.
 * decode is the ProtoAdapter entry point and delegates to decodeStatic; both first let PatchProxy
 * supply a patched result. Unknown tags are skipped until tag -1 closes the message.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _Author_ProtoDecoder implements ProtoAdapter<UserVideoStats> {
  public static UserVideoStats decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 202);
    if (proxyResult.isSupported) {
      return (UserVideoStats) proxyResult.result;
    }
    com.bytedance.android.live.base.model.user.UserVideoStats result = new com.bytedance.android.live.base.model.user.UserVideoStats();

    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1: {
          reader.endMessage(token);
          // Counters whose tags never arrive stay 0, so a 0 here cannot tell a true zero from a
          // missing field.
          return result;
        }
        case 1: {
          result.videoTotalCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 2: {
          result.videoTotalPlayCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 3: {
          result.videoTotalShareCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 4: {
          result.videoTotalSeriesCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 5: {
          result.varietyShowPlayCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 6: {
          // Tag 6 is the last known tag; a counter tag sent twice keeps only its later value
          // rather than a sum.
          result.videoTotalFavoriteCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
        }
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final UserVideoStats decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 203);
    if (proxyResult.isSupported) {
      return (UserVideoStats) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
