/*
 * Builds a User from a tagged binary message by reading one field number at a time and storing the
 * decoded value in the matching User field. decodeStatic does the work: after the PatchProxy check
 * it creates the User, gives its six list fields empty ArrayLists and keeps the value from
 * reader.a(). It then loops over tags from reader.b() and switches on each one. Nested messages go
 * to the decodeStatic of their own decoder classes on the same reader, and tag 45 recurses into
 * this method for each top fan. The instance method decode lets the class serve as a b<User> and
 * delegates to decodeStatic.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _User_ProtoDecoder implements b<User> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static User decodeStatic(com.bytedance.android.tools.pbadapter.runtime.ProtoReader anyReader) throws Exception {
    // The incoming ProtoReader goes through g.of, and every later read uses the returned reader,
    // including the reads made by nested decoders.
    g reader = g.of(anyReader);
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._User_ProtoDecoder.changeQuickRedirect;
    // No instance exists in this static method, so null is passed where the instance method passes
    // this; when the proxy supports the call, its result replaces the whole decode.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 226);
    if (proxyResult.isSupported) {
      return (User) proxyResult.result;
    }
    User _result = new User();
    // The six lists are created up front so each repeated tag can append to them; a message that
    // never carries one of those tags still yields an empty list, never null.
    _result.topFans = new ArrayList<>();
    _result.userBadges = new ArrayList<>();
    _result.commerceConfigIds = new ArrayList<>();
    _result.badgeImageList = new ArrayList<>();
    _result.mediaBadgeImageList = new ArrayList<>();
    _result.newUserBadges = new ArrayList<>();
    // The value from reader.a() is held until the loop ends and is then handed back through
    // reader.a(token) just before the User is returned.
    long token = reader.a();
    // read field tags until the reader reports the end of the message (-1)
    for(int tag; (tag = reader.b()) != -1;) {
      // Tags may arrive in any order. A singular field seen twice keeps the last value, since its
      // case just overwrites it. Numbers with no case, such as 34 and 40, go to the default
      // branch.
      switch(tag) {
        case 1: {
          _result.id = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 2: {
          _result.shortId = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 3: {
          _result.nickName = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 4: {
          _result.gender = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 5: {
          _result.signature = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 6: {
          _result.level = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 7: {
          _result.birthday = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 8: {
          _result.telephone = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 9: {
          // Each nested message is decoded by another class's decodeStatic on the same reader, and
          // the loop carries on with the next tag once that call returns.
          _result.avatarThumb = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 10: {
          _result.avatarMedium = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 11: {
          _result.avatarLarge = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 12: {
          _result.isVerified = ProtoReaderUtils.decodeBool(reader);
          break;
        }
        case 13: {
          _result.experience = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 14: {
          _result.city = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 15: {
          _result.status = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 16: {
          _result.createTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 17: {
          _result.modifyTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 18: {
          _result.secret = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 19: {
          _result.shareQrcodeUri = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 20: {
          _result.incomeSharePercent = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 21: {
          // Repeated field: every tag-21 occurrence appends one decoded image, so a message with
          // three such entries gives a list of three in wire order.
          _result.badgeImageList.add(com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 22: {
          _result.followInfo = com.bytedance.android.live.base.model.user._FollowInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 23: {
          _result.userHonor = com.bytedance.android.live.base.model.user._UserHonor_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 24: {
          _result.fansClub = com.bytedance.android.live.base.model._FansClubMember_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 25: {
          _result.border = com.bytedance.android.live.base.model.user._BorderInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 26: {
          _result.specialId = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 27: {
          _result.avatarBorder = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 28: {
          _result.medal = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 29: {
          _result.userBadges.add(com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 30: {
          _result.newUserBadges.add(com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 31: {
          // topVipNo is read as int64 and narrowed to int, which keeps only the low 32 bits:
          // 4294967297 (2^32 + 1) becomes 1.
          _result.topVipNo = (int)ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 32: {
          _result.userAttr = com.bytedance.android.live.base.model.user._UserAttr_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 33: {
          _result.ownRoom = com.bytedance.android.live.base.model.user._User_OwnRoom_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 35: {
          _result.fanTicketCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 36: {
          _result.anchorInfo = com.bytedance.android.live.base.model.user._AnchorInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 37: {
          _result.linkMicStats = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 38: {
          _result.displayId = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 39: {
          _result.enableShowCommerceSale = ProtoReaderUtils.decodeBool(reader);
          break;
        }
        case 41: {
          _result.payScores = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 42: {
          _result.anchorLevel = com.bytedance.android.live.base.model.user._AnchorLevel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 43: {
          _result.verifiedContent = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 44: {
          _result.authorInfo = com.bytedance.android.live.base.model.user._Author_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 45: {
          // Top fans are themselves User messages, so this method calls itself. Each nested call
          // starts with its own fresh User, its own lists and its own reader.a() value. Recursion
          // depth follows how deeply the data nests users.
          _result.topFans.add(decodeStatic(reader));
          break;
        }
        case 46: {
          _result.secUid = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 47: {
          _result.userRole = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 48: {
          // The xiguaUserParams field holds a UserMediaInfo, which _XiguaUserParams_ProtoDecoder
          // produces.
          _result.xiguaUserParams = com.bytedance.android.live.base.model.user._XiguaUserParams_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 49: {
          _result.rewardInfo = com.bytedance.android.live.base.model.user._ActivityRewardInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 50: {
          _result.nobleLevelInfo = com.bytedance.android.live.base.model.user._NobleLevelInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 51: {
          _result.fraternityInfo = com.bytedance.android.live.base.model.user._FraternityInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 52: {
          _result.personalCard = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 53: {
          _result.mAuthenticationInfo = com.bytedance.android.live.base.model.user._AuthenticationInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 54: {
          _result.authorizationInfo = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 55: {
          _result.adversaryAuthorizationInfo = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 56: {
          _result.poiInfo = com.bytedance.android.live.base.model.user._PoiInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 57: {
          _result.mediaBadgeImageList.add(com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 58: {
          _result.adversaryUserStatus = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 59: {
          _result.userVipInfo = com.bytedance.android.live.base.model.vip._UserVipInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 60: {
          // Each tag-60 value is appended as one element, so repeated ids stay as duplicates
          // rather than being merged.
          _result.commerceConfigIds.add(ProtoReaderUtils.decodeInt64(reader));
          break;
        }
        // Tags 1013, 1028, 1043 and 1044 sit far above the others but are decoded the same way as
        // the low ones.
        case 1013: {
          _result.backgroundImgUrl = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 1028: {
          _result.idStr = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 1043: {
          _result.verifiedReason = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 1044: {
          _result.enableCarManagementPermission = ProtoReaderUtils.decodeBool(reader);
          break;
        }
        default: {
          // Unknown tags are passed to ProtoReaderUtils.skipUnknown instead of being rejected, so
          // fields the sender adds later do not make decoding fail.
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    // Reached only once the loop has ended normally; exceptions from the decoders above pass out
    // through the throws clause instead.
    reader.a(token);
    return _result;
  }

  @Override
  public final User decode(g reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._User_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 227);
    if (proxyResult.isSupported) {
      return (User) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
