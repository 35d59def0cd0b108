/*
 * An RxJava Function that ignores the CurrentUser it gets and returns the observable given at
 * construction. Flat-mapping a user stream through it therefore switches to that fixed
 * action-result stream.
 */
package com.bytedance.android.livesdk.rank.rankv2.report;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class ResultObservableFunction implements io.reactivex.functions.Function<CurrentUser, ObservableSource<ActionResult>> {
    /**
     * A raw type, held as given, and the same instance is returned on every apply.
     */
    final Observable observable;

    public ResultObservableFunction(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final ObservableSource<ActionResult> apply(CurrentUser currentUser) throws Exception {
        return this.observable;
    }
}
