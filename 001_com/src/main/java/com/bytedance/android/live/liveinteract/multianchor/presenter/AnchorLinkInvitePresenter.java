/*
 * Presenter for the invite screen that drives a countdown on the view. invite builds an RxJava
 * chain that maps timer ticks to remaining counts with CountdownMapper, delivers them on the main
 * thread to CountdownConsumer, and routes errors to InviteErrorConsumer. The resulting Disposable
 * is kept so that a later invite or fetchInvites call can cancel the running countdown.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkInviteContract;
import com.bytedance.android.livesdk.utils.RxTimers;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class AnchorLinkInvitePresenter extends AnchorLinkInviteContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataCenter dataCenter;
    /**
     * This holds the handle of the latest countdown. It is not cleared after disposal, and calling
     * dispose again on an RxJava Disposable has no further effect.
     */
    private Disposable disposable;

    public AnchorLinkInvitePresenter(AnchorLinkInviteContract.View view, DataCenter dataCenter) {
        super(view);
        this.dataCenter = dataCenter;
    }

    @Override // com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkInviteContract.Presenter
    public final void fetchInvites() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13166).isSupported) {
            return;
        }
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    @Override // com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkInviteContract.Presenter
    public final void invite(int i) {
        if (PatchProxy.proxy(new Object[]{10}, this, changeQuickRedirect, false, 13163).isSupported) {
            return;
        }
        // Disposing the previous countdown first keeps two timers from updating the view at the
        // same time.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // Ticks once per second and counts down from 10 to 0
        this.disposable = ((AutoDisposeObservable) RxTimers.IntervalTicker.interval(0L, 1L, TimeUnit.SECONDS).take(11L).map(new CountdownMapper(10)).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())).subscribe(new CountdownConsumer(this), new InviteErrorConsumer(this));
    }
}
