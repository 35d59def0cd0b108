/*
 * Builds a UserLevelInfo from a protobuf message: tag 1 gives the level, tags 2 to 9 give
 * experience figures and task values as 64-bit numbers, and tags 10 to 13 give four images decoded
 * by _ImageModel_ProtoDecoder.decodeStatic on the same reader. decode is the adapter entry point
 * and delegates to decodeStatic after the same PatchProxy check. Unknown tags are skipped, absent
 * fields keep Java defaults, and a repeated tag leaves its last value.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _AnchorLevel_ProtoDecoder implements ProtoAdapter<UserLevelInfo> {
  public static UserLevelInfo decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 198);
    if (proxyResult.isSupported) {
      return (UserLevelInfo) proxyResult.result;
    }
    com.bytedance.android.live.base.model.user.UserLevelInfo result = new com.bytedance.android.live.base.model.user.UserLevelInfo();

    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1: {
          reader.endMessage(token);
          // Returning here, after endMessage gets the token from beginMessage, is the loop's only
          // normal exit.
          return result;
        }
        case 1: {
          // level is an int, so a 64-bit wire value is cut to its low 32 bits; 2147483648 would
          // become -2147483648.
          result.level = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 2: {
          result.experience = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 3: {
          // The lowest and highest experience for the current level are stored as sent; nothing
          // here checks that experience lies between them.
          result.lowestExperienceThisLevel = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 4: {
          result.highestExperienceThisLevel = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 5: {
          result.taskStartExperience = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 6: {
          result.taskStartTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 7: {
          result.taskDecreaseExperience = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 8: {
          result.taskTargetExperience = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 9: {
          result.taskEndTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 10: {
          // Image fields stay null when their tag is absent, so readers of profileDialogBg,
          // profileDialogBgBack, stageLevel and smallIcon must handle null.
          result.profileDialogBg = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 11: {
          result.profileDialogBgBack = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 12: {
          result.stageLevel = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 13: {
          result.smallIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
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
  public final UserLevelInfo decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 199);
    if (proxyResult.isSupported) {
      return (UserLevelInfo) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
