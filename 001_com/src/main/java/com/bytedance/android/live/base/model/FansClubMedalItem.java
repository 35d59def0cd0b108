package com.bytedance.android.live.base.model;

import com.bytedance.android.live.base.model.user.User;

/**
 * A row of the medal picker (FansClubMedalAdapter): a club's medal, the anchor whose club it is,
 * the club's number of fans, and whether the row is the one picked.
 */
public class FansClubMedalItem {
    public FansClubMedal medal;
    public User user;
    public long count;
    public boolean selected;
}
