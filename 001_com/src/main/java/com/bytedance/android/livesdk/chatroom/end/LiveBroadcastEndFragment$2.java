package com.bytedance.android.livesdk.chatroom.end;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The click on the anchor's end page banner: its page needs the live resource plugin, so the
 * plugin is made ready first ({@link LiveBroadcastEndFragment$2$1}), and the page opens once it is.
 */
public final class LiveBroadcastEndFragment$2 implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    public final LiveBroadcastEndFragment this$0;

    LiveBroadcastEndFragment$2(LiveBroadcastEndFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public final void onClick(View v) {
        LiveBroadcastEndFragment$2$1 load = new LiveBroadcastEndFragment$2$1(this, v.getContext());
        this$0.addDisposable(Observable.create(load)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionResultConsumer(load)));
    }
}
