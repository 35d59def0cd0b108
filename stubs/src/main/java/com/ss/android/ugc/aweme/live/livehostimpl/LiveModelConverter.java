// Stands in for the host app's LiveModelConverter (not in the tree): makes the host's users and
// images into the live SDK's.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.model.UrlModel;

public final class LiveModelConverter {
    public static ChangeQuickRedirect redirect;

    private LiveModelConverter() {
    }

    public static ImageModel convertAvatar(UrlModel avatar) {
        return avatar == null ? null : new ImageModel(avatar.getUri(), avatar.getUrlList());
    }

    /** The live SDK's user for the host's; null for none. */
    public static User convertUser(com.ss.android.ugc.aweme.profile.model.User hostUser) {
        if (hostUser == null) {
            return null;
        }
        User user = new User();
        if (hostUser.uid != null && !hostUser.uid.isEmpty()) {
            user.setId(Long.parseLong(hostUser.uid));
        }
        user.setNickName(hostUser.nickname);
        user.avatarThumb = convertAvatar(hostUser.avatarThumb);
        return user;
    }
}
