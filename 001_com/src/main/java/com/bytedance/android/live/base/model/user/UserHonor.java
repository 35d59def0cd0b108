package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * A user's gift honour: the user's diamond grade (level, the level's score span as its min and max
 * diamonds, its description as the region) with the score reached and the level's badge image (its
 * icon, also read as the honour icon and honour image). User hands it out as its honour, which the
 * gift panel's honour widget reads as a UserDiamondGrade.
 */
public class UserHonor extends UserDiamondGrade {
    @SerializedName("current_score")
    public long currentScore;
    @SerializedName("grade_icon")
    public ImageModel gradeIcon;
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
        return thisGradeMinDiamond;
    }

    public long getLevelEndScore() {
        return thisGradeMaxDiamond;
    }

    public ImageModel getIcon() {
        return gradeIcon;
    }

    public ImageModel getHonorIcon() {
        return gradeIcon;
    }

    public ImageModel getHonorImage() {
        return gradeIcon;
    }
}
