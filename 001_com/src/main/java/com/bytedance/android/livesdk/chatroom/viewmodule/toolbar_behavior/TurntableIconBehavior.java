/*
 * Drives a turntable toolbar button that can show a bonus image and count bubble for a limited
 * time. createIconView adds the bubble to a RelativeLayout container and hides it.
 * setTurntableInfo stores a message and calls showBonusIcon, which swaps the icon, sets the count
 * text, plays a scale animation and starts a timer of the message's duration in seconds. That
 * timer ends in TurntableHideConsumer and hideIcon. refreshIcon chooses between the bonus and the
 * default icon through hasValidBonus, onViewDetached disposes the timer, and icon shows and clicks
 * are logged with the current bonus fields.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.TextFormatUtils;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.log.LiveLogger;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.message.model.ImageStickerMessage;
import com.bytedance.android.livesdk.user.LoginFeature;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TurntableIconBehavior extends AbsTurntableBehavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is null until setTurntableInfo is called; every read of it goes through
     * hasValidBonus first.
     */
    private ImageStickerMessage turntableInfo;
    /**
     * The bonus bubble inside the container; it is assigned only when createIconView finds a
     * RelativeLayout, and showBonusIcon both shows and scales it.
     */
    View iconView;
    private TextView bonusCountView;
    /**
     * At most one bonus timer is live at a time: showBonusIcon disposes the previous one before
     * storing a new one, and onViewDetached disposes it.
     */
    Disposable timerDisposable;
    /**
     * The turntable button's popups and bonus count that the TurnTable* timer consumers close and
     * clear; this button's bonus timer ends with TurntableHideConsumer, and nothing opens them.
     */
    PopupWindow guidePopup, turntablePopup;
    long bonusValue;

    public TurntableIconBehavior(ToolbarButton marketType) {
        super(marketType);
    }

    @Override
    public final void createIconView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26009).isSupported) {
            super.createIconView();
            // The second guard wraps a separate redirectable step, adding the bubble, after the
            // base class has created its icon view.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26021).isSupported) {
                View view = LayoutInflater.from(containerView.getContext()).inflate(2131693794, null);
                // For any other container type nothing is added, and iconView and bonusCountView
                // stay null.
                if (containerView instanceof RelativeLayout) {
                    // The value -2 is WRAP_CONTENT for both dimensions. Rule 14 is
                    // CENTER_HORIZONTAL and rule 8 is ALIGN_BOTTOM, here relative to a sibling
                    // view id in the container.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams.addRule(14);
                    layoutParams.addRule(8, 2131167533);
                    RelativeLayout parentLayout = (RelativeLayout)containerView;
                    parentLayout.addView(view, layoutParams);
                    iconView = view.findViewById(2131166403);
                    bonusCountView = (TextView)view.findViewById(2131166404);
                    // The bubble starts hidden, and only showBonusIcon makes it visible.
                    UIUtils.setViewVisibility(iconView, View.GONE);
                }

            }
        }
    }

    @Override
    public final void onViewAttached(View toolbarView, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{toolbarView, dataCenter}, this, changeQuickRedirect, false, 26016).isSupported) {
            super.onViewAttached(toolbarView, dataCenter);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26014).isSupported) {
                // The show event is logged after the base attach on every attach, with whatever
                // bonus the current message holds.
                this.sendIconEvent("livesdk_turntable_icon_show");
            }
        }
    }

    @Override
    public final void onViewDetached(View toolbarView, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{toolbarView, dataCenter}, this, changeQuickRedirect, false, 26011).isSupported) {
            super.onViewDetached(toolbarView, dataCenter);
            // Disposing stops hideIcon from running after detach. turntableInfo is kept, so after
            // a later attach, refreshIcon can show the bonus again with a new timer for the full
            // duration.
            if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
                this.timerDisposable.dispose();
            }

        }
    }

    @Override
    public final void refreshIcon() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26015).isSupported) {
            // A valid bonus replays the animation and restarts the timer at the full duration,
            // rather than resuming the time that was left.
            if (this.hasValidBonus()) {
                this.showBonusIcon();
            } else {
                this.updateIcon(toolbarButton.defaultIcon);
            }
        }
    }

    private void sendIconEvent(String eventName) {
        if (!PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 26019).isSupported) {
            Map params = new HashMap();
            params.put("action_type", "click");
            // When hasValidBonus is false both bonus fields are logged as "0"; otherwise the
            // message's bonusFlag and bonusCount are logged as strings.
            params.put("is_bonus", this.hasValidBonus() ? String.valueOf(this.turntableInfo.bonusFlag) : "0");
            params.put("bonus_probability", this.hasValidBonus() ? String.valueOf(this.turntableInfo.bonusCount) : "0");
            LiveLogger.getInstance().sendLog(eventName, params, new Object[]{Room.class, ReportBuilder.class});
        }
    }

    @Override
    public final void onIconClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26010).isSupported) {
            this.sendIconEvent("livesdk_turntable_icon_click");
        }
    }

    @Override
    public final void onClick(View toolbarView) {
        if (!PatchProxy.proxy(new Object[]{toolbarView}, this, changeQuickRedirect, false, 26012).isSupported) {
            // If the host's user service reports that login intercepts the TURNTABLE feature, the
            // base click handling is skipped entirely.
            if (!TTLiveSDKContext.getHostService().user().isInterceptedByLogin(LoginFeature.TURNTABLE)) {
                super.onClick(toolbarView);
            }
        }
    }

    public final void setTurntableInfo(ImageStickerMessage turntableInfo) {
        if (!PatchProxy.proxy(new Object[]{turntableInfo}, this, changeQuickRedirect, false, 26020).isSupported) {
            this.turntableInfo = turntableInfo;
            // An invalid message is still stored, but showBonusIcon then returns without changes,
            // so the current icon and any running timer stay as they were.
            this.showBonusIcon();
        }
    }

    private boolean hasValidBonus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26017);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // A bonus counts as valid only when the message, its image and a non-empty URL list
            // exist and duration is positive. For example, a duration of 0 makes this false, so
            // refreshIcon shows the default icon.
            return this.turntableInfo != null && this.turntableInfo.image != null && this.turntableInfo.image.getUrls() != null && !this.turntableInfo.image.getUrls().isEmpty() && this.turntableInfo.duration > 0L;
        }
    }

    private void showBonusIcon() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26018).isSupported) {
            if (this.hasValidBonus()) {
                // If the container is not yet created or the icon is disabled, the method returns
                // silently: no icon swap happens and no timer starts.
                if (this.containerView != null) {
                    if (!this.iconEnabled) {
                        return;
                    }

                    this.updateIcon(this.turntableInfo.image);
                    if (this.bonusCountView != null) {
                        // The count text is built by filling the message's bonusCount into a
                        // formatted app string.
                        this.bonusCountView.setText(TextFormatUtils.format(ResourceUtils.getAppString(2131572484), String.valueOf(this.turntableInfo.bonusCount)));
                    }
                    UIUtils.setViewVisibility(this.iconView, View.VISIBLE);
                    // All three animators start together. The bubble grows horizontally from zero
                    // over 480ms, while the toolbar icon scales in both axes from 0 to 1, then
                    // dips to 0.64 and back twice, over 2400ms.
                    ObjectAnimator bubbleAnimator = ObjectAnimator.ofFloat(this.iconView, "scaleX", new float[]{0.0F, 1.0F}).setDuration(480L);
                    ObjectAnimator iconScaleXAnimator = ObjectAnimator.ofFloat(this.toolbarIconView, "scaleX", new float[]{0.0F, 1.0F, 0.64F, 1.0F, 0.64F, 1.0F}).setDuration(2400L);
                    ObjectAnimator iconScaleYAnimator = ObjectAnimator.ofFloat(this.toolbarIconView, "scaleY", new float[]{0.0F, 1.0F, 0.64F, 1.0F, 0.64F, 1.0F}).setDuration(2400L);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(new Animator[]{bubbleAnimator, iconScaleXAnimator, iconScaleYAnimator});
                    animatorSet.start();
                    // Without this disposal an older timer would still fire and hide a newer bonus
                    // early. For example, a 10-second bonus at t=0 followed by another 10-second
                    // bonus at t=5 would be hidden at t=10 instead of t=15.
                    if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
                        this.timerDisposable.dispose();
                    }

                    // Restore the default icon once the bonus duration (in seconds) has elapsed
                    this.timerDisposable = Observable.timer(this.turntableInfo.duration, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new TurntableHideConsumer(this), RxUtils.getErrorConsumer());
                }
            }
        }
    }

    final void hideIcon(Long time) throws Exception {
        if (!PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 26013).isSupported) {
            // turntableInfo is left in place, so a later refreshIcon shows the bonus again while
            // the message stays valid.
            this.updateIcon(toolbarButton.defaultIcon);
            UIUtils.setViewVisibility(this.iconView, View.GONE);
        }
    }
}
