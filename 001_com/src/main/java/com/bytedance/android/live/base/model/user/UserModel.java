package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;

/** A contact of the host's IM as the share panel lists it: the host's contact and what it shows. */
public class UserModel {
    public final Object contact;
    public final int type;
    public final boolean stickTop;
    public final String name;
    public final ImageModel avatar;
    public final String idStr;

    public UserModel(Object contact, int type, boolean stickTop, String name, ImageModel avatar, String idStr) {
        this.contact = contact;
        this.type = type;
        this.stickTop = stickTop;
        this.name = name;
        this.avatar = avatar;
        this.idStr = idStr;
    }
}
