/*
 * Plays a treasure-opening sequence in a full-screen dialog. onViewCreated loads the Lottie
 * compositions through a chain of RxJava steps, and playFirstStage and playSecondStage step two
 * progress runs forward one timed stage per call. The last stage of the first run schedules the
 * reward animation. The end of that animation, or a load failure, calls showRedPacketDialog(),
 * which opens the web page once and reports it. Helper classes in the package read and write the
 * package-private view fields and flags, and onDestroyView stops the animators and timer, balances
 * the DialogManager count and informs the TreasureCallback.
 */
package com.bytedance.android.livesdk.cnyc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.DeviceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.utils.AssetLoader;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Full-screen dialog that steps a progress animation through stages, then plays a reward
 * animation, then opens the page at webUrl. Each show(), and each restore by the system, raises the
 * DialogManager count, and onDestroyView() lowers it again.
 */
public class CNYCTreasureDialog extends LiveDialogFragment {
    // Robust hotfix dispatch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only once the web dialog is actually shown; later calls to showRedPacketDialog() return
     * early, so the reward end and the load-failure path cannot open it twice.
     */
    private boolean redPacketOpened;
    /**
     * True while this instance holds one DialogManager increment; onDestroyView decrements only
     * when it is set and then clears it, so a second destroy does not lower the count again.
     */
    private boolean counted;
    /**
     * Page opened by showRedPacketDialog(); set by newInstance and read back from the "web_url"
     * argument in onCreate, so a dialog recreated by the system still has it.
     */
    private String webUrl;


    static final long[] vibratePattern = new long[] {0, 10};

    View rootView;
    LottieAnimationView progressAnimView;
    LottieAnimationView rewardAnimView;
    LottieAnimationView particleView;
    Button actionButton;
    /**
     * True from the start of a first-run stage until its end listener runs; while it is set,
     * further calls to playFirstStage are ignored, not queued.
     */
    public boolean firstRunning;
    /**
     * Set by TreasureFlatMapper once a composition has been applied to particleView.
     */
    boolean particleShown;
    boolean progressShown;
    boolean rewardShown;
    /**
     * Same role as firstRunning for the second run.
     */
    public boolean secondRunning;
    /**
     * Index of the next stage of the first run into firstDurations, 0 to 7; above 7 the run stops.
     */
    public int firstStageIndex;
    public int secondStageIndex;

    /**
     * When a stage ends and its run's index is still below this value, the next stage starts
     * without another call.
     */
    public int stageCount;

    /**
     * Set only by newInstance and kept out of the arguments Bundle, so a dialog recreated by the
     * system has none; onDestroyView checks for null.
     */
    private TreasureCallback callback;

    /** Taps on the treasure so far; past 7 the treasure takes no more taps. */
    int clickCount;

    /** A tap plays the next stage of the first progress run. */
    final void playClickAnimation() {
        playFirstStage();
    }

    /** A tap also moves the second progress run on by one stage. */
    final void updateProgress() {
        playSecondStage();
    }

    /** The animations could not load: the red packet page opens at once. */
    final void finishTreasure() {
        showRedPacketDialog();
    }


    /**
     * Returns the sum of the first stage durations; divided by the run's total, that gives the
     * stage's start as a fraction of the whole animation. stage may equal durations.length to get
     * the full sum, and -1 flags a null array or an index outside 0..length. For firstDurations,
     * stage 2 gives 100 + 500 = 600, and 600 / 5167 ≈ 0.116.
     */
    private static float sumDurations(int[] durations, int stage) {
        if (durations == null || stage > durations.length || stage < 0) {
            return -1;
        }
        float y = 0;
        for (int i = 0; i <= stage - 1; ++i) {
            y += durations[i];
        }
        return y;
    }


    /**
     * Factory to use instead of the constructor: the URL goes into the field and into the
     * arguments Bundle under "web_url" so onCreate can restore it. When a Robust patch handles the
     * call, its dialog is returned instead.
     */
    public static CNYCTreasureDialog newInstance(String url, TreasureCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, callback}, null, changeQuickRedirect, true, 26700);
        if (result.isSupported) {
            return (CNYCTreasureDialog) result.result;
        }
        CNYCTreasureDialog dialog = new CNYCTreasureDialog();
        dialog.webUrl = url;
        dialog.callback = callback;
        Bundle args = new Bundle();
        args.putString("web_url", url);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Per-stage durations in ms of the first run; they add up to exactly firstTotal, so the last
     * stage ends at progress 1.0. Changing an entry means changing firstTotal too, and the guard
     * against indexes above 7 assumes eight entries.
     */
    private int[] firstDurations = new int[] {100, 500, 100, 100, 500, 100, 100, 3667};
    private float firstTotal = 5167;

    private ValueAnimator firstAnimator;

    /**
     * Plays one stage: an animator runs from 0 to 1 over that stage's duration, and
     * TreasureProgressAnimatorListener maps it onto the stage's slice from start to end. Stage 1,
     * for example, spans 100/5167 ≈ 0.019 to 600/5167 ≈ 0.116 over 500 ms.
     */
    public final void playFirstStage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26708).isSupported) {
            return;
        }
        // A call made while a stage is running is dropped, not queued.
        if (firstRunning) {
            return;
        }
        if (firstStageIndex > 7) {
            return;
        }
        ValueAnimator animator = firstAnimator;

        if (animator != null) {
            animator.cancel();
        }

        float start = sumDurations(firstDurations, firstStageIndex) / firstTotal;
        float end = sumDurations(firstDurations, firstStageIndex + 1) / firstTotal;

        // Catches the -1 from sumDurations; with the index held to 0..7 and end computed at most
        // at 8, the array length, it does not occur for these arrays.
        if (start < 0 || end < 0) {
            return;
        }

        int duration = firstDurations[firstStageIndex];

        firstAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        firstAnimator.setDuration(duration);
        firstAnimator.setInterpolator(new LinearInterpolator());
        // On end, clears the running flag and advances the index, then starts the next stage only
        // if the index is still below stageCount; otherwise the run waits for the next call.
        firstAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26683).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                firstRunning = false;
                firstStageIndex++;
                if (firstStageIndex < stageCount) {
                    playFirstStage();
                }
            }
        });

        firstAnimator.addUpdateListener(new TreasureProgressAnimatorListener(this, start, end));
        firstAnimator.start();
        firstRunning = true;

        // Only the last stage reaches exactly 1.0 (5167 / 5167). TreasureAnimStarter then starts
        // the reward animation 1700 ms later, while the 3667 ms final stage is still running;
        // AutoDispose binds the delayed emission to this dialog, and errors go to the shared error
        // consumer.
        if (end == 1) {
            ((AutoDisposeObservable) Observable.just(this)
                    .delay(1700, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.createSubject())
                    .as(AutoDispose.bind(this)))
                    .subscribe(TreasureAnimStarter.instance, RxUtils.getErrorConsumer());

        }
    }

    /**
     * Durations of the second run: seven 100 ms steps, then 1400 ms, 2100 ms in all, matching
     * secondTotal.
     */
    private int[] secondDurations = new int[] {100, 100, 100, 100, 100, 100, 100, 1400};
    private float secondTotal = 2100;


    private ValueAnimator secondAnimator;

    /**
     * Disposed when the second run reaches its last stage, and again in onDestroyView.
     */
    Disposable timerDisposable;
    TextView hintText;

    /**
     * Steps through secondDurations the way playFirstStage steps through firstDurations, with
     * ProgressUpdateListener driving progressAnimView. For stage 3, start = 300/2100 ≈ 0.143 and
     * end = 400/2100 ≈ 0.190, over 100 ms. The last stage also ends the timer and hides the hint,
     * but schedules no reward.
     */
    public final void playSecondStage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26712).isSupported) {
            return;
        }
        if (secondRunning) {
            return;
        }

        if (secondStageIndex > 7) {
            return;
        }

        ValueAnimator animator = secondAnimator;

        if (animator != null) {
            animator.cancel();
        }

        float start = sumDurations(secondDurations, secondStageIndex) / secondTotal;
        float end = sumDurations(secondDurations, secondStageIndex + 1) / secondTotal;

        if (start < 0 || end < 0) {
            return;
        }

        if (end == 1) {
            // Last stage: stop the timer and hide the hint
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26705).isSupported) {
                Disposable disposable = timerDisposable;

                if (disposable != null) {
                    disposable.dispose();
                }

                UIUtils.setViewVisibility(hintText, View.GONE);
            }
        }

        int duration = secondDurations[secondStageIndex];

        secondAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        secondAnimator.setDuration(duration);
        secondAnimator.setInterpolator(new LinearInterpolator());
        // Same chaining as the first run: on end, the index moves on, and the next stage starts
        // only while the index is below stageCount.
        secondAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26685).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                secondRunning = false;
                secondStageIndex++;
                if (secondStageIndex < stageCount) {
                    playSecondStage();
                }
            }
        });

        secondAnimator.addUpdateListener(new ProgressUpdateListener(this, start, end));
        secondAnimator.start();
        secondRunning = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26687).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // After recreation by the system, only the Bundle survives, not the fields set in
        // newInstance, so the URL is read back here.
        if (getArguments() != null) {
            webUrl = getArguments().getString("web_url");
        }
        if (savedInstanceState != null) {
            // A dialog the system restores shows again, while the one it replaces was uncounted
            // when its view was destroyed.
            DialogManager.getInstance().increment();
            counted = true;
        }
        // Style 0 is STYLE_NORMAL; the resource supplies the dialog's theme.
        setStyle(0, 2131494081);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26703).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full-screen sizing and the black navigation bar apply only on API 21 and above; on older
        // versions the window keeps the size its theme gives.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.BLACK);
            // -1 is MATCH_PARENT for both width and height.
            window.setLayout(-1, -1);
            // On devices with a notch, clearing FLAG_FULLSCREEN brings the status bar back.
            if (getActivity() != null && DeviceUtils.hasNotch(getActivity())) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 26691);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without attaching to the container, because the DialogFragment adds the
        // returned view itself.
        rootView = inflater.inflate(2131692919, container, false);

        return this.rootView;
    }

    Vibrator vibrator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 26710).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null && getContext() == null) {
            return;
        }

        // The whole layout starts hidden while the compositions load.
        UIUtils.setViewVisibility(rootView, View.GONE);

        // The load chain and its helpers read these view fields, so they are assigned before that
        // chain starts below.
        particleView = rootView.findViewById(2131175393);

        progressAnimView = rootView.findViewById(2131175396);
        rewardAnimView = rootView.findViewById(2131175395);
        actionButton = rootView.findViewById(2131175394);
        hintText = rootView.findViewById(2131167121);

        Context context = getContext();
        // The vibrator comes from the system service unless a patch on CNYCTreasureDialog$4
        // supplies it.
        PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{context, "vibrator"}, null, CNYCTreasureDialog$4.changeQuickRedirect, true, 26686);
        Object service;
        if (serviceResult.isSupported) {
            service = serviceResult.result;
        } else {
            service = context.getSystemService("vibrator");
        }
        vibrator = (Vibrator) service;

        // AssetAnimIdProvider lets fetchResource read the asset id from settings when needed; the
        // same source is passed to every load step below.
        Single source = AssetLoader.fetchResource(AssetAnimIdProvider.INSTANCE);

        ((AutoDisposeSingle) LottieViewLoader.loadComposition(getContext(), source, LoadState.TREASURE)
                .flatMap(new TreasureFlatMapper(this, source))
                .flatMap(new TreasureLottieLoadFunction(this, source))
                .as(AutoDispose.bind(this)))
                .subscribe(new TreasureLottieReadyConsumer(this), new TreasureErrorConsumer(this));


    }


    /**
     * Opens webUrl in a web dialog built by BrowserService. The dialog is sized to the full screen
     * converted to dip, has no corner radius, margin or dim, and is centred (gravity 17 is
     * CENTER).
     */
    public void showRedPacketDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26695).isSupported) {
            return;
        }
        // Without a context the screen size cannot be read, so nothing happens.
        if (getContext() == null) {
            return;
        }
        if (redPacketOpened) {
            return;
        }
        LiveDialogFragment dialogFragment = ServiceManager.getService(BrowserService.class).buildWebDialog(webUrl)
                .setWidth(UIUtils.px2dip(getContext(), UIUtils.getScreenWidth(getContext()))).setHeight(UIUtils.px2dip(getContext(), UIUtils.getScreenHeight(getContext())))
                .setRadius(0).setMargin(0)
                .setShowDim(false).setGravity(17).build();
        // Only a FragmentActivity can show the dialog. Otherwise the flag stays false, so a later
        // call may try again, and no event is reported.
        if (getContext() instanceof FragmentActivity) {
            LiveDialogFragment.showDialog((FragmentActivity) getContext(), dialogFragment);
            redPacketOpened = true;
            Map map = new HashMap();
            map.put("type", 0);
            EventReporter.report("ttlive_cnyc_bowl_red_packet", 0, map);
        }
        // The dismiss listener is attached even when the dialog was not shown.
        dialogFragment.setOnDismissListener(new TreasureDialogDismissListener(this));
    }


    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26715).isSupported) {
            return;
        }
        super.onDestroyView();
        // Balances the increment in show(), or in onCreate() for a restored dialog.
        if (counted) {
            counted = false;
            DialogManager.getInstance().decrement();
        }
        ValueAnimator animator = firstAnimator;
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator animator2 = secondAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
        Disposable disposable = timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        LottieAnimationView animationView = rewardAnimView;
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        // The callback is told last, after the animators, the timer and the reward animation have
        // been stopped.
        TreasureCallback handler = callback;
        if (handler != null) {
            handler.onTreasureDestroyed();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 26701).isSupported) {
            return;
        }
        // The count is raised only after super.show() returns, and counted records that this
        // instance owns one increment.
        super.show(manager, tag);
        DialogManager.getInstance().increment();
        counted = true;
        Map map = new HashMap();
        map.put("banner_type", "treasure");
        EventTracker.getInstance().sendLog("livesdk_2019aweme_cnc_treasure_banner_show", map, new Object[]{ReportBuilder.class, Room.class});
    }
}
