package com.bytedance.android.livehostapi.business.flavor.douyin;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livehostapi.business.provider.IHostShareProvider;

/**
 * The Douyin host's share panel and report dialog: the IHostShare calls that it answers (the host
 * service registers it as IHostShare).
 */
public interface IHostShareForDouyin extends IHostShareProvider {
    String getIMContactConversationId(UserModel userModel);

    boolean isShareAvailable(String channel, Activity activity);

    void share(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback);

    void shareLive(Context context, UserModel userModel, RoomPayload roomPayload, ShareCallback shareCallback);

    void showReportDialog(Activity activity, RoomPayload roomPayload, String source);

    void showShareDialog(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback);
}
