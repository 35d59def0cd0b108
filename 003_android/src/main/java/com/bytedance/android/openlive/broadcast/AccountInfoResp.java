/*
 * Holds the parsed account-info reply: a nickname and three avatar URLs, filled by
 * BroadcastRequestManager.getAccountInfo, plus the inherited status code and prompts.
 */
package com.bytedance.android.openlive.broadcast;

public class AccountInfoResp extends BaseResponse {

    /**
     * Stays null when the avatar object or its url_list is missing or empty.
     */
    String avatarThumb;

    String avatarMedium;

    String avatarLarge;

    String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public long getStatusCode() {
        return statusCode;
    }

    @Override
    public String getPrompts() {
        return prompts;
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
