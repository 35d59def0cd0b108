/*
 * Groups a user, a room id, an id array, a type and text, and all but text are final. The caller's
 * ids array itself is kept, so later changes to it show through.
 */
package com.bytedance.android.livesdkapi.request;

import com.bytedance.android.live.base.model.user.User;

public class UserParams {

    public final User user;
    public final long roomId;
    public final int type;
    public String text;
    public final long[] ids;

    public UserParams(User user, long roomId, long[] ids, int type, String text) {
        this.user = user;
        this.roomId = roomId;
        this.type = type;
        this.text = text;
        this.ids = ids;
    }
}
