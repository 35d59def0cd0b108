/*
 * Serves as the Rx success callback for the status request. It hands the response body to the
 * presenter's bound view, then reports the body's text through the presenter with code 0. Nothing
 * happens while no view is bound.
 */
package com.bytedance.android.livesdk.koi;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StatusResponseConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final KoiEntrancePresenter presenter;

    StatusResponseConsumer(KoiEntrancePresenter koiEntrancePresenter) {
        this.presenter = koiEntrancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        String str;
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 32231).isSupported) {
            KoiEntrancePresenter koiEntrancePresenter = this.presenter;
            BaseResponse2 baseResponse2 = (BaseResponse2) obj;
            // The instanceof check also filters out a null response; the data field is then cast
            // to KoiRoomStatusResponse.
            if (!PatchProxy.proxy(new Object[]{baseResponse2}, koiEntrancePresenter, KoiEntrancePresenter.patchRedirect, false, 32233).isSupported && (baseResponse2 instanceof BaseResponse2) && koiEntrancePresenter.view != null) {
                // The view is updated before reporting, and a null body is passed to it as null.
                koiEntrancePresenter.view.updateStatus((KoiRoomStatusResponse) baseResponse2.data);
                try {
                    // A null body is reported as the text "null"; reporting errors are swallowed
                    // so they cannot reach the Rx error path.
                    if (baseResponse2.data != null) {
                        str = ((KoiRoomStatusResponse) baseResponse2.data).toString();
                    } else {
                        str = "null";
                    }
                    koiEntrancePresenter.reportStatus(str, 0);
                } catch (Exception unused) {
                }
            }
        }
    }
}
