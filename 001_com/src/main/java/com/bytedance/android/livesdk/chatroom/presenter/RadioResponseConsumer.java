/*
 * Success Consumer for the radio presenter that turns an ApiResponse2 into a success or failure
 * callback on the view, based on the status code.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RadioResponseConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final RadioViewPresenter presenter;

    public RadioResponseConsumer(RadioViewPresenter radioViewPresenter) {
        this.presenter = radioViewPresenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20426).isSupported) {
            RadioViewPresenter radioViewPresenter = this.presenter;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            // When getView returns null the response is dropped without any callback.
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, radioViewPresenter, RadioViewPresenter.quickRedirect, false, 20428).isSupported && radioViewPresenter.getView() != null) {
                // Only statusCode 0 counts as success; any other value, such as 1 or -1, calls
                // onFailure.
                if (apiResponse2.statusCode == 0) {
                    radioViewPresenter.getView().onSuccess();
                } else {
                    radioViewPresenter.getView().onFailure();
                }
            }
        }
    }
}
