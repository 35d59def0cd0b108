// Stands in for the host app's profile user (not in the tree): the fields of a user that its live
// module reads: id, name, avatar, and the id of the room the user is live in (0 when not live).
package com.ss.android.ugc.aweme.profile.model;

import com.ss.android.ugc.aweme.base.model.UrlModel;

public class User {
    public String uid;
    public String nickname;
    public UrlModel avatarThumb;
    public long roomId;

    public boolean isLive() {
        return roomId > 0;
    }
}
