/*
 * Success step of the tree dialog's loading chain. It applies the loaded animation to the tree
 * view, starts an endless pulse on the tree, fetches the vibrator, registers the dialog as an
 * accelerometer listener and starts an 11-tick countdown. Ticks flow through TreeCountdownMapper
 * into TreeCountdownConsumer, and on completion TreeRedPacketAction dismisses the dialog and
 * reports. The vibrator, sensor manager, animation and countdown disposable are stored on the
 * dialog, and TreeErrorConsumer disposes the stored countdown on failure.
 */
package com.bytedance.android.livesdk.cnyc;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.animation.ScaleAnimation;

import com.airbnb.lottie.LottieComposition;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeHelper;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * lottie加载完毕的回调：播放缩放动画，注册加速度传感器并开始倒计时
 */
public final class TreeLottieReadyConsumer implements Consumer<Pair<LottieComposition, ResourceInfo>> {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreeDialog dialog;
    TreeLottieReadyConsumer(CNYCTreeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void accept(Pair<LottieComposition, ResourceInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 26717).isSupported) {
            return;
        }
        CNYCTreeDialog dialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{data}, dialog, CNYCTreeDialog.patchRedirect, false, 26734).isSupported && data != null && dialog.treeLottieView != null) {
            // A null context means the system services below cannot be fetched, so the step ends
            // before any animation starts.
            if (dialog.getContext() == null) {
                return;
            }
            LottieViewLoader.applyComposition(data.component2(), data.component1(), dialog.treeLottieView);
            // Scales from full size to 95% around the view's centre, because pivot type 1 is
            // relative to the view itself and both pivots are 0.5.
            dialog.scaleAnimation = new ScaleAnimation(1.0F, 0.95F, 1.0F, 0.95F, 1, 0.5F, 1, 0.5F);
            // Mode 2 reverses each pass and a repeat count of -1 repeats forever, so the tree
            // shrinks and grows every 400 ms until the animation is stopped.
            dialog.scaleAnimation.setRepeatMode(2);
            dialog.scaleAnimation.setRepeatCount(-1);
            dialog.scaleAnimation.setDuration(400L);
            dialog.treeView.startAnimation(dialog.scaleAnimation);
            dialog.vibrator = (Vibrator) dialog.getContext().getSystemService("vibrator");
            dialog.sensorManager = (SensorManager) dialog.getContext().getSystemService("sensor");
            Sensor sensor;
            if (dialog.sensorManager == null) {
                sensor = null;
            } else {
                // Sensor type 1 is the accelerometer. When there is no sensor manager the sensor
                // stays null and registration is skipped.
                sensor = dialog.sensorManager.getDefaultSensor(1);
            }
            if (sensor != null) {
                // The dialog itself is passed as the SensorEventListener, and rate 2 is the UI
                // delivery rate.
                dialog.sensorManager.registerListener(dialog, sensor, 2);
            }
            // 11 次计时，对应 10 到 0 秒
            dialog.countdownDisposable = ((AutoDisposeObservable) Observable.interval(0L, 1L, TimeUnit.SECONDS).take(11L).map(TreeCountdownMapper.INSTANCE)
                    .compose(RxUtils.createSubject()).as(AutoDisposeHelper.bind(dialog)))
                    .subscribe(new TreeCountdownConsumer(dialog), RxUtils.getErrorConsumer(), new TreeRedPacketAction(dialog));
        }
    }
}
