/*
 * Success handler for a share report request. It takes the ApiResponse2 emitted upstream and
 * passes its data field, cast to ShareReportResult, to the fragment's onShareReportResult.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult;
import com.bytedance.android.livesdk.chatroom.official.OfficialInteractionFragment.PopupPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShareReportConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final PopupPresenter popupPresenter;

    ShareReportConsumer(PopupPresenter popupPresenter) {
        this.popupPresenter = popupPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 19923).isSupported) {
            PopupPresenter popupPresenter = this.popupPresenter;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, popupPresenter, PopupPresenter.changeRedirect, false, 19936).isSupported) {
                // The data field is cast without a check, so a response carrying another type
                // throws ClassCastException; null data is passed on as null.
                popupPresenter.fragment.onShareReportResult((ShareReportResult) apiResponse2.data);
            }
        }
    }
}
