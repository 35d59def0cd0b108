/*
 * Holds a user as JSON or a proto message describes one, with one public field per key and small
 * accessors over them. Most getters return a field unchanged; a few derive values: getIdStr falls
 * back from idStr to id, isFollowing and setFollowStatus work through followInfo, getLiveRoomId
 * reads ownRoom, and the two VCD checks test bit 0 of their authorization ints. from turns a
 * subclass instance such as CurrentUser into a plain User by copying User's own instance fields
 * through reflection.
 */
package com.bytedance.android.live.base.model.user;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.FansClubMember;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.vip.UserVipInfo;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * A user as the live server describes one: profile, avatars, badges, follow state, levels and the
 * rooms the user owns. Rooms, messages and rankings carry it; _User_ProtoDecoder and Gson fill it.
 */
public class User {
    /**
     * Numeric id; getIdStr uses its decimal form when idStr is empty.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("short_id")
    public long shortId;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("gender")
    public int gender;
    @SerializedName("signature")
    public String signature;
    @SerializedName("level")
    public int level;
    @SerializedName("birthday")
    public long birthday;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;
    @SerializedName("avatar_medium")
    public ImageModel avatarMedium;
    @SerializedName("avatar_large")
    public ImageModel avatarLarge;
    /** A plain avatar address, for users whose avatar comes without image models. */
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("verified")
    public boolean isVerified;
    @SerializedName("experience")
    public int experience;
    @SerializedName("city")
    public String city;
    @SerializedName("status")
    public int status;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("modify_time")
    public long modifyTime;
    /** 1 when the account is private. */
    @SerializedName("secret")
    public int secret;
    @SerializedName("share_qrcode_uri")
    public String shareQrcodeUri;
    @SerializedName("income_share_percent")
    public int incomeSharePercent;
    @SerializedName("badge_image_list")
    public List<ImageModel> badgeImageList;
    /**
     * May stay null; setFollowStatus creates it on demand, and isFollowing treats null as not
     * following.
     */
    @SerializedName("follow_info")
    public FollowInfo followInfo;
    /**
     * The pay_grade key fills userHonor, which getUserHonor and setUserHonor read and replace.
     */
    @SerializedName("pay_grade")
    public UserHonor userHonor;
    @SerializedName("fans_club")
    public FansClubMember fansClub;
    @SerializedName("border")
    public UserLevelBadge border;
    @SerializedName("special_id")
    public String specialId;
    @SerializedName("avatar_border")
    public ImageModel avatarBorder;
    @SerializedName("medal")
    public ImageModel medal;
    @SerializedName("real_time_icons")
    public List<ImageModel> userBadges;
    @SerializedName("new_real_time_icons")
    public List<ImageModel> newUserBadges;
    @SerializedName("top_vip_no")
    public int topVipNo;
    @SerializedName("user_attr")
    public UserAttr userAttr;
    /**
     * getLiveRoomId reads only the first entry of its roomIds.
     */
    @SerializedName("own_room")
    public OwnRoom ownRoom;
    @SerializedName("pay_score")
    public long payScores;
    @SerializedName("ticket_count")
    public long fanTicketCount;
    @SerializedName("anchor_info")
    public UserLevelType anchorInfo;
    @SerializedName("link_mic_stats")
    public int linkMicStats;
    @SerializedName("display_id")
    public String displayId;
    @SerializedName("with_commerce_permission")
    public boolean enableShowCommerceSale;
    @SerializedName("anchor_level")
    public UserLevelInfo anchorLevel;
    @SerializedName("verified_content")
    public String verifiedContent;
    @SerializedName("author_stats")
    public UserVideoStats authorInfo;
    /**
     * Each entry is a full User, decoded the same way as this one.
     */
    @SerializedName("top_fans")
    public List<User> topFans;
    /**
     * getSecUid and getEncryptedId both return this value.
     */
    @SerializedName("sec_uid")
    public String secUid;
    @SerializedName("user_role")
    public int userRole;
    @SerializedName("xigua_info")
    public UserMediaInfo xiguaUserParams;
    @SerializedName("activity_reward")
    public ActivityRewardInfo rewardInfo;
    @SerializedName("noble_info")
    public NobleLevelInfo nobleLevelInfo;
    @SerializedName("brotherhood_info")
    public FraternityInfo fraternityInfo;
    @SerializedName("personal_card")
    public ImageModel personalCard;
    /**
     * isEnterpriseVerify reads the enterprise reason from here.
     */
    @SerializedName("authentication_info")
    public AuthenticationInfo mAuthenticationInfo;
    /**
     * Bit mask; isVcdContentAuthorized tests bit 0, and adversaryAuthorizationInfo below is tested
     * the same way.
     */
    @SerializedName("authorization_info")
    public int authorizationInfo;
    @SerializedName("adversary_authorization_info")
    public int adversaryAuthorizationInfo;
    @SerializedName("poi_info")
    public PoiInfo poiInfo;
    @SerializedName("media_badge_image_list")
    public List<ImageModel> mediaBadgeImageList;
    @SerializedName("adversary_user_status")
    public int adversaryUserStatus;
    @SerializedName("user_vip_info")
    public UserVipInfo userVipInfo;
    @SerializedName("commerce_webcast_config_ids")
    public List<Long> commerceConfigIds;
    @SerializedName("background_img_url")
    public String backgroundImgUrl;
    /**
     * String id; when it is empty or null, getIdStr returns String.valueOf(id) instead.
     */
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("verified_reason")
    public String verifiedReason;
    @SerializedName("enable_car_management_permission")
    public boolean enableCarManagementPermission;
    /** Set from the first-recharge answer: true while the user has never recharged. */
    public boolean neverRecharge;

    /** Bit 0 of authorizationInfo: the user granted the use of their content (VCD). */
    private static final int VCD_CONTENT_AUTHORIZED = 1;

    /**
     * A plain User with the fields of the given one (of this class or a subclass such as
     * CurrentUser); null for null.
     */
    public static User from(User user) {
        // An argument that is already a plain User, or null, comes back as the same reference, so
        // no copy is made and changes through the result reach the argument.
        if (user == null || user.getClass() == User.class) {
            return user;
        }
        User copy = new User();
        try {
            // Only fields declared in User are copied, so fields a subclass adds, such as
            // CurrentUser.forbidCreateLiveRoom, are left behind; static ones like
            // VCD_CONTENT_AUTHORIZED are skipped because they belong to the class.
            for (Field field : User.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Lets reflection read and write a field even when it is not public.
                    field.setAccessible(true);
                    // Values are assigned, not cloned, so lists and nested models such as
                    // followInfo are shared between the copy and the original.
                    field.set(copy, field.get(user));
                }
            }
        } catch (IllegalAccessException e) {
            // IllegalAccessException is checked, so it is rethrown unchecked and from declares no
            // exception.
            throw new IllegalStateException(e);
        }
        return copy;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdStr() {
        // Example: idStr null or empty and id 42 give "42"; idStr "7" gives "7" whatever id holds.
        return TextUtils.isEmpty(idStr) ? String.valueOf(id) : idStr;
    }

    public long getShortId() {
        return shortId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** The nickname as the user set it. */
    public String getRealNickName() {
        // Returns the same field as getNickName.
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public String getSignature() {
        return signature;
    }

    public String getCity() {
        return city;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    /** The id that may be shown to other apps: the sec uid. */
    public String getEncryptedId() {
        return secUid;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public ImageModel getAvatarThumb() {
        return avatarThumb;
    }

    public ImageModel getAvatarMedium() {
        return avatarMedium;
    }

    public ImageModel getAvatarLarge() {
        return avatarLarge;
    }

    public ImageModel getPersonalCard() {
        return personalCard;
    }

    public List<ImageModel> getBadgeImageList() {
        return badgeImageList;
    }

    public List<ImageModel> getNewUserBadges() {
        return newUserBadges;
    }

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowInfo followInfo) {
        this.followInfo = followInfo;
    }

    public void setFollowStatus(long followStatus) {
        // Creates an empty FollowInfo first so the status has somewhere to go; the counts in it
        // stay at their defaults.
        if (followInfo == null) {
            followInfo = new FollowInfo();
        }
        followInfo.setFollowStatus(followStatus);
    }

    /** Following (1) or following each other (2). */
    public boolean isFollowing() {
        // Any status other than 0 counts, so 1 and 2 both give true; a null followInfo gives
        // false.
        return followInfo != null && followInfo.getFollowStatus() != 0;
    }

    public UserHonor getUserHonor() {
        return userHonor;
    }

    public void setUserHonor(UserHonor userHonor) {
        this.userHonor = userHonor;
    }

    public FansClubMember getFansClub() {
        return fansClub;
    }

    public UserLevelBadge getBorder() {
        return border;
    }

    public UserAttr getUserAttr() {
        return userAttr;
    }

    public UserLevelInfo getAnchorLevel() {
        return anchorLevel;
    }

    public NobleLevelInfo getNobleLevelInfo() {
        return nobleLevelInfo;
    }

    public FraternityInfo getFraternityInfo() {
        return fraternityInfo;
    }

    public OwnRoom getOwnRoom() {
        return ownRoom;
    }

    /** The first room the user owns and is live in, or 0. */
    public long getLiveRoomId() {
        // Any missing link in the chain, or an empty list, gives 0.
        if (ownRoom == null || ownRoom.roomIds == null || ownRoom.roomIds.isEmpty()) {
            return 0;
        }
        // Only element 0 is read: roomIds [5, 9] gives 5.
        Long roomId = ownRoom.roomIds.get(0);
        // Checked before unboxing, since unboxing a null Long would throw NullPointerException; a
        // null entry gives 0.
        return roomId == null ? 0 : roomId;
    }

    public boolean isEnterpriseVerify() {
        // Needs a non-empty enterprise reason; a custom verification text alone gives false, as
        // does a null info.
        return mAuthenticationInfo != null && !TextUtils.isEmpty(mAuthenticationInfo.enterpriseVerifyReason);
    }

    public boolean isWithCommercePermission() {
        return enableShowCommerceSale;
    }

    public boolean isVcdContentAuthorized() {
        // Only bit 0 counts: 3 gives 3 & 1 = 1, true; 2 gives 2 & 1 = 0, false.
        return (authorizationInfo & VCD_CONTENT_AUTHORIZED) != 0;
    }

    public boolean isVcdAdversaryContentAuthorized() {
        // Same bit-0 test applied to adversaryAuthorizationInfo: 5 gives true, 4 gives false.
        return (adversaryAuthorizationInfo & VCD_CONTENT_AUTHORIZED) != 0;
    }

    public boolean isNeverRecharge() {
        return neverRecharge;
    }

    public void setNeverRecharge(boolean neverRecharge) {
        this.neverRecharge = neverRecharge;
    }

    /** The rooms a user owns, as ids and as their decimal strings. */
    public static class OwnRoom {
        /**
         * Boxed Longs, so an entry can be null; getLiveRoomId guards for it.
         */
        @SerializedName("room_ids")
        public List<Long> roomIds;
        @SerializedName("room_ids_str")
        public List<String> roomIdsStr;
    }

    /** The extra part of an answer that lists users. */
    public static class Extra {
        @SerializedName("need_refresh")
        public boolean needRefresh;
    }

    /** The extra part of an answer that carries one user. */
    public static class UserExtra {
        @SerializedName("now")
        public long now;
    }
}
