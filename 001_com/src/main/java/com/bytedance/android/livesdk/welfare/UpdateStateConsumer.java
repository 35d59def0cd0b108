/*
 * Applies the upload reply to the presenter's current packet info. The info is marked as uploaded
 * or not from the reply's error number, and then the optional callback runs.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.livesdk.welfare.response.ErrorResponse;
import com.bytedance.android.livesdk.welfare.response.RedPacketInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UpdateStateConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final Runnable callback;
    private final WelfareLuckyBoxPresenter presenter;

    UpdateStateConsumer(WelfareLuckyBoxPresenter welfareLuckyBoxPresenter, Runnable runnable) {
        this.presenter = welfareLuckyBoxPresenter;
        this.callback = runnable;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39253).isSupported) {
            WelfareLuckyBoxPresenter welfareLuckyBoxPresenter = this.presenter;
            Runnable runnable = this.callback;
            ErrorResponse errorResponse = (ErrorResponse) obj;
            // Without a lucky box state or its packet info, the reply is ignored and the callback
            // does not run either.
            if (!PatchProxy.proxy(new Object[]{runnable, errorResponse}, welfareLuckyBoxPresenter, WelfareLuckyBoxPresenter.redirect, false, 39276).isSupported
                    && welfareLuckyBoxPresenter.luckyBoxState != null && welfareLuckyBoxPresenter.luckyBoxState.state != null) {
                RedPacketInfo redPacketInfo = welfareLuckyBoxPresenter.luckyBoxState.state;
                // Error numbers 0 and 10006 both count as uploaded; any other value, such as 1,
                // marks the info as not uploaded.
                redPacketInfo.setUploaded(errorResponse.errNo == 0 || errorResponse.errNo == 10006);
                // The callback runs after the flag is set, so it already sees the new state.
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }
}
