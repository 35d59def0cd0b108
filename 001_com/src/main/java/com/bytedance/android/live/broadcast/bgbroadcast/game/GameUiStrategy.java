package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.viewmodel.dialog.PriorityTaskDispatcher;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.floatview.VideoFloatWindowLifecycle;
import com.bytedance.android.livesdk.floatwindow.FloatWindowManager;
import com.bytedance.android.livesdk.floatwindow.FloatWindowTray;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * The game broadcast's screen while the anchor plays: when the app goes to the background the float
 * tray shows over the game (half a second later, with the permission to draw over other apps), and it
 * hides when the app comes back (LiveStrategyCallbacks). Without the permission a dialog, queued on
 * the screen's dialog dispatcher, asks for it; the tray sits below the screen's cutout.
 */
public class GameUiStrategy {
    public static ChangeQuickRedirect patchRedirect;

    /** The dispatcher's id of the permission dialog. */
    public static final int TASK_FLOAT_PERMISSION = 10;

    final FragmentActivity activity;
    final PriorityTaskDispatcher dialogDispatcher;
    final Handler handler = new Handler(Looper.getMainLooper());
    final FloatWindowTray tray;
    final TrayAnimator trayAnimator;
    private final VideoFloatWindowLifecycle lifecycle;
    Dialog dialog;
    /** The anchor went to the system's permission page from the dialog. */
    boolean permissionRequested;
    /** The anchor turned the tray down in the dialog. */
    boolean trayDeclined;
    int cutoutInsetTop;
    Disposable hideTimerDisposable;
    Disposable floatingTimerDisposable;
    private boolean released;

    public GameUiStrategy(FragmentActivity activity) {
        this.activity = activity;
        this.dialogDispatcher = new ViewModelProvider(activity).get(PriorityTaskDispatcher.class);
        this.tray = new FloatWindowTray(activity.getApplicationContext());
        this.tray.setOnTap(() -> {
            bringAppToFront();
            return Unit.INSTANCE;
        });
        this.trayAnimator = new TrayAnimator(tray);
        this.lifecycle = new VideoFloatWindowLifecycle(activity.getApplication(), new LiveStrategyCallbacks(this));
    }

    /** The game broadcast is on: the app's comings and goings are followed from now. */
    public void start(View root) {
        IHostApp hostApp = ServiceManager.getService(IHostApp.class);
        if (hostApp != null) {
            hostApp.registerLiveLifeCycleListener(lifecycle);
        } else {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        }
        // The screen is already started: it counts as the app's started activity.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycle.onActivityStarted(activity);
        }
        if (!FloatWindowManager.hasPermission(activity)) {
            dialogDispatcher.enqueue(TASK_FLOAT_PERMISSION, activity, new GameUiStrategy$$Lambda$3(this));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            root.post(() -> {
                if (root.getRootWindowInsets() != null) {
                    new CutoutInsetRunnable(this, root).run();
                }
            });
        }
    }

    /** The screen shows again: back from the permission page without it, the anchor is asked again. */
    public void onResume() {
        if (permissionRequested) {
            permissionRequested = false;
            if (dialog != null && !FloatWindowManager.hasPermission(activity)) {
                dialogDispatcher.enqueue(TASK_FLOAT_PERMISSION, activity, new GameUiStrategy$$Lambda$6(this));
            }
        }
    }

    /** Builds the dialog that asks for the permission to show the tray over other apps. */
    void prepareDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.ttlive_game_float_permission_title)
                .setMessage(R.string.ttlive_game_float_permission_message)
                .setPositiveButton(R.string.ttlive_game_float_permission_allow, new DialogConfirmClickListener(this))
                .setNegativeButton(R.string.ttlive_game_float_permission_later, new DialogDismissClickListener(this))
                .create();
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    public Dialog getDialog() {
        return dialog;
    }

    void onDialogCancel() {
        trayDeclined = true;
    }

    void cleanUp() {
        dialog = null;
    }

    void cancelTimers() {
        if (hideTimerDisposable != null) {
            hideTimerDisposable.dispose();
            hideTimerDisposable = null;
        }
        if (floatingTimerDisposable != null) {
            floatingTimerDisposable.dispose();
            floatingTimerDisposable = null;
        }
    }

    void handleCommand(GameUiCommand command) {
        if (released) {
            return;
        }
        if (command == GameUiCommand.CMD_TRANSITION_TO_FLOATING) {
            tray.show(activity.getString(R.string.ttlive_game_float_tray_text), cutoutInsetTop);
            trayAnimator.fadeIn();
        } else {
            tray.hide();
        }
    }

    /** Places the tray below the screen's cutout. */
    void updateLayout(boolean animate) {
        if (animate && tray.isShowing()) {
            trayAnimator.slideTo(cutoutInsetTop);
        } else {
            tray.setOffsetY(cutoutInsetTop);
        }
    }

    public FloatWindowTray getTray() {
        return tray;
    }

    private void bringAppToFront() {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
    }

    /** The broadcast ended: the tray goes, the app is no longer followed. */
    public void release() {
        released = true;
        cancelTimers();
        tray.dismiss();
        dialogDispatcher.cancel(TASK_FLOAT_PERMISSION);
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
    }
}
