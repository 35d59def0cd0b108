/*
 * Declares read-only access to a user's profile data, such as avatar images in several sizes,
 * decorations, nickname, signature, region, gender, follow and badge counts and timestamps. It has
 * only getters, so a caller holding a UserFields cannot change the user through it.
 */
package com.bytedance.android.live.base.model.user.fields;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.GradeIcon;

import java.util.List;

/**
 * Read access to a user's profile fields.
 */
public interface UserFields {
    ImageModel getAvatarThumb();

    ImageModel getAvatarMedium();

    ImageModel getAvatarLarge();

    String getNickname();

    String getSignature();

    long getFollowingCount();

    long getFollowerCount();

    long getBadgeCount();

    ImageModel getCoverImage();

    ImageModel getBadgeImage();

    ImageModel getFrameImage();

    ImageModel getSmallAvatar();

    int getGender();

    ImageModel getIconImage();

    List<GradeIcon> getBadgeList();

    String getRegion();

    long getCreateTime();

    long getUpdateTime();

    ImageModel getAvatarPendant();

    ImageModel getAvatarFrame();
}
