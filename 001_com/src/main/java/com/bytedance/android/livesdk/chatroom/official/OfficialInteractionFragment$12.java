/*
 * Observer whose only added behaviour is adding each subscription to the fragment's disposables.
 * It does not call the base onSubscribe, unlike the observers in $13 and $14. Emitted values go to
 * whatever BaseObserver does with them.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

public final class OfficialInteractionFragment$12 extends BaseObserver<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$12(OfficialInteractionFragment officialInteractionFragment) {
        this.this$0 = officialInteractionFragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 19887);
        if (!proxyResult.isSupported) {
            this.this$0.disposables.add(disposable);
        }
    }
}
