/*
 * Handles the link init response for an audience link turn-on. It copies the returned
 * LinkInitResult into the shared LinkPkDataManager singleton and only then calls LinkApi.turnOnV1
 * for the room with the stored request type. That call's success and error go to
 * TurnOnSuccessConsumer and TurnOnErrorConsumer, and its subscription is bound to the fragment's
 * destroy. A null response or null data shows a toast and skips the turn-on request.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import android.text.TextUtils;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkInitResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TurnOnResponseConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudienceTypeFragment$3 parent;
    /**
     * Request type captured at construction and passed unchanged as turnOnV1's second argument.
     */
    private final int requestType;

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13510).isSupported) {
            AudienceTypeFragment$3 parent = this.parent;
            int requestType = this.requestType;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestType), apiResponse2}, parent, AudienceTypeFragment$3.changeQuickRedirect, false, 13514).isSupported) {
                LinkPkDataManager dataManager = LinkPkDataManager.getInstance();
                // Either null leaves LinkPkDataManager untouched, and no turnOnV1 call is made.
                if (apiResponse2 == null || apiResponse2.data == null) {
                    ToastUtils.showToast(2131571455);
                } else {
                    LinkInitResult initResult = (LinkInitResult) apiResponse2.data;
                    // The numeric threshold is always stored, even when a dynamic threshold
                    // replaces the strings below.
                    dataManager.scoreBalancePoint = initResult.threshold;
                    // A null or empty dynamicThreshold means a fixed threshold: threshold 100 with
                    // no dynamic value gives isDynamic false and "100" in both thresholdStr and
                    // scoreMagicKey. A non-empty dynamicThreshold is copied into both strings
                    // instead.
                    if (TextUtils.isEmpty(initResult.dynamicThreshold)) {
                        dataManager.isDynamic = false;
                        dataManager.thresholdStr = String.valueOf(initResult.threshold);
                        dataManager.scoreMagicKey = String.valueOf(initResult.threshold);
                    } else {
                        dataManager.isDynamic = true;
                        dataManager.scoreMagicKey = initResult.dynamicThreshold;
                        dataManager.thresholdStr = initResult.dynamicThreshold;
                    }
                    dataManager.initScoreDiff = initResult.initScoreDiff;
                    dataManager.scoreSystemType = initResult.scoreSystemType;
                    dataManager.battleId = initResult.battleId;
                    dataManager.sessionId = initResult.sessionId;
                    // Settings are applied last, still before the turn-on request below is sent,
                    // so all shared fields are filled in first.
                    dataManager.updateSettings(initResult.settings);
                    ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).turnOnV1(parent.fragment.room.getId(), requestType).as(parent.fragment.bindUntilDestroy())).subscribe(new TurnOnSuccessConsumer(parent), new TurnOnErrorConsumer(parent.fragment));
                }
            }
        }
    }

    TurnOnResponseConsumer(AudienceTypeFragment$3 audienceTypeFragment$3, int i) {
        this.parent = audienceTypeFragment$3;
        this.requestType = i;
    }
}
