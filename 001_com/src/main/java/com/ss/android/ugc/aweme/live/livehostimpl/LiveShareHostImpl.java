/*
 * Implements the host share interface for the live SDK by handing share, share-dialog and report
 * requests to the outer live host service obtained from LiveHostOuterService. It answers two
 * queries itself: whether a share channel can be used, and which IM user id belongs to a live
 * user. Each method first offers the call to PatchProxy and returns the patch's result when the
 * proxy reports the call as supported. Apart from that static hook the class holds no state.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livehostapi.business.flavor.douyin.IHostShareForDouyin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.im.ImServiceHelper;
import com.ss.android.ugc.aweme.im.service.model.IMContact;
import com.ss.android.ugc.aweme.live.ILiveHostOuterService;
import com.ss.android.ugc.aweme.live.LiveHostOuterService;
import com.ss.android.ugc.aweme.sharer.ShareChannel;

import java.util.HashMap;
import java.util.Map;

public final class LiveShareHostImpl implements IHostShareForDouyin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getIMContactConversationId(UserModel userModel) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userModel}, this, changeQuickRedirect2, false, 131813);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // userModel must not be null since its contact field is read directly; a contact that is
        // not an IMContact, null included, yields the empty string.
        if (userModel.contact instanceof IMContact) {
            return ImServiceHelper.getImService().getIMContactUserId((IMContact) userModel.contact);
        }
        return "";
    }

    @Override
    public final boolean isShareAvailable(String str, Activity activity) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, activity}, this, changeQuickRedirect2, false, 131810);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // str selects the channel for the factory; a null channel and a channel that reports
        // itself unavailable for this activity both give false.
        ShareChannel channel = com.ss.android.ugc.aweme.share.improve.ShareChannelFactory.create(str, activity);
        return channel != null && channel.isAvailable(activity);
    }

    @Override
    public final void share(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{activity, roomPayload, shareCallback}, this, changeQuickRedirect2, false, 131812).isSupported) {
            return;
        }
        ((ILiveHostOuterService) LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)).share(activity, roomPayload, shareCallback);
    }

    @Override
    public final void shareLive(Context context, UserModel userModel, RoomPayload roomPayload, ShareCallback shareCallback) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, userModel, roomPayload, shareCallback}, this, changeQuickRedirect2, false, 131814).isSupported) {
            return;
        }
        ((ILiveHostOuterService) LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)).shareLive(context, userModel, roomPayload, shareCallback);
    }

    @Override
    public final void showReportDialog(Activity activity, RoomPayload roomPayload, String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A null roomPayload ends the call without reporting, before any of its fields is read.
        if (PatchProxy.proxy(new Object[]{activity, roomPayload, str}, this, changeQuickRedirect2, false, 131809).isSupported || roomPayload == null) {
            return;
        }
        long createdAt = roomPayload.createdAt;
        long updatedAt = roomPayload.updatedAt;
        // The extra map carries only the room id as text: a roomId of 42 becomes the entry room_id
        // mapped to "42".
        Map hashMap = new HashMap(1);
        hashMap.put("room_id", String.valueOf(roomPayload.roomId));
        ((ILiveHostOuterService) LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)).report(activity, str, String.valueOf(createdAt), String.valueOf(updatedAt), "", false, hashMap);
    }

    @Override
    public final void showShareDialog(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{activity, roomPayload, shareCallback}, this, changeQuickRedirect2, false, 131811).isSupported) {
            return;
        }
        ((ILiveHostOuterService) LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)).showShareDialog(activity, roomPayload, shareCallback);
    }
}
