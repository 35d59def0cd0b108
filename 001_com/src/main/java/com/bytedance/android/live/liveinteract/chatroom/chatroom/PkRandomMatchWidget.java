/*
 * Drives the random PK match button in the live toolbar. bindView finds the views and reads the
 * room, anchor flag and live mode from the DataCenter. startCountdown runs two one-second
 * intervals: one updates the countdown text and the other rotates preview avatars. updateState
 * switches the icon, background and tip popup for each match state. The Consumer classes in this
 * package reach back into the package-private fields (countdownSeconds, previewIndex, matchModel,
 * matchDialog, the views), and every Rx subscription is bound through bindAutoDispose to the
 * LifecycleOwner given at construction. bindView must run first, because the other methods rely on
 * the views and context it sets.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.browser.jsbridge.event.JsBridgeEvent;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverter;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkControlPatchHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl;
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialog;
import com.bytedance.android.live.liveinteract.plantform.effect.GiftEffectLoader;
import com.bytedance.android.live.liveinteract.plantform.effect.PkEffectImageLoader;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdk.popup.PopupBase;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class PkRandomMatchWidget implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Asked to close on a click, or on a JsBridgeEvent while the button is visible. It may be
     * null, and every caller checks for that.
     */
    RandomMatchListener listener;
    private Context context;
    private final int type = 1;
    private Animation loadingAnimation;
    private Room room;
    boolean isAnchor;
    private LiveMode liveMode;
    private View redDotView;
    private PopupBase tipPopup;
    /**
     * Scope for every subscription made through bindAutoDispose, and for the gift effects played
     * in playAnimationForState.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Interval subscription that rotates the preview avatars. startCountdown sets it, and hideAll
     * disposes it and sets it to null.
     */
    Disposable timerDisposable;
    /**
     * Interval subscription that advances countdownSeconds; it is set and cleared in the same
     * places as timerDisposable.
     */
    Disposable countdownDisposable;
    /**
     * Seconds elapsed since startCountdown, which resets it to 0; CountdownConsumer increments it.
     * showMatchDialog also hands it to the dialog as the time already waited.
     */
    int countdownSeconds;
    /**
     * Incremented on each PreviewAvatarConsumer tick and taken modulo the preview list size.
     * startCountdown does not reset it, so the rotation continues from wherever the previous match
     * left off.
     */
    int previewIndex;
    View rootView;
    LottieAnimationView animationView;
    HSImageView mainImage;
    HSImageView countdownImage;
    TextView countdownText;
    /**
     * The current match. It is null until startCountdown and again after hideAll, and
     * showMatchDialog treats null as no match in progress.
     */
    LinkAutoMatchModel matchModel;
    /**
     * The dialog most recently created by showMatchDialog; CountdownConsumer updates it only while
     * it is showing.
     */
    PkRandomMatchDialog matchDialog;

    public interface RandomMatchListener {
        void onRequestClose();
    }

    public PkRandomMatchWidget(RandomMatchListener listener, LifecycleOwner lifecycleOwner) {
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Shows the Lottie view with a static image, and does nothing if bindView has not found the
     * view yet.
     */
    public final void setAnimationImage(int resId) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, patchRedirect, false, 10842).isSupported && this.animationView != null) {
            this.animationView.setVisibility(View.VISIBLE);
            this.animationView.setImageResource(resId);
        }
    }

    @Override
    public final void onToolbarEvent(ToolbarCommand toolbarCommand) {
        PatchProxy.proxy(new Object[]{toolbarCommand}, this, patchRedirect, false, 10823);
    }

    /**
     * Converter passed to Rx as(...) that binds a subscription to lifecycleOwner through
     * AutoDispose.bind.
     */
    public final <T> AutoDisposeConverter<T> bindAutoDispose() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10834);
        if (result.isSupported) {
            return (AutoDisposeConverter) result.result;
        }
        return AutoDispose.bind(this.lifecycleOwner);
    }

    @Override
    public final void onClick(View view) {
        // A click asks the listener to close. It then stores the red dot setting's current value
        // as seen, so bindView hides the dot until the setting rises above that value.
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 10835).isSupported) {
            if (this.listener != null) {
                this.listener.onRequestClose();
            }
            // Remember the red dot version the user has seen and hide the dot
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10820).isSupported) {
                int intValue = LiveSettingKeys.LIVE_PK_TOOLBAR_RED_DOT_SETTING.getValue().intValue();
                LivePluginProperties.PK_TOOLBAR_RED_DOT_VERSION.setValue(Integer.valueOf(intValue));
                UIUtils.setViewVisibility(this.redDotView, View.GONE);
            }
        }
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 10828).isSupported) {
            this.rootView = view;
            this.context = view.getContext();
            this.room = (Room) dataCenter.get("data_room");
            // The Boolean is unboxed directly, so a null value here would throw
            // NullPointerException.
            this.isAnchor = ((Boolean) dataCenter.get("data_is_anchor")).booleanValue();
            this.liveMode = (LiveMode) dataCenter.get("data_live_mode");
            this.mainImage = (HSImageView) this.rootView.findViewById(2131169964);
            this.countdownImage = (HSImageView) this.rootView.findViewById(2131169962);
            this.animationView = (LottieAnimationView) this.rootView.findViewById(2131169958);
            this.countdownText = (TextView) this.rootView.findViewById(2131176105);
            // The countdown digits use a font from the app assets, and it is loaded again on each
            // bindView.
            Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/pk_random.ttf");
            this.countdownText.setTypeface(typeface);
            this.redDotView = this.rootView.findViewById(2131177514);
            this.loadingAnimation = AnimationUtils.loadAnimation(view.getContext(), 2130968836);
            this.loadingAnimation.setInterpolator(new LinearInterpolator());
            ((AutoDisposeObservable) EventBus.getInstance().register(JsBridgeEvent.class).as(bindAutoDispose())).subscribe(new EventCloseConsumer(this));
            // Reset the stored PK flags
            if (!PatchProxy.proxy(new Object[0], null, PkControlPatchHolder.changeQuickRedirect, true, 12545).isSupported) {
                LivePluginProperties.PK_RANDOM_TIP_SHOWN.setValue(Boolean.FALSE);
                LivePluginProperties.PK_INVITE_TIP_SHOWN.setValue(Boolean.FALSE);
                LivePluginProperties.PK_TIP_SHOW_TIMES.setValue(Integer.valueOf(0));
                LivePluginProperties.PK_GUIDE_SHOWN.setValue(Boolean.FALSE);
            }
            // The dot appears only when the setting's value is greater than the value onClick last
            // stored.
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10849).isSupported
                    && LiveSettingKeys.LIVE_PK_TOOLBAR_RED_DOT_SETTING.getValue().intValue()
                    > LivePluginProperties.PK_TOOLBAR_RED_DOT_VERSION.getValue().intValue()
                    && this.redDotView != null) {
                UIUtils.setViewVisibility(this.redDotView, View.VISIBLE);
            }
        }
    }

    /**
     * Returns early before bindView, while mainImage is still null. Disposing both subscriptions
     * stops the countdown and the avatar rotation. Clearing matchModel makes showMatchDialog
     * report that no match is running.
     */
    public final void hideAll() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10833).isSupported && this.mainImage != null) {
            if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
                this.timerDisposable.dispose();
                this.timerDisposable = null;
            }
            if (this.countdownDisposable != null && !this.countdownDisposable.isDisposed()) {
                this.countdownDisposable.dispose();
                this.countdownDisposable = null;
            }
            this.countdownImage.setVisibility(View.GONE);
            this.countdownImage.clearAnimation();
            this.matchModel = null;
            this.mainImage.setVisibility(View.GONE);
            this.mainImage.clearAnimation();
            this.countdownText.setVisibility(View.GONE);
            setAnimationImage(2130845576);
        }
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 10822).isSupported) {
            // hideAll stops the timers and resets the views first, then any tip popup still
            // showing is closed.
            hideAll();
            dismissTip();
        }
    }

    public final void dismissTip() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10830).isSupported && this.tipPopup != null && this.tipPopup.isShowing()) {
            this.tipPopup.dismiss();
        }
    }

    /**
     * Acts only for the anchor: state 1 plays the matching animation, state 2 the matched one, and
     * any other state returns the view to the default image.
     */
    public final void playAnimationForState(int state) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, patchRedirect, false, 10829).isSupported && this.isAnchor) {
            if (state == 1) {
                GiftEffectLoader.playGiftEffect(LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().randomMatchingAnimId, this.animationView, this.lifecycleOwner);
            } else if (state == 2) {
                GiftEffectLoader.playGiftEffect(LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().randomMatchedAnimId, this.animationView, this.lifecycleOwner);
            } else {
                this.animationView.clearAnimation();
                setAnimationImage(2130845576);
            }
        }
    }

    /**
     * Returns the button to idle: the Lottie view goes back to the default image, and the match
     * background is cleared and hidden.
     */
    public final void resetAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10832).isSupported && this.rootView != null) {
            LottieAnimationView lottieAnimationView = this.animationView;
            if (lottieAnimationView != null) {
                lottieAnimationView.clearAnimation();
            }
            this.animationView.setVisibility(View.VISIBLE);
            setAnimationImage(2130845576);
            this.mainImage.setController(null);
            this.mainImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the dialog it creates in either case. Without a current match it shows a toast and
     * never displays the dialog. Otherwise the dialog starts from the model and the seconds
     * already waited, and CountdownConsumer keeps that count current while the dialog is showing.
     */
    public final LiveDialogFragment showMatchDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10843);
        if (result.isSupported) {
            return (LiveDialogFragment) result.result;
        }
        this.matchDialog = new PkRandomMatchDialog();
        if (this.matchModel == null) {
            ToastUtils.showToast(2131571482);
            return this.matchDialog;
        }
        this.matchDialog = new PkRandomMatchDialog();
        PkRandomMatchDialog pkRandomMatchDialog = this.matchDialog;
        pkRandomMatchDialog.matchModel = this.matchModel;
        pkRandomMatchDialog.waitedSeconds = this.countdownSeconds;
        // Needs a FragmentActivity from the context that bindView stored.
        pkRandomMatchDialog.show(ActivityUtils.getFragmentActivity(this.context).getSupportFragmentManager(), "PkRandomMatchDialog");
        return this.matchDialog;
    }

    /**
     * A random match has started with {@code model}: the button counts its expected wait down each
     * second (CountdownConsumer, which the match dialog follows) and shows the preview anchors in
     * turn (PreviewAvatarConsumer). hideAll stops both.
     */
    public final void startCountdown(LinkAutoMatchModel model) {
        if (this.rootView == null || model == null) {
            return;
        }
        // hideAll disposes any previous intervals, so two countdowns never tick at once. It also
        // sets matchModel to null, which is why the model is stored after this call.
        hideAll();
        this.matchModel = model;
        this.countdownSeconds = 0;
        this.countdownText.setVisibility(View.VISIBLE);
        // The full expected time shows at once; the first tick, a second later, shows one less.
        this.countdownText.setText(String.valueOf(model.getExpectTime()));
        this.countdownDisposable = ((AutoDisposeObservable) Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindAutoDispose())).subscribe(new CountdownConsumer(this));
        this.timerDisposable = ((AutoDisposeObservable) Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindAutoDispose())).subscribe(new PreviewAvatarConsumer(this, model));
    }

    public final void setViewAlpha(float alpha) {
        if (!PatchProxy.proxy(new Object[]{Float.valueOf(alpha)}, this, patchRedirect, false, 10825).isSupported && this.rootView != null) {
            this.rootView.setAlpha(alpha);
        }
    }

    // Updates the toolbar icon for the given match state; the tip is hidden again after five seconds
    public final void updateState(int state) {
        // Nothing happens unless the new PK flow setting is on, the cross-room PK state is not
        // PENAL (it counts as DISABLED when unset), and bindView has run.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, patchRedirect, false, 10831).isSupported && LiveSettingKeys.LIVE_PK_NEW_FLOW_EANBLE.getValue().booleanValue() && LinkCrossRoomDataHolder.inst().get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED) != LinkCrossRoomDataHolder.PkState.PENAL && this.rootView != null) {
            // States 0 and 4 both reset the animation, and only 0 also closes the tip. A state not
            // listed here, such as 3, changes nothing but still schedules the five-second tip
            // hide.
            if (state == 0) {
                dismissTip();
                resetAnimation();
            } else if (state == 1) {
                dismissTip();
                // The tip is shown only when PkInviteControl.checkDailyLimit allows it for this
                // state.
                if (PkInviteControl.checkDailyLimit(1)) {
                    showTip(ResourceUtils.getAppString(2131570888));
                }
                this.mainImage.setVisibility(View.VISIBLE);
                PkEffectImageLoader.loadImage(this.mainImage, LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().randomMatchBgId);
                // The matched user's avatar replaces the Lottie content, with a placeholder while
                // it loads. This is skipped when there is no user or no thumbnail.
                User user = LinkCrossRoomDataHolder.inst().matchedUser;
                if (user != null && user.getAvatarThumb() != null) {
                    ImageLoader.loadImageWithPlaceholder(this.animationView, user.getAvatarThumb(), 2130845487);
                }
            } else if (state == 2) {
                dismissTip();
                if (PkInviteControl.checkDailyLimit(2)) {
                    showTip(ResourceUtils.getAppString(2131570870));
                }
            } else if (state == 4) {
                resetAnimation();
            } else if (state == 5) {
                // State 5 also ends any automatic match still running before it clears the
                // background and switches the icon.
                if (AutoMatchManager.getInstance().isMatching()) {
                    AutoMatchManager.getInstance().stopMatching();
                }
                this.mainImage.setController(null);
                this.mainImage.setVisibility(View.GONE);
                setAnimationImage(2130844905);
            }
            ((AutoDisposeSingle) Single.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindAutoDispose())).subscribe(new TipHideConsumer(this));
        }
    }

    /**
     * Only one tip exists at a time: any current popup is closed and replaced. The popup is
     * anchored to rootView. The arrow's left margin is set to the button's horizontal centre,
     * rootView.getX() plus half its width; for example, x 200 and width 80 give 240.
     */
    void showTip(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 10827).isSupported) {
            dismissTip();
            View inflate = LayoutInflater.from(this.context).inflate(2131693735, null);
            TextView textView = (TextView) inflate.findViewById(2131176349);
            View arrowView = inflate.findViewById(2131169863);
            textView.setText(text);
            this.tipPopup = Popup.create(this.context).setContentView(inflate).setOutsideTouchable(true).build();
            this.tipPopup.showAtAnchor(this.rootView, 1, 0, ResourceUtils.dp2px(1.0f), ResourceUtils.dp2px(-4.0f));
            UIUtils.updateLayoutMargin(arrowView, (int) (this.rootView.getX() + this.rootView.getWidth() / 2), -3, -3, -3);
        }
    }
}
