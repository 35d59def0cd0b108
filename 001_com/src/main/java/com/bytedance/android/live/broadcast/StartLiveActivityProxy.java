/*
 * Drives the start-live screen for an activity. On create it sets the layout and initialises
 * LiveService, then checks whether the live resource plugin is installed and installs it when the
 * network allows. After that it watches the resources-loaded LiveData: a true value swaps in
 * StartLivePreviewFragment, while other values retry loading and finish the activity once the
 * retry limit is passed. A LiveDialog shown on resume during loading is dismissed on pause,
 * success or give-up, and retryCount, failCount and dialog are shared by all these callbacks.
 */
package com.bytedance.android.live.broadcast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.android.live.broadcast.channel.LiveResourceTracker;
import com.bytedance.android.live.broadcast.preview.StartLivePreviewFragment;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.effect.view.LiveEffectActivityProxy;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources;
import com.bytedance.android.livesdk.widget.LiveDialog;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @see LiveEffectActivityProxy
 */
public class StartLiveActivityProxy extends LiveEffectActivityProxy {
    public static ChangeQuickRedirect redirect;
    /**
     * Starting at 0, the first four not-loaded emissions each call loadResources and count up to
     * 4; the fifth exceeds the limit of 3 and finishes the activity.
     */
    int retryCount;
    /**
     * The waiting dialog made in onResume; it stays null until then and is reused while it is
     * showing.
     */
    LiveDialog dialog;
    /**
     * Counts failed plugin installs; once it passes 3, checkLiveResource returns without trying
     * again.
     */
    public int failCount;

    public StartLiveActivityProxy(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Either observes resources at once, when the plugin is already installed, or starts an
     * install. With no network or a 2G connection it shows a toast and stops, without an install
     * attempt or a failure count.
     */
    public final void checkLiveResource() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 574).isSupported) {
            return;
        }
        if (PluginResources.LiveResource.isInstalled()) {
            observeResourceLoaded();
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showToast(activity, 2131570251);
            return;
        }

        if (NetworkUtils.getNetworkType(activity) == NetworkUtils.NetworkType.MOBILE_2G) {
            UiUtils.showToast(activity, 2131571960);
            return;
        }

        // onFail calls this method before it increments failCount, so the comparison sees the
        // count from before the current failure.
        if (failCount > 3) {
            return;
        }

        // The network is read again on success instead of reusing the earlier result, so a
        // connection lost during the install still stops the flow.
        PluginResources.LiveResource.checkInstall(activity, new IHostPlugin.PluginInstallListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onSuccess(String str) {
                if (PatchProxy.proxy(new Object[] {str}, this, redirect, false, 571).isSupported) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    // Each early exit reports its own loading-end code before the toast.
                    LiveResourceTracker.reportLoadingEnd(2);
                    UiUtils.showToast(activity, 2131570251);
                    return;
                }

                if (NetworkUtils.getNetworkType(activity) == NetworkUtils.NetworkType.MOBILE_2G) {
                    LiveResourceTracker.reportLoadingEnd(3);
                    UiUtils.showToast(activity, 2131571960);
                    return;
                }

                observeResourceLoaded();
            }

            @Override
            public final void onFail(String str) {
                if (PatchProxy.proxy(new Object[] {str}, this, redirect, false, 572).isSupported) {
                    return;
                }

                // Retries right away through the full checkLiveResource path, including its
                // network checks and the failCount limit.
                checkLiveResource();
                failCount++;
            }
        });
    }

    /**
     * Observes isLoadedRes with the activity as lifecycle owner, so the observer follows the
     * activity's lifecycle. Each call registers one more observer.
     */
    public final void observeResourceLoaded() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 578).isSupported) {
            return;
        }
        LiveResourceLoaderHolder.INST.isLoadedRes.observe(activity, loaded -> {
            if (PatchProxy.proxy(new Object[] {loaded}, this, redirect, false, 575).isSupported) {
                return;
            }
            // preload runs on every emission, whether or not resources are loaded.
            PluginResources.LiveResource.preload();
            // A null value counts as not loaded; the null check comes first so the Boolean is
            // never unboxed as null.
            if (loaded != null && loaded) {
                LiveResourceTracker.reportLoadingSuccess();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(2131168521, StartLivePreviewFragment.newInstance());
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, at the cost that the change may be lost if that state is
                // restored.
                transaction.commitAllowingStateLoss();
                return;
            }
            // A not-loaded emission past the retry limit reports the failure, closes any open
            // dialog and finishes the activity instead of loading again.
            if (retryCount > 3) {
                LiveResourceTracker.reportLoadingEnd(5);
                ToastUtils.showToast(2131571720);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.finish();
                return;
            }
            // Starts another load; its result comes back through this same observer, which then
            // runs the checks above again.
            LiveResourceLoaderHolder.INST.loadResources();
            retryCount++;
        });
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 576).isSupported) {
            return;
        }
        activity.setContentView(2131693184);
        LiveService.getInstance().init();
        // keep the screen on
        activity.getWindow().addFlags(128);
        checkLiveResource();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 577).isSupported) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 573).isSupported) {
            return;
        }
        // A dialog is shown only while resources are not loaded and none is already showing, so
        // repeated resumes do not stack dialogs; a dismissed one is replaced by a new dialog.
        if (!LiveResourceLoaderHolder.INST.isLoadedRes()) {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = new LiveDialog.Builder(activity, 2)
                    .setListener(new StartLiveDialogListener(this))
                    .show();
        }
    }
}
