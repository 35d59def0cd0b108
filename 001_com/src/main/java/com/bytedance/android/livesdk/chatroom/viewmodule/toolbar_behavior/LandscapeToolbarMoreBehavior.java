/*
 * Drives the landscape "more" toolbar button. onLoad binds the anchor and Lottie views and
 * subscribes to SessionStats and three DataCenter keys; onUnload removes those subscriptions. The
 * key "cmd_apply_tips" shows an apply popup under the button that closes itself after five
 * seconds. The interact-more flag, together with the SessionStats value, decides whether the
 * button shows a static icon or an animation downloaded as an asset. A request counter makes late
 * downloads drop their results, so only the most recent request can play.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.ui.TopMoreDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarReporter;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class LandscapeToolbarMoreBehavior extends AbsToolbarMoreBehavior {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until onLoad finds it; the SessionStats observer checks it before touching the
     * animation.
     */
    public LottieAnimationView animationView;
    public Disposable animationDisposable;
    private View anchorView;
    private Popup applyPopup;
    /**
     * Registered in onLoad and removed in onUnload; each SessionStats value change re-runs
     * updateAnimation.
     */
    private Observer2<Integer> assetChangeObserver = new Observer2<Integer>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onChanged2(Integer num) {
            if (!PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 25589).isSupported && LandscapeToolbarMoreBehavior.this.animationView != null) {
                LandscapeToolbarMoreBehavior.this.updateAnimation(num);
            }
        }
    };
    /**
     * Five-second timer for the apply popup; it is replaced on every "cmd_apply_tips" and disposed
     * in onUnload.
     */
    private Disposable dismissTimer;
    /**
     * Generation counter for downloads. Example: a download starts with request 1, then the value
     * changes to 0 and the counter becomes 2; when download 1 succeeds, 1 != 2, so nothing plays.
     */
    private int animationRequest;
    /**
     * Popup offsets in dp, converted with dp2px only when the popup is shown.
     */
    private float popupOffsetX = 2.0f;
    private float popupOffsetY = 5.0f;
    /**
     * Optional; when present it runs before the superclass click handling.
     */
    private View.OnClickListener clickListener;

    @Override
    public void onChanged(Object obj) {
        // Generic observer entry from DataCenter; the value is cast to KVData and routed to
        // onKVDataChanged.
        onKVDataChanged((KVData) obj);
    }

    public LandscapeToolbarMoreBehavior(Context context, DataCenter dataCenter, View.OnClickListener onClickListener) {
        // moreButtons and dataCenter come from the superclass constructor, so the dialog can only
        // be built after super returns.
        super(context, dataCenter);
        this.clickListener = onClickListener;
        this.moreDialog = new TopMoreDialog(context, this.moreButtons, this.dataCenter);
        this.moreDialog.setOnDismissListener(ToolbarDismissListener.INSTANCE);
    }

    @Override
    public final void onUnload(View view, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 25599).isSupported) {
            super.onUnload(view, dataCenter);
            SessionStats.getInstance().removeObserver(this.assetChangeObserver);
            this.dataCenter.removeObserver(this);
            if (this.dismissTimer != null && !this.dismissTimer.isDisposed()) {
                this.dismissTimer.dispose();
            }
            dismissApplyPopup();
        }
    }

    @Override
    public final void onCommand(ToolbarCommand command) {
        if (!PatchProxy.proxy(new Object[]{command}, this, patchRedirect, false, 25604).isSupported) {
            // The superclass handles the command first; a RedDotVisibilityCommand then also
            // re-evaluates the red dot.
            super.onCommand(command);
            if (command instanceof RedDotVisibilityCommand) {
                updateRedDotVisibility();
            }
        }
    }

    @Override
    public final void onKVDataChanged(KVData kvData) {
        if (!PatchProxy.proxy(new Object[]{kvData}, this, patchRedirect, false, 25603).isSupported) {
            // The superclass sees every change first, and a null KVData stops after that.
            super.onKVDataChanged(kvData);
            if (kvData != null) {
                String key = kvData.getKey();
                switch (key) {
                    case "cmd_apply_tips":
                        // The popup block has its own patch hook; when a patch claims it, the
                        // timer below is still restarted.
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25605).isSupported) {
                            HashMap hashMap = new HashMap();
                            EventTracker.getInstance().sendLog("livesdk_guest_connection_guide_show", hashMap, new Object[]{ReportBuilder.class, Room.class});
                            // Closes any popup that is still open, so repeated tips never stack
                            // two popups.
                            dismissApplyPopup();
                            View popupView = LayoutInflater.from(this.animationView.getContext()).inflate(2131693733, null);
                            ((TextView) popupView.findViewById(2131165659)).setOnClickListener(new LandscapeToolbarMoreBehavior$3(this));
                            this.applyPopup = Popup.create(this.animationView.getContext()).setContentView(popupView).setOutsideTouchable(true).apply();
                            this.applyPopup.showAtAnchorView(this.anchorView, 1, 0, ResourceUtils.dp2px(this.popupOffsetX), ResourceUtils.dp2px(this.popupOffsetY));
                            // Reports back through DataCenter that the popup was shown.
                            this.dataCenter.put("cmd_send_show_apply_popup_success", Boolean.valueOf(true));
                        }
                        // Dropping the old timer means only the latest popup's five seconds count;
                        // an earlier timer cannot close a newer popup early.
                        if (this.dismissTimer != null) {
                            this.dismissTimer.dispose();
                        }
                        // After five seconds the timer consumer runs on the main thread; timer
                        // errors go to NoOpConsumer.
                        this.dismissTimer = Single.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new LandscapeToolbarTimerConsumer(this), NoOpConsumer.INSTANCE);
                        return;
                    case "cmd_dismiss_apply_popup":
                        dismissApplyPopup();
                        return;
                    case "data_more_dialog_is_show_interact_more":
                        // The flag changed, so the icon is redrawn with the current SessionStats
                        // value.
                        updateAnimation(SessionStats.getInstance().value);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /** The apply popup's five-second timer ended ({@link LandscapeToolbarTimerConsumer}): the popup closes. */
    public final void onTimerFinished() {
        dismissApplyPopup();
    }

    public final void dismissApplyPopup() {
        // Does nothing when no popup exists or it is already closed, so repeated calls are
        // harmless.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25607).isSupported && this.applyPopup != null && this.applyPopup.isShowing()) {
            this.applyPopup.dismiss();
        }
    }

    @Override
    public final void onLoad(View view, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 25597).isSupported) {
            super.onLoad(view, dataCenter);
            // The root view is kept as the anchor the apply popup is shown against.
            this.anchorView = view;
            this.animationView = (LottieAnimationView) view.findViewById(2131171687);
            SessionStats.getInstance().addObserver(this.assetChangeObserver);
            // These observers are registered after super.onLoad, and their keys match the cases
            // handled in onKVDataChanged.
            this.dataCenter.observe("cmd_apply_tips", this);
            this.dataCenter.observe("cmd_dismiss_apply_popup", this);
            this.dataCenter.observe("data_more_dialog_is_show_interact_more", this);
        }
    }

    @Override
    public final void updateRedDotVisibility() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25596).isSupported) {
            // The anchor flag defaults to false when DataCenter has no value.
            boolean booleanValue = this.dataCenter.get("data_is_anchor", Boolean.valueOf(false)).booleanValue();
            // The first button that reports a red dot shows it (0) and stops the scan; if none
            // does, including when there are no buttons, it gets 8.
            for (ToolbarButton button : getButtons()) {
                if (ToolbarReporter.getInstance().hasRedDot(ToolbarItem.fromButton(button), this.dataCenter, booleanValue)) {
                    setRedDotVisibility(0);
                    return;
                }
            }
            setRedDotVisibility(8);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25602).isSupported) {
            // The external listener runs first, then the superclass's own click handling.
            if (this.clickListener != null) {
                this.clickListener.onClick(view);
            }
            super.onClick(view);
        }
    }

    /**
     * Cancels any running load, bumps the counter, and asks the gift assets manager to download
     * assetId. On success, and only while no newer request exists, the JSON file at the returned
     * path is read on the io scheduler and applied on the main thread, bound to the lifecycle
     * owner. Download failures are ignored, leaving whatever is currently shown.
     */
    private void playGiftAnimation(long assetId, LottieAnimationView lottieAnimationView, LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{new Long(assetId), lottieAnimationView, lifecycleOwner}, this, patchRedirect, false, 25606).isSupported) {
            if (this.animationDisposable != null) {
                this.animationDisposable.dispose();
            }
            // The captured value lets the callback tell whether a newer request has replaced it.
            final int request = ++this.animationRequest;
            AssetsDownloadListener listener = new AssetsDownloadListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(long id, String path) {
                    if (!PatchProxy.proxy(new Object[]{new Long(id), path}, this, patchRedirect, false, 25592).isSupported && request == LandscapeToolbarMoreBehavior.this.animationRequest) {
                        LandscapeToolbarMoreBehavior.this.animationDisposable = ((AutoDisposeSingle) Single.create(new LandscapeJsonFileSubscriber(path)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.bind(lifecycleOwner))).subscribe(new LotteryAnimationConsumer(lottieAnimationView), NoOpConsumer.INSTANCE);
                    }
                }

                @Override
                public final void onFailure(Throwable th) {
                }
            };
            ServiceManager.getService(IGiftService.class).getAssetsManager().download(assetId, listener, 2);
        }
    }

    /**
     * When the interact-more flag is false, the static icon with no background is shown whatever
     * the value is. Value 1 plays the guest-apply animation and value 2 the guest-link one, both
     * over the highlight background. Any other value cancels the current load and returns to the
     * static icon.
     */
    public final void updateAnimation(Integer num) {
        LottieAnimationView lottieAnimationView;
        if (!PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 25598).isSupported) {
            if (!this.dataCenter.get("data_more_dialog_is_show_interact_more", Boolean.valueOf(false)).booleanValue()) {
                this.animationView.setBackgroundResource(0);
                this.animationView.setImageResource(2130844948);
                return;
            }
            if (num.intValue() == 1) {
                long assetId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().guestApplyAnimId;
                lottieAnimationView = this.animationView;
                // The view's context is cast to FragmentActivity and serves as the lifecycle
                // owner, so the animation subscription ends with the activity.
                playGiftAnimation(assetId, lottieAnimationView, (FragmentActivity) lottieAnimationView.getContext());
                this.animationView.setBackgroundResource(2130844250);
            } else if (num.intValue() == 2) {
                long assetId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().guestLinkAnimId;
                lottieAnimationView = this.animationView;
                playGiftAnimation(assetId, lottieAnimationView, (FragmentActivity) lottieAnimationView.getContext());
                this.animationView.setBackgroundResource(2130844250);
            } else {
                if (this.animationDisposable != null) {
                    this.animationDisposable.dispose();
                }
                // Bumping the counter makes a download still in flight drop its result when it
                // arrives.
                this.animationRequest++;
                this.animationView.clearAnimation();
                this.animationView.setBackgroundResource(0);
                this.animationView.setImageResource(2130844948);
            }
        }
    }
}
