/*
 * Gson model of a user's diamond grade: current, next and total diamond counts, the level's min
 * and max bounds, a level number, a list of GradeIcon entries and many ImageModel icons and
 * backgrounds. It implements UserFields by returning these fields from that interface's getters,
 * so callers reading it as UserFields get grade data under user-style names. equals and hashCode
 * cover the same 20 fields. Both first call PatchProxy.proxy with the static patchRedirect and
 * return its result when isSupported is set.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.fields.UserFields;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class UserDiamondGrade implements UserFields {
    /**
     * Static and shared by all instances; it is read at the start of equals and hashCode.
     */
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("diamond_icon")
    public ImageModel diamondIcon;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("next_icon")
    public ImageModel nextIcon;
    @SerializedName("next_name")
    public String nextName;
    @SerializedName("name")
    public String name;
    @SerializedName("total_diamond_count")
    public long totalDiamondCount;
    @SerializedName("now_diamond")
    public long nowDiamond;
    @SerializedName("next_diamond")
    public long nextDiamond;
    @SerializedName("im_icon")
    public ImageModel imIcon;
    @SerializedName("im_icon_with_level")
    public ImageModel imIconWithLevel;
    @SerializedName("new_im_icon_with_level")
    public ImageModel newImIconWithLevel;
    @SerializedName("live_icon")
    public ImageModel liveIcon;
    @SerializedName("new_live_icon")
    public ImageModel newLiveIcon;
    @SerializedName("level")
    public int level;
    @SerializedName("grade_icon_list")
    public List<GradeIcon> gradeIconList;
    @SerializedName("grade_describe")
    public String gradeDescribe;
    @SerializedName("this_grade_max_diamond")
    public long thisGradeMaxDiamond;
    @SerializedName("this_grade_min_diamond")
    public long thisGradeMinDiamond;
    @SerializedName("background")
    public ImageModel background;
    @SerializedName("background_back")
    public ImageModel backgroundBack;
    /**
     * This field and the five after it are package-private and take no part in equals or hashCode,
     * so grades that differ only here compare equal; only score has a getter.
     */
    @SerializedName("score")
    long score;
    @SerializedName("pay_diamond_bak")
    long payDiamondBak;
    @SerializedName("upgrade_need_consume")
    long upgradeNeedConsume;
    @SerializedName("screen_chat_type")
    long screenChatType;
    @SerializedName("next_privileges")
    String nextPrivileges;
    @SerializedName("grade_banner")
    String gradeBanner;

    /**
     * Returns the serialized score, which is separate from the nowDiamond value that
     * getCurrentScore returns.
     */
    public final long getScore() {
        return this.score;
    }

    /**
     * Each UserFields getter below returns one grade field directly, except getBadgeImage and
     * getFrameImage, which pick between two; for example, getAvatarThumb gives diamondIcon and
     * getNickname gives nextName.
     */
    @Override
    public final ImageModel getAvatarThumb() {
        return this.diamondIcon;
    }

    @Override
    public final ImageModel getAvatarMedium() {
        return this.icon;
    }

    @Override
    public final ImageModel getAvatarLarge() {
        return this.nextIcon;
    }

    @Override
    public final String getNickname() {
        return this.nextName;
    }

    @Override
    public final String getSignature() {
        return this.name;
    }

    @Override
    public final long getFollowingCount() {
        // The counts map this way: total_diamond_count here, now_diamond in getFollowerCount and
        // next_diamond in getBadgeCount.
        return this.totalDiamondCount;
    }

    @Override
    public final long getFollowerCount() {
        return this.nowDiamond;
    }

    @Override
    public final long getBadgeCount() {
        return this.nextDiamond;
    }

    @Override
    public final ImageModel getCoverImage() {
        return this.imIcon;
    }

    // Prefers the new leveled IM icon, falling back to the older one.
    @Override
    public final ImageModel getBadgeImage() {
        ImageModel imageModel = this.newImIconWithLevel;
        // Only null triggers the fallback; when both fields are null, the result is null.
        return imageModel != null ? imageModel : this.imIconWithLevel;
    }

    // Prefers the new live icon, falling back to the older one.
    @Override
    public final ImageModel getFrameImage() {
        ImageModel imageModel = this.newLiveIcon;
        // The same rule applies: newLiveIcon wins whenever it is non-null, even if liveIcon is
        // also set.
        return imageModel != null ? imageModel : this.liveIcon;
    }

    @Override
    public final ImageModel getSmallAvatar() {
        // Returns the older imIconWithLevel as it is, without the newImIconWithLevel preference
        // that getBadgeImage applies.
        return this.imIconWithLevel;
    }

    @Override
    public final int getGender() {
        // The int level is returned here under the gender getter.
        return this.level;
    }

    @Override
    public final ImageModel getIconImage() {
        // Returns liveIcon alone; getFrameImage is the getter that prefers newLiveIcon.
        return this.liveIcon;
    }

    @Override
    public final List<GradeIcon> getBadgeList() {
        // Returns the field's own list, so changes made through it also change the results of
        // equals and hashCode; it stays null when grade_icon_list is absent.
        return this.gradeIconList;
    }

    @Override
    public final String getRegion() {
        return this.gradeDescribe;
    }

    @Override
    public final long getCreateTime() {
        // The level's upper bound is returned as the create time, and getUpdateTime returns the
        // lower bound as the update time.
        return this.thisGradeMaxDiamond;
    }

    @Override
    public final long getUpdateTime() {
        return this.thisGradeMinDiamond;
    }

    @Override
    public final ImageModel getAvatarPendant() {
        // background is returned as the pendant, and getAvatarFrame returns backgroundBack as the
        // frame.
        return this.background;
    }

    @Override
    public final ImageModel getAvatarFrame() {
        return this.backgroundBack;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 189);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The identity and exact-class checks come first, so a subclass instance is never equal.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserDiamondGrade userDiamondGrade = (UserDiamondGrade) obj;
        // The four numeric counters are compared before any object field, so a mismatch returns
        // early without calling equals on the icons.
        if (this.totalDiamondCount != userDiamondGrade.totalDiamondCount || this.nowDiamond != userDiamondGrade.nowDiamond || this.nextDiamond != userDiamondGrade.nextDiamond || this.level != userDiamondGrade.level) {
            return false;
        }
        // Each object field below follows one pattern: a non-null field must equal the other's,
        // and a null field matches only a null.
        if (this.diamondIcon != null) {
            if (!this.diamondIcon.equals(userDiamondGrade.diamondIcon)) {
                return false;
            }
        } else if (userDiamondGrade.diamondIcon != null) {
            return false;
        }
        if (this.icon != null) {
            if (!this.icon.equals(userDiamondGrade.icon)) {
                return false;
            }
        } else if (userDiamondGrade.icon != null) {
            return false;
        }
        if (this.nextIcon != null) {
            if (!this.nextIcon.equals(userDiamondGrade.nextIcon)) {
                return false;
            }
        } else if (userDiamondGrade.nextIcon != null) {
            return false;
        }
        if (this.nextName != null) {
            if (!this.nextName.equals(userDiamondGrade.nextName)) {
                return false;
            }
        } else if (userDiamondGrade.nextName != null) {
            return false;
        }
        if (this.name != null) {
            if (!this.name.equals(userDiamondGrade.name)) {
                return false;
            }
        } else if (userDiamondGrade.name != null) {
            return false;
        }
        if (this.imIcon != null) {
            if (!this.imIcon.equals(userDiamondGrade.imIcon)) {
                return false;
            }
        } else if (userDiamondGrade.imIcon != null) {
            return false;
        }
        if (this.imIconWithLevel != null) {
            if (!this.imIconWithLevel.equals(userDiamondGrade.imIconWithLevel)) {
                return false;
            }
        } else if (userDiamondGrade.imIconWithLevel != null) {
            return false;
        }
        if (this.newImIconWithLevel != null) {
            if (!this.newImIconWithLevel.equals(userDiamondGrade.newImIconWithLevel)) {
                return false;
            }
        } else if (userDiamondGrade.newImIconWithLevel != null) {
            return false;
        }
        if (this.liveIcon != null) {
            if (!this.liveIcon.equals(userDiamondGrade.liveIcon)) {
                return false;
            }
        } else if (userDiamondGrade.liveIcon != null) {
            return false;
        }
        if (this.newLiveIcon != null) {
            if (!this.newLiveIcon.equals(userDiamondGrade.newLiveIcon)) {
                return false;
            }
        } else if (userDiamondGrade.newLiveIcon != null) {
            return false;
        }
        if (this.gradeIconList != null) {
            // List equality is element-wise and order-sensitive through GradeIcon.equals, so the
            // same icons in a different order make the grades unequal.
            if (!this.gradeIconList.equals(userDiamondGrade.gradeIconList)) {
                return false;
            }
        } else if (userDiamondGrade.gradeIconList != null) {
            return false;
        }
        // The two level bounds are checked here rather than with the other counters; the order of
        // checks does not change the result.
        if (this.thisGradeMinDiamond != userDiamondGrade.thisGradeMinDiamond || this.thisGradeMaxDiamond != userDiamondGrade.thisGradeMaxDiamond) {
            return false;
        }
        if (this.background != null) {
            if (!this.background.equals(userDiamondGrade.background)) {
                return false;
            }
        } else if (userDiamondGrade.background != null) {
            return false;
        }
        if (this.backgroundBack != null) {
            if (!this.backgroundBack.equals(userDiamondGrade.backgroundBack)) {
                return false;
            }
        } else if (userDiamondGrade.backgroundBack != null) {
            return false;
        }
        // gradeDescribe, the last of the 20 compared fields, decides the result once all the
        // others match.
        return this.gradeDescribe != null ? this.gradeDescribe.equals(userDiamondGrade.gradeDescribe) : userDiamondGrade.gradeDescribe == null;
    }

    @Override
    public int hashCode() {
        // Same redirect check as equals; the hash is computed locally only when the proxy result
        // is not supported.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 188);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Fields are folded in declaration order with multiplier 31 and nulls as 0. Each long uses
        // (int)(v ^ (v >>> 32)); for example, 2^32 + 5 gives 1 ^ 5 = 4. The hash covers exactly
        // the fields that equals compares, so equal grades hash equal, and int overflow wraps.
        return ((((((((((((((((((((((((((((((((((((((this.diamondIcon != null ? this.diamondIcon.hashCode() : 0) * 31) + (this.icon != null ? this.icon.hashCode() : 0)) * 31) + (this.nextIcon != null ? this.nextIcon.hashCode() : 0)) * 31) + (this.nextName != null ? this.nextName.hashCode() : 0)) * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31) + ((int) (this.totalDiamondCount ^ (this.totalDiamondCount >>> 32)))) * 31) + ((int) (this.nowDiamond ^ (this.nowDiamond >>> 32)))) * 31) + ((int) (this.nextDiamond ^ (this.nextDiamond >>> 32)))) * 31) + (this.imIcon != null ? this.imIcon.hashCode() : 0)) * 31) + (this.imIconWithLevel != null ? this.imIconWithLevel.hashCode() : 0)) * 31) + (this.newImIconWithLevel != null ? this.newImIconWithLevel.hashCode() : 0)) * 31) + (this.liveIcon != null ? this.liveIcon.hashCode() : 0)) * 31) + (this.newLiveIcon != null ? this.newLiveIcon.hashCode() : 0)) * 31) + this.level) * 31) + (this.gradeIconList != null ? this.gradeIconList.hashCode() : 0)) * 31) + (this.gradeDescribe != null ? this.gradeDescribe.hashCode() : 0)) * 31) + ((int) (this.thisGradeMaxDiamond ^ (this.thisGradeMaxDiamond >>> 32)))) * 31) + ((int) (this.thisGradeMinDiamond ^ (this.thisGradeMinDiamond >>> 32)))) * 31) + (this.background != null ? this.background.hashCode() : 0)) * 31) + (this.backgroundBack != null ? this.backgroundBack.hashCode() : 0);
    }

    /** The diamonds the user has reached (an honour keeps its own score). */
    public long getCurrentScore() {
        // Same value that getFollowerCount returns.
        return nowDiamond;
    }

    /** The diamonds where the user's level starts. */
    public long getLevelStartScore() {
        // Same value as getUpdateTime.
        return thisGradeMinDiamond;
    }

    /** The diamonds where the user's level ends. */
    public long getLevelEndScore() {
        // Same value as getCreateTime.
        return thisGradeMaxDiamond;
    }
}
