/*
 * Observer for an ActionResult stream that does nothing with results or completion. onSubscribe
 * first runs the BaseObserver setup and then registers the disposable with the fragment's
 * compositeDisposable.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class AbsInteractionFragment$16 extends BaseObserver<ActionResult> {
    public static ChangeQuickRedirect quickRedirect;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$16(final AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onComplete() {
    }
    
    @Override
    public final void onSubscribe(final Disposable disposable) {
        if (PatchProxy.proxy(new Object[] { disposable }, this, AbsInteractionFragment$16.quickRedirect, false, 21195).isSupported) {
            return;
        }
        // Calling super first keeps BaseObserver's own onSubscribe behaviour. The fragment then
        // holds the disposable for later disposal.
        super.onSubscribe(disposable);
        this.fragment.compositeDisposable.add(disposable);
    }
}
