// Stands in for the host app's ILiveHostOuterService (not in the tree): the host's own pages that
// its live module hands the SDK's share and report calls to, and its test-server switch.
package com.ss.android.ugc.aweme.live;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;

import java.util.Map;

public interface ILiveHostOuterService {
    boolean enableBoe();

    void share(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback);

    void shareLive(Context context, UserModel userModel, RoomPayload roomPayload, ShareCallback shareCallback);

    void showShareDialog(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback);

    void setLiveEntranceAnimEnable(boolean enable);

    void report(Activity activity, String source, String createdAt, String updatedAt, String extra, boolean isAnchor, Map<String, String> params);
}
