package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.analytics.AnalyticsParams.ParamsBuilder;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.enter.EnterArgsHelper;
import com.bytedance.android.livesdkapi.request.BundleParams;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The secondary banner, a sibling of the return banner: it shows a title for the room in
 * intentExtras, shrinks the title after a while, and a click enters that room and hides it.
 */
public final class SecondaryBannerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGroup container;
    public ObjectAnimator animator;
    TextView titleView;
    Lifecycle lifecycle;
    public Bundle intentExtras;
    private Disposable shrinkTimer;

    public SecondaryBannerView(Context context, Lifecycle lifecycle, ViewGroup viewGroup) {
        this.lifecycle = lifecycle;
        this.container = viewGroup;
        this.titleView = (TextView) this.container.findViewById(R.id.secondary_banner_title);
        this.container.setOnClickListener(new SecondaryBannerClickListener(this));
    }

    /** Shows the banner for the room in {@code extras}; its title shrinks after 5 s. */
    public void show(Bundle extras, CharSequence title) {
        this.intentExtras = extras;
        this.titleView.setText(title);
        this.container.setAlpha(0.9f);
        this.container.setVisibility(View.VISIBLE);
        if (this.shrinkTimer != null) {
            this.shrinkTimer.dispose();
        }
        this.shrinkTimer = Observable.just(this).delay(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(SecondaryBannerShrinkConsumer.INSTANCE);
    }

    /** Logs the click with its source, enters the banner's room and hides the banner. */
    public void handleClick(String source) {
        if (this.intentExtras == null) {
            return;
        }
        long roomId = this.intentExtras.getLong("live.intent.extra.ROOM_ID", 0);
        EventTracker.inst().sendLog("livesdk_secondary_banner_click", ParamsBuilder.create().put("click_source", source)
                .put("to_room_id", String.valueOf(roomId)).put("to_anchor_id", String.valueOf(this.intentExtras.getLong("anchor_id"))).params, new Object[0]);
        EventBus.get().post(new BundleParams(roomId, EnterArgsHelper.fromBundle(this.intentExtras), true));
        hide();
    }

    /** Fades the banner out over 150 ms; then it is GONE. */
    public void hide() {
        if (this.shrinkTimer != null) {
            this.shrinkTimer.dispose();
        }
        this.animator = ObjectAnimator.ofFloat(this.container, "alpha", this.container.getAlpha(), 0f);
        this.animator.setDuration(150L);
        this.animator.addListener(new SecondaryBannerHideListener(this));
        this.animator.start();
    }
}
