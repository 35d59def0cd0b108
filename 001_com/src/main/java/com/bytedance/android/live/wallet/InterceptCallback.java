/*
 * Turns the wallet intercept result into a signal on the ErrorMapper's PublishSubject, which the
 * retry stream is waiting on.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public final class InterceptCallback implements IWalletService.InterceptListener {

    @Override
    public final void onResult(int result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15879).isSupported) {
            // Result 3 emits an item, so retryWhen subscribes to the source again, and then tells
            // the transformer's callback of success. Result 2 fails the stream with a new
            // ApiException2 carrying code 42200 and the same alert text ErrorMapper uses. Any
            // other result fails it with the original error after setBlockNotice(true).
            if (result == 3) {
                this.subject.onNext(1);
                if (this.errorMapper.retryHandler.transformer.callback != null) {
                    this.errorMapper.retryHandler.transformer.callback.onSuccess();
                }
            } else {
                if (result == 2) {
                    this.subject.onError((new ApiException2(42200)).setAlert(ResourceUtils.getAppString(2131571890)));
                } else {
                    ((ApiException2) this.error).setBlockNotice(true);
                    this.subject.onError(this.error);
                }
            }
        }
    }

    InterceptCallback(ErrorMapper errorMapper, PublishSubject subject, Throwable error) {
        this.errorMapper = errorMapper;
        this.subject = subject;
        this.error = error;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    final PublishSubject subject;

    final Throwable error;

    final ErrorMapper errorMapper;
}
