/*
 * Holds an account's nickname and three avatar image sizes on top of the inherited status code and
 * prompts. Only the nickname has a setter.
 */
package com.bytedance.android.openlive.broadcast.model;

public class AccountInfoResp extends BaseResponse {
    public String nickName;
    public String avatarThumb;
    public String avatarMedium;
    public String avatarLarge;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * These overrides only delegate to BaseResponse, so they return the same values as the parent.
     */
    @Override
    public long getStatusCode() {
        return super.getStatusCode();
    }

    @Override
    public String getPrompts() {
        return super.getPrompts();
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public String getAvatarMedium() {
        return avatarMedium;
    }

    public String getAvatarLarge() {
        return avatarLarge;
    }
}
