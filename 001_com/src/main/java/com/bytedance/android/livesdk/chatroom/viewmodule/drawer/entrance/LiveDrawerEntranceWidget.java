package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import android.animation.ObjectAnimator;
import android.view.View;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.TimeUnit;

/**
 * The room's entrance to the live drawer (the list of other rooms): a button that slides in when
 * the room opens and opens the drawer on a click. Until the viewer has used it once in this session,
 * a guide bubble beside it says what it does for {@link #countdownRemaining} seconds; once the
 * button is in place, a hint that the drawer can also be pulled open shows for a few seconds.
 */
public class LiveDrawerEntranceWidget extends LiveRecyclableWidget {
    public static ChangeQuickRedirect patchRedirect;
    static final int GUIDE_SECONDS = 5;
    static final int HINT_SECONDS = 3;

    /** Seconds the guide bubble still shows; the ticks count it down, a click on the entrance ends it. */
    public static int countdownRemaining = GUIDE_SECONDS;
    /** The guide bubble is still to be shown in this session. */
    public static boolean shouldShowGuide = true;

    public View entranceView;
    public View bubbleView;
    public View hintView;
    public View drawBubbleView;
    public ObjectAnimator slideAnimator;
    /** Where the entrance rests after sliding in, and how long the slide takes (ms). */
    public float slideTargetX;
    public long slideDuration = 300;
    /** When the guide bubble was shown (0 while it was not), reported with a later click. */
    public long openTimeMillis;
    private final CompositeDisposable guide = new CompositeDisposable();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_drawer_entrance_widget;
    }

    @Override
    public void onInit(Object... args) {
        entranceView = contentView.findViewById(R.id.drawer_entrance);
        bubbleView = contentView.findViewById(R.id.drawer_entrance_guide);
        hintView = contentView.findViewById(R.id.drawer_draw_hint);
        drawBubbleView = contentView.findViewById(R.id.drawer_draw_bubble);
    }

    @Override
    public void onLoad(Object... args) {
        String requestFrom = dataCenter.get("data_enter_from", "");
        String extra = dataCenter.get("data_enter_extra", "");
        entranceView.setOnClickListener(new EntranceClickListener(this, requestFrom, extra));
        bubbleView.setOnClickListener(new DrawClickListener(this));
        hintView.setOnClickListener(new HideDrawClickListener(this));
        entranceView.setTranslationX(DensityUtils.dip2Px(context, -64f));
        subscriptions.add(Observable.just(this).delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EntranceSlideConsumer.INSTANCE, Functions.ERROR_CONSUMER));
        if (shouldShowGuide && countdownRemaining > 0) {
            bubbleView.setVisibility(View.VISIBLE);
            openTimeMillis = System.currentTimeMillis();
            guide.add(Observable.interval(1, TimeUnit.SECONDS).take(countdownRemaining)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CountdownTickConsumer.INSTANCE, Functions.ERROR_CONSUMER, new HideAction(this)));
        }
    }

    @Override
    public void onUnload() {
        subscriptions.clear();
        guide.clear();
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        hideGuide();
    }

    /** The entrance is in place: the pull hint shows for a few seconds. */
    void onSlideEnd() {
        if (!isViewValid()) {
            return;
        }
        hintView.setVisibility(View.VISIBLE);
        drawBubbleView.setVisibility(View.VISIBLE);
        guide.add(Observable.interval(1, TimeUnit.SECONDS).take(HINT_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownConsumer.INSTANCE, Functions.ERROR_CONSUMER, new DismissAction(this)));
    }

    /** The guide bubble and the pull hint go. */
    public void hideGuide() {
        if (bubbleView == null) {
            return;
        }
        LiveDrawerEntranceWidget$5.dismiss(bubbleView);
        LiveDrawerEntranceWidget$5.dismiss(drawBubbleView);
        hintView.setVisibility(View.GONE);
        openTimeMillis = 0;
    }

    /** The viewer used the entrance: the guide's timers stop and nothing of it shows again. */
    public void resetGuide() {
        guide.clear();
        hideGuide();
    }
}
