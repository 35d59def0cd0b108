package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import java.util.List;

public class FollowMessage extends BaseMessage {
    public List<com.bytedance.android.livesdk.chatroom.model.ImageTextInfo> imageTextInfos;
    public int action;
    public long userId;
    public long toUserId;
    public int followStatus;
    public int followType;
    public String content;
    public boolean showTips;
    public ImageModel icon;
    public boolean showIcon;
    public int displayType;
    public User user;
    public ImageModel background;
    public long followCount;
    public int style;
    public int position;
    public int priority;
    public com.bytedance.android.livesdk.chatroom.model.TextWrapper textWrapper;
    public MessageExtra extraInfo;
    public long duration;
    public ImageModel leftIcon;
    public ImageModel rightIcon;
    public com.bytedance.android.livesdk.chatroom.model.BannerInfo bannerInfo;
}
