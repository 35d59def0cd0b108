/*
 * Builds a FansClubData from a protobuf message: a string, 32-bit numbers and a 64-bit anchor id
 * go straight into fields, tag 4 is a nested badge read by
 * _FansClubData_UserBadge_ProtoDecoder.decodeStatic, and each tag 5 adds one gift id to a list.
 * decode is the ProtoAdapter entry point and delegates to decodeStatic, both first letting
 * PatchProxy return a patched result.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _FansClubData_ProtoDecoder implements ProtoAdapter<FansClubData> {
  public static FansClubData decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 207);
    if (proxyResult.isSupported) {
      return (FansClubData) proxyResult.result;
    }
    com.bytedance.android.live.base.model.user.FansClubData result = new com.bytedance.android.live.base.model.user.FansClubData();

    // The list is created before reading, so availableGiftIds is an empty list rather than null
    // when no tag 5 arrives.
    result.availableGiftIds = new ArrayList<Long>();

    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1: {
          reader.endMessage(token);
          return result;
        }
        case 1: {
          result.clubName = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          // level and userFansClubStatus are read as 32-bit values, unlike the 64-bit gift ids and
          // anchor id in this message.
          result.level = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 3: {
          result.userFansClubStatus = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 4: {
          result.badge = _FansClubData_UserBadge_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 5: {
          // Each occurrence appends one id, so ids 3, 3, 7 on the wire give a three-element list
          // in that order, with the duplicate kept.
          result.availableGiftIds.add(ProtoReaderUtils.decodeInt64(reader));
          break;
        }
        case 6: {
          result.anchorId = ProtoReaderUtils.decodeInt64(reader);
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
  public final FansClubData decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 206);
    if (proxyResult.isSupported) {
      return (FansClubData) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
