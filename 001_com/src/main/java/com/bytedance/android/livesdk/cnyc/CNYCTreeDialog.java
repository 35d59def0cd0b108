package com.bytedance.android.livesdk.cnyc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.utils.AssetLoader;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen dialog before the CNY tree red packet: the tree (its Lottie part of the CNY animation
 * asset) pulses while a 10 s countdown runs; shaking the phone shakes the tree, and when its
 * animation ends the red packet page at redPacketUrl opens (the tree closes with it). A countdown
 * that runs out closes the tree; an asset that can't load opens the page at once. Each show(), and
 * each restore by the system, raises the DialogManager count, and onDestroyView() lowers it again.
 */
public class CNYCTreeDialog extends LiveDialogFragment implements SensorEventListener {
    public static ChangeQuickRedirect patchRedirect;

    /** Android vibrate pattern: wait 0 ms, then vibrate for 10 ms. */
    static final long[] vibratePattern = new long[] {0, 10};

    /** An acceleration past this on any axis (about 1.7 g) counts as a shake. */
    static final float SHAKE_THRESHOLD = 17f;

    private String redPacketUrl;
    /** The level the page gave with the tree; no file reads it. */
    int treeLevel;
    private TreasureCallback callback;
    private boolean redPacketOpened;
    private boolean counted;
    boolean shaken;

    View rootView;
    View bannerView;
    View treeView;
    LottieAnimationView treeLottieView;
    TextView countdownText;
    ScaleAnimation scaleAnimation;
    Vibrator vibrator;
    SensorManager sensorManager;
    Disposable countdownDisposable;

    public static CNYCTreeDialog newInstance(String url, int level, TreasureCallback callback) {
        CNYCTreeDialog dialog = new CNYCTreeDialog();
        dialog.redPacketUrl = url;
        dialog.treeLevel = level;
        dialog.callback = callback;
        Bundle args = new Bundle();
        args.putString("red_packet_url", url);
        args.putInt("tree_level", level);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            redPacketUrl = getArguments().getString("red_packet_url");
            treeLevel = getArguments().getInt("tree_level");
        }
        if (savedInstanceState != null) {
            // A dialog the system restores shows again, while the one it replaces was uncounted
            // when its view was destroyed.
            DialogManager.getInstance().increment();
            counted = true;
        }
        setStyle(0, R.style.ttlive_cnyc_full_screen_dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ttlive_cnyc_tree_dialog, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerView = view.findViewById(R.id.cnyc_tree_banner);
        treeView = view.findViewById(R.id.cnyc_tree);
        treeLottieView = view.findViewById(R.id.cnyc_tree_lottie);
        countdownText = view.findViewById(R.id.cnyc_tree_countdown);
        ((AutoDisposeSingle) LottieViewLoader.loadComposition(getContext(),
                AssetLoader.fetchResource(TreasureAnimIdSupplier.INSTANCE), LoadState.TREE)
                .as(AutoDispose.bind(this)))
                .subscribe(new TreeLottieReadyConsumer(this), new TreeErrorConsumer(this));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (shaken || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        for (float value : event.values) {
            if (Math.abs(value) > SHAKE_THRESHOLD) {
                shakeTree();
                return;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The phone was shaken: the countdown stops, the tree shakes, then the red packet opens. */
    void shakeTree() {
        shaken = true;
        stopListening();
        if (vibrator != null) {
            vibrator.vibrate(vibratePattern, -1);
        }
        if (treeLottieView == null) {
            finishTree();
            return;
        }
        treeLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                treeLottieView.removeAnimatorListener(this);
                finishTree();
            }
        });
        treeLottieView.playAnimation();
    }

    /**
     * Opens the red packet page at most once per dialog (only from a FragmentActivity); the tree
     * closes when the page does.
     */
    public void finishTree() {
        if (getContext() == null || redPacketOpened) {
            return;
        }
        LiveDialogFragment page = buildRedPacketPage(getContext(), redPacketUrl);
        if (getContext() instanceof FragmentActivity) {
            LiveDialogFragment.showDialog((FragmentActivity) getContext(), page);
            redPacketOpened = true;
            Map<String, Object> map = new HashMap<>();
            map.put("type", 0);
            EventReporter.report("ttlive_cnyc_tree_red_packet", 0, map);
        }
        page.setOnDismissListener(new TreeDismissListener(this));
    }

    /** The red packet page at url: a web dialog over the whole screen, without dim. */
    public static LiveDialogFragment buildRedPacketPage(Context context, String url) {
        return ServiceManager.getService(BrowserService.class).buildWebDialog(url)
                .setWidth(UIUtils.px2dip(context, UIUtils.getScreenWidth(context)))
                .setHeight(UIUtils.px2dip(context, UIUtils.getScreenHeight(context)))
                .setRadius(0).setMargin(0)
                .setShowDim(false).setGravity(Gravity.CENTER).build();
    }

    private void stopListening() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (treeView != null) {
            treeView.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the increment in show(), or in onCreate() for a restored dialog.
        if (counted) {
            counted = false;
            DialogManager.getInstance().decrement();
        }
        stopListening();
        if (treeLottieView != null) {
            treeLottieView.cancelAnimation();
        }
        if (callback != null) {
            callback.onTreasureDestroyed();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        DialogManager.getInstance().increment();
        counted = true;
        Map<String, Object> map = new HashMap<>();
        map.put("banner_type", "tree");
        EventTracker.getInstance().sendLog("livesdk_2019aweme_cnc_treasure_banner_show", map, new Object[]{ReportBuilder.class, Room.class});
    }
}
