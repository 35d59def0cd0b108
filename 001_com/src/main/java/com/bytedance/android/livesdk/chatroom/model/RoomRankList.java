/*
 * Holds one rank list: its id, title, type, icon, extra string and image-text pairs.
 * BannerList.items holds a list of these.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;

public class RoomRankList {
    public List<ImageTextInfo> imageTextList;
    public long id;
    public String title;
    public int type;
    public ImageModel icon;
    public String extra;
}
