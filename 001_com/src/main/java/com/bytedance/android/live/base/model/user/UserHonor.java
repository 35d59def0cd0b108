package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * A user's gift honour: level, score and the score span of the level, and the level's badge
 * image (its icon, also read as the honour icon, honour image and badge image).
 */
public class UserHonor {
    @SerializedName("level")
    public int level;
    @SerializedName("current_score")
    public long currentScore;
    @SerializedName("this_grade_min_diamond")
    public long levelStartScore;
    @SerializedName("this_grade_max_diamond")
    public long levelEndScore;
    @SerializedName("grade_describe")
    public String region;
    @SerializedName("grade_icon")
    public ImageModel icon;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("update_time")
    public long updateTime;

    public int getLevel() {
        return level;
    }

    public long getCurrentScore() {
        return currentScore;
    }

    public long getLevelStartScore() {
        return levelStartScore;
    }

    public long getLevelEndScore() {
        return levelEndScore;
    }

    public String getRegion() {
        return region;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public ImageModel getIcon() {
        return icon;
    }

    public ImageModel getHonorIcon() {
        return icon;
    }

    public ImageModel getHonorImage() {
        return icon;
    }

    public ImageModel getBadgeImage() {
        return icon;
    }
}
