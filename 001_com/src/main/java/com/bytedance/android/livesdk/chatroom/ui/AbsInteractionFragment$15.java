/*
 * Observer whose only job is subscription bookkeeping. Each Disposable it receives goes into the
 * owning fragment's compositeDisposable, so the fragment can cancel this stream together with its
 * other subscriptions. It handles no emitted values itself.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class AbsInteractionFragment$15 extends BaseObserver<Object> {
    public static ChangeQuickRedirect quickRedirect;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$15(final AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSubscribe(final Disposable disposable) {
        // If the PatchProxy redirect reports the call as handled, the disposable is not added to
        // the fragment here.
        if (PatchProxy.proxy(new Object[] { disposable }, this, AbsInteractionFragment$15.quickRedirect, false, 21194).isSupported) {
            return;
        }
        this.fragment.compositeDisposable.add(disposable);
    }
}
