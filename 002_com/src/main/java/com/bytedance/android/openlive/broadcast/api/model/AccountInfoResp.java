/*
 * Account response that adds a nickname and three avatar sizes to the shared status fields.
 */
package com.bytedance.android.openlive.broadcast.api.model;

public class AccountInfoResp extends BaseResponse {
    public String nickName;
    public String avatarMedium;
    public String avatarThumb;
    public String avatarLarge;
}
