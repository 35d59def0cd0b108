/*
 * Plain holder of a list of users and a totalCount number.
 */
package com.bytedance.android.livesdk.rank.model.vip;

import com.bytedance.android.live.base.model.user.User;
import java.util.List;

public class VipSeatResult {
    public List<User> topUsers;
    public long totalCount;
}
