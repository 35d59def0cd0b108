/*
 * Holds a user's level as Gson fills it from JSON: the level number, the current experience, the
 * experience range of that level, five task values and four images. Reads go through the final
 * UserLevel getters. Three extra score getters return the same experience and range fields for a
 * level bar. equals and hashCode both cover all thirteen fields. Both first offer the call to
 * PatchProxy with the shared changeQuickRedirect, and run their own body only when the proxy
 * reports no support.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.fields.UserLevel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserLevelInfo implements UserLevel {

    /**
     * Static and shared by every instance; it is only ever passed to PatchProxy.proxy, and
     * whenever the proxy reports isSupported the method returns the proxy's result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson maps each field from the JSON key named in its SerializedName; a key absent from the
     * JSON leaves the field at its default of 0 or null.
     */
    @SerializedName("level")
    public int level;

    @SerializedName("experience")
    public long experience;

    /**
     * Lower and upper experience bounds of the current level; getLevelStartScore and
     * getLevelEndScore return these same two values.
     */
    @SerializedName("lowest_experience_this_level")
    public long lowestExperienceThisLevel;

    @SerializedName("highest_experience_this_level")
    public long highestExperienceThisLevel;

    @SerializedName("task_start_experience")
    public long taskStartExperience; //任务起始的经验值

    @SerializedName("task_start_time")
    public long taskStartTime; //任务开始时间戳

    @SerializedName("task_decrease_experience")
    public long taskDecreaseExperience; //任务降级经验值

    @SerializedName("task_target_experience")
    public long taskTargetExperience; //任务达标经验值

    @SerializedName("task_end_time")
    public long taskEndTime; //任务结束时间戳

    /**
     * The four ImageModel fields may be null when the JSON omits them; equals and hashCode treat
     * null as a value of its own rather than failing.
     */
    @SerializedName("profile_dialog_bg")
    public ImageModel profileDialogBg;

    @SerializedName("profile_dialog_bg_back")
    public ImageModel profileDialogBgBack;

    @SerializedName("stage_level")
    public ImageModel stageLevel;

    @SerializedName("small_icon")
    public ImageModel smallIcon;

    @Override
    public final int getLevel() {
        return level;
    }

    @Override
    public final long getExperience() {
        return experience;
    }

    @Override
    public final long getLowestExperienceThisLevel() {
        return lowestExperienceThisLevel;
    }

    @Override
    public final long getHighestExperienceThisLevel() {
        return highestExperienceThisLevel;
    }

    @Override
    public final long getTaskStartExperience() {
        return taskStartExperience;
    }

    @Override
    public boolean equals(Object o) {
        // The argument is passed in an Object array; when the proxy supports the call, its result
        // is cast to Boolean and returned, skipping every comparison below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {o}, this, changeQuickRedirect, false, 137);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain UserLevelInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        UserLevelInfo that = (UserLevelInfo) o;

        // The nine primitive fields are compared by value first, so the image comparisons run only
        // when all numbers match.
        if (level != that.level) return false;
        if (experience != that.experience) return false;
        if (lowestExperienceThisLevel != that.lowestExperienceThisLevel) return false;
        if (highestExperienceThisLevel != that.highestExperienceThisLevel) return false;
        if (taskStartExperience != that.taskStartExperience) return false;
        if (taskStartTime != that.taskStartTime) return false;
        if (taskDecreaseExperience != that.taskDecreaseExperience) return false;
        if (taskTargetExperience != that.taskTargetExperience) return false;
        if (taskEndTime != that.taskEndTime) return false;
        // Null-safe comparison: two nulls count as equal, a null and a non-null as different, and
        // otherwise ImageModel.equals decides.
        if (profileDialogBg != null ? !profileDialogBg.equals(that.profileDialogBg) : that.profileDialogBg != null)
            return false;
        if (profileDialogBgBack != null ? !profileDialogBgBack.equals(that.profileDialogBgBack) : that.profileDialogBgBack != null)
            return false;
        if (stageLevel != null ? !stageLevel.equals(that.stageLevel) : that.stageLevel != null)
            return false;
        return smallIcon != null ? smallIcon.equals(that.smallIcon) : that.smallIcon == null;
    }

    @Override
    public final long getTaskStartTime() {
        return taskStartTime;
    }

    @Override
    public final long getTaskDecreaseExperience() {
        return taskDecreaseExperience;
    }

    @Override
    public final long getTaskTargetExperience() {
        return taskTargetExperience;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // smallIcon is mixed in both first and last
        int result = smallIcon != null ? smallIcon.hashCode() : 0;
        // Each step multiplies the running value by 31 before adding the next field, so the same
        // values placed in a different field order give a different hash.
        result = 31 * result + level;
        // A long is folded into an int by XOR of its upper and lower halves: for experience =
        // 4294967301 (2^32 + 5), experience >>> 32 is 1, 5 XOR 1 leaves 4 in the low half, and the
        // int cast yields 4.
        result = 31 * result + (int) (experience ^ (experience >>> 32));
        result = 31 * result + (int) (lowestExperienceThisLevel ^ (lowestExperienceThisLevel >>> 32));
        result = 31 * result + (int) (highestExperienceThisLevel ^ (highestExperienceThisLevel >>> 32));
        result = 31 * result + (int) (taskStartExperience ^ (taskStartExperience >>> 32));
        result = 31 * result + (int) (taskStartTime ^ (taskStartTime >>> 32));
        result = 31 * result + (int) (taskDecreaseExperience ^ (taskDecreaseExperience >>> 32));
        result = 31 * result + (int) (taskTargetExperience ^ (taskTargetExperience >>> 32));
        result = 31 * result + (int) (taskEndTime ^ (taskEndTime >>> 32));
        // Null images add 0, which matches equals treating two nulls as equal.
        result = 31 * result + (profileDialogBg != null ? profileDialogBg.hashCode() : 0);
        result = 31 * result + (profileDialogBgBack != null ? profileDialogBgBack.hashCode() : 0);
        result = 31 * result + (stageLevel != null ? stageLevel.hashCode() : 0);
        result = 31 * result + (smallIcon != null ? smallIcon.hashCode() : 0);
        return result;
    }

    @Override
    public final long getTaskEndTime() {
        return taskEndTime;
    }

    @Override
    public final ImageModel getProfileDialogBg() {
        return profileDialogBg;
    }

    @Override
    public final ImageModel getProfileDialogBgBack() {
        return profileDialogBgBack;
    }

    @Override
    public final ImageModel getStageLevel() {
        return stageLevel;
    }

    @Override
    public final ImageModel getSmallIcon() {
        return smallIcon;
    }

    /** The experience reached, as the profile card's level bar reads it. */
    public long getCurrentScore() {
        return experience;
    }

    /** The experience where this level starts. */
    public long getLevelStartScore() {
        // Returns the same field as getLowestExperienceThisLevel, so the bar's start and the
        // interface value always agree; the end score and getHighestExperienceThisLevel share a
        // field in the same way.
        return lowestExperienceThisLevel;
    }

    /** The experience where this level ends. */
    public long getLevelEndScore() {
        return highestExperienceThisLevel;
    }
}
