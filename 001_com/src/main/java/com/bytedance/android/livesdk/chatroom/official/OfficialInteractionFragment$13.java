/*
 * Observer for a follow ActionResult. On subscribe it calls the base onSubscribe and then adds the
 * subscription to the fragment's disposables. onComplete is overridden with an empty body, so
 * completion does nothing here and skips BaseObserver's version. onNext and onError stay as
 * BaseObserver defines them.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

public final class OfficialInteractionFragment$13 extends BaseObserver<ActionResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$13(OfficialInteractionFragment officialInteractionFragment) {
        this.this$0 = officialInteractionFragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 19888);
        if (!proxyResult.isSupported) {
            super.onSubscribe(disposable);
            this.this$0.disposables.add(disposable);
        }
    }

    @Override
    public final void onComplete() {
    }
}
