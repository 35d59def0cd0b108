/*
 * Plain pair of a privilege icon image and a description string.
 */
package com.bytedance.android.livesdk.rank.model.vip;

import com.bytedance.android.live.base.model.ImageModel;

public class VipRankPrivilege {
    public ImageModel privilegeIcon;
    public String description;
}
