package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * A gift's combo button: the combo count with its effects (the level effects, the gift's icon
 * flying, the bottom effect) and the seconds left. Each new count holds the countdown a moment and
 * starts it again; when it runs out the button fades out and the caller's end callback runs.
 * States: 0 not shown yet, 1 showing, 2 hidden.
 */
public class LiveGiftComboViewNew extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final long DEFAULT_COUNT_DOWN = 3000L;
    /** How long a new count holds the countdown before it starts again. */
    static final long RESTART_DELAY = 300L;

    int comboState;
    /** The time counted down so far. */
    long countDownMillis;
    protected long countDownDuration = DEFAULT_COUNT_DOWN;
    private final TextView countView;
    private final TextView countDownView;
    private final ComboEffectAnimationView effectView;
    private final ComboIconAnimationView iconView;
    private final ComboBottomAnimationView bottomView;
    private final PublishSubject<Long> comboUpdates = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable countDownDisposable;
    private Disposable restartDisposable;

    public LiveGiftComboViewNew(Context context) {
        this(context, null);
    }

    public LiveGiftComboViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ttlive_gift_combo_view_new, this);
        countView = findViewById(R.id.ttlive_combo_count);
        countDownView = findViewById(R.id.ttlive_combo_countdown);
        effectView = findViewById(R.id.ttlive_combo_effect);
        iconView = findViewById(R.id.ttlive_combo_icon);
        bottomView = findViewById(R.id.ttlive_combo_bottom);
    }

    public boolean isShowing() {
        return comboState == 1;
    }

    public CharSequence getComboText() {
        return countView.getText();
    }

    /** Shows the button at its first count; onEnd runs once the countdown has run out. */
    protected void showCombo(long giftId, int combo, Runnable onEnd) {
        comboState = 1;
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        iconView.setGiftId(giftId);
        bottomView.setVisibility(View.VISIBLE);
        bottomView.scheduleDismiss(countDownDuration);
        disposables.add(comboUpdates.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ComboUpdateConsumer(this, onEnd), SilentConsumer.INSTANCE, SilentAction.INSTANCE));
        updateCombo(onEnd, (long) combo);
    }

    /** A new count while the button shows. */
    protected void setCombo(int combo) {
        comboUpdates.onNext((long) combo);
    }

    void updateCombo(Runnable callback, Long combo) {
        if (!isShowing()) {
            return;
        }
        int count = combo.intValue();
        countView.setText(getContext().getString(R.string.ttlive_gift_combo_count, count));
        effectView.onComboChanged(count);
        iconView.onComboChanged(count);
        dispose(countDownDisposable);
        dispose(restartDisposable);
        restartDisposable = Observable.timer(RESTART_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ComboRestartConsumer(this, callback), EmptyConsumer.INSTANCE, EmptyAction.INSTANCE);
    }

    void restartHideCountDown(Runnable callback, boolean restart) {
        dispose(countDownDisposable);
        if (restart) {
            countDownMillis = 0L;
        }
        updateCountDown(callback);
        countDownDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerTickConsumer(this, callback), IgnoringConsumer.INSTANCE, IgnoringAction.INSTANCE);
    }

    void updateCountDown(Runnable callback) {
        long left = countDownDuration - countDownMillis;
        countDownView.setText(String.valueOf((Math.max(left, 0L) + 999L) / 1000L));
        if (left <= 0L) {
            dispose(countDownDisposable);
            post(new ComboHideRunnable(this, callback));
        }
    }

    /** Hides the button, faded out or at once; callback runs once it is hidden. */
    public void hideCombo(Runnable callback, boolean immediately) {
        if (!isShowing()) {
            return;
        }
        dispose(countDownDisposable);
        dispose(restartDisposable);
        disposables.clear();
        if (immediately) {
            new ComboFinishRunnable(this, callback).run();
            return;
        }
        animate().alpha(0f).setDuration(200L).setListener(new LiveGiftComboViewNew$1(this, callback));
    }

    void onHidden(Runnable callback) {
        animate().setListener(null);
        setVisibility(View.GONE);
        setAlpha(1f);
        effectView.onComboChanged(0);
        effectView.clear();
        iconView.onComboChanged(0);
        iconView.clear();
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideCombo(null, true);
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
