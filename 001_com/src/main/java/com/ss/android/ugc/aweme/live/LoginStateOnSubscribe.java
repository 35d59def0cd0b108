/*
 * A stateless ObservableOnSubscribe, shared through the static instance field; the private
 * constructor keeps that the only instance. On each subscription, it hands the emitter to
 * Live._lambda$refreshLoginState$0$Live, unless a Robust patch takes over.
 */
package com.ss.android.ugc.aweme.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoginStateOnSubscribe implements ObservableOnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final ObservableOnSubscribe instance = new LoginStateOnSubscribe();

    private LoginStateOnSubscribe() {
    }

    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 130632).isSupported) {
            return;
        }
        Live._lambda$refreshLoginState$0$Live(observableEmitter);
    }
}
