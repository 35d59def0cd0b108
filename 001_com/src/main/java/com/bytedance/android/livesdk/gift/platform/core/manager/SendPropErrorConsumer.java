/*
 * Error handler for a prop send. It keeps the SingleSubject the caller waits on, the prop id and
 * the start time, and on failure passes them with the Throwable to the static
 * GiftManager._lambda$sendPropInternal$18$GiftManager. Because accept returns nothing, the subject
 * is the only route back to the caller.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.SingleSubject;

public final class SendPropErrorConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final SingleSubject subject;

    private final long propId;

    private final long startTime;

    SendPropErrorConsumer(SingleSubject singleSubject, long propId, long startTime) {
        this.subject = singleSubject;
        this.propId = propId;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31397).isSupported) {
            return;
        }
        // Valid only as an error handler, since the cast needs a Throwable.
        GiftManager._lambda$sendPropInternal$18$GiftManager(this.subject, this.propId, this.startTime, (Throwable) obj);
    }
}
