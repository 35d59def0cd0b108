package com.bytedance.android.live.base.model.user.fields;

import com.bytedance.android.live.base.model.ImageModel;

/** Read access to an anchor's level: experience within the level, the level task and its images. */
public interface UserLevel {
    int getLevel();

    long getExperience();

    long getLowestExperienceThisLevel();

    long getHighestExperienceThisLevel();

    long getTaskStartExperience();

    long getTaskStartTime();

    long getTaskDecreaseExperience();

    long getTaskTargetExperience();

    long getTaskEndTime();

    ImageModel getProfileDialogBg();

    ImageModel getProfileDialogBgBack();

    ImageModel getStageLevel();

    ImageModel getSmallIcon();
}
