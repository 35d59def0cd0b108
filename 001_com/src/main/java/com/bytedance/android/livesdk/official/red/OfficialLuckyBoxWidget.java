/*
 * Drives a floating lucky-box entry in a live room from the state held by
 * OfficialLuckyBoxPresenter, which is bound to this widget in onLoad. refresh reads
 * presenter.pendingState, keeps the short-term indicator icon in step, and picks a look: the open
 * prompt for a rushed or finished box, a one-time entry animation, or updateBoxState, which
 * subscribes to the rush or open countdown. The animating flag holds back updateBoxState and the
 * pulse until the last entry animator ends, and that handler calls updateBoxState itself. Clicks
 * log an event and open LuckyBoxDialog or the login flow; onUnload tears everything down and
 * resets stored geometry.
 */
package com.bytedance.android.livesdk.official.red;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventPageInfo;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIcon;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIconHelper;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OfficialLuckyBoxWidget extends LiveRecyclableWidget
        implements DialogInterface.OnDismissListener, View.OnClickListener, OfficialLuckyBoxPresenter.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Animators of the entry animation, in play order: slideInAnimator moves the enlarged box in,
     * slideOutSet shrinks it back into place, then scaleAnimator widens the amount text from zero.
     * Each is replaced on every run and ended through cancelAnimator.
     */
    public AnimatorSet slideOutSet;
    public ObjectAnimator scaleAnimator;
    /**
     * Container margins captured before the entry animation overrides them with fixed dp values; 0
     * means not captured, and the final animation handler restores them only when both are
     * non-zero.
     */
    public int originalLeftMargin;
    public int originalTopMargin;
    /**
     * True from the start of the entry animation until scaleAnimator ends or onUnload runs; while
     * set, refresh leaves updateBoxState to that last handler and playPulseAnimation does nothing.
     */
    public boolean animating;
    public OfficialLuckyBoxPresenter presenter;
    public OfficialFontTextView amountText;
    public OfficialFontTextView numberText;
    public ObjectAnimator slideInAnimator;
    /**
     * Container position from before the first entry animation, the target the shrink stage
     * translates back to; 0 on either axis counts as not captured, so refresh captures it again.
     */
    public float originalX;
    public float originalY;
    View envelopeView;
    private View backgroundView;
    private AnimatorSet pulseAnimatorSet;
    private LuckyBoxDialog dialog;
    /**
     * boxDisposable holds the rush countdown subscription, countDisposable the open countdown and
     * userDisposable the login flow; onUnload disposes all three, and refresh, showLockedState and
     * showOpenPrompt also dispose the first two.
     */
    private Disposable boxDisposable;
    private Disposable countDisposable;
    private Disposable userDisposable;
    private boolean isAnchor;
    /**
     * Set when a box of type 1 goes through the normal branch of refresh; while set, showRushState
     * answers a type-1 box with a toast instead of the dialog. showOpenPrompt and onUnload clear
     * it.
     */
    private boolean isSpecialBox;
    /**
     * Non-null when the room provides a short-term indicator manager; the content view is then
     * detached from its layout parent in onLoad and registered with the manager as indicatorItem.
     */
    private IndicatorController indicatorManager;
    private ShortTermIcon indicatorItem;

    /**
     * Tolerates null, so it can be called on subscriptions that were never made.
     */
    private void cancelDisposable(Disposable disposable) {
        if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 36112).isSupported && disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Shows only the background view with the locked background, hides text and envelope, and
     * stops both countdowns; updateBoxState may start the open countdown again right after.
     */
    private void showLockedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36120).isSupported) {
            return;
        }
        this.numberText.setVisibility(View.GONE);
        this.backgroundView.setBackgroundResource(2130844971);
        this.backgroundView.setVisibility(View.VISIBLE);
        this.envelopeView.setVisibility(View.GONE);
        this.amountText.setVisibility(View.GONE);
        this.cancelDisposable(this.boxDisposable);
        this.cancelDisposable(this.countDisposable);
    }

    /**
     * Gives the same look as the rushed and finished cases in refresh: background plus the fixed
     * prompt text in amountText. Clearing isSpecialBox lets a later tap on a type-1 box open the
     * dialog again.
     */
    private void showOpenPrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36119).isSupported) {
            return;
        }
        this.isSpecialBox = false;
        this.numberText.setVisibility(View.GONE);
        this.amountText.setText(2131572480);
        this.backgroundView.setVisibility(View.VISIBLE);
        this.envelopeView.setVisibility(View.GONE);
        this.amountText.setVisibility(View.VISIBLE);
        this.backgroundView.setBackgroundResource(2130844973);
        this.cancelDisposable(this.boxDisposable);
        this.cancelDisposable(this.countDisposable);
    }

    /**
     * Runs only when no entry animation is playing. The set is built once from an animator
     * resource and a clone of it that starts 1000 ms after the first ends, both on the same child
     * view, and is reused on later calls; cancelAnimator first ends any previous run so start
     * restarts it cleanly.
     */
    private void playPulseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36128).isSupported) {
            return;
        }
        if (this.animating) {
            return;
        }
        View view = this.contentView.findViewById(2131166025);
        this.cancelAnimator(this.pulseAnimatorSet);
        if (this.pulseAnimatorSet == null) {
            this.pulseAnimatorSet = new AnimatorSet();
            Animator animator = AnimatorInflater.loadAnimator(this.context, 2131034129);
            Animator animator2 = animator.clone();
            animator.setTarget(view);
            animator2.setTarget(view);
            animator2.setStartDelay(1000);
            this.pulseAnimatorSet.playSequentially(animator, animator2);
        }
        this.pulseAnimatorSet.start();
    }

    /**
     * Re-renders the box from presenter.pendingState. Both countdown subscriptions and the pulse
     * are stopped first, so repeated refreshes never leave two subscriptions writing into
     * amountText.
     */
    @Override
    public final void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36130).isSupported) {
            return;
        }
        this.cancelDisposable(this.boxDisposable);
        this.cancelDisposable(this.countDisposable);
        this.cancelAnimator(this.pulseAnimatorSet);
        OfficialLuckyBoxPresenter.RedEnvelopeState state = this.presenter.pendingState;
        // A null state and a state without a message both count as no box.
        FollowMessage followMessage = state == null ? null : state.message;
        IndicatorController indicatorController = this.indicatorManager;
        // Keeps exactly one indicator icon while a message exists: it is added on the first
        // refresh with a message and removed on the first without one; the null check on
        // indicatorItem prevents adding it twice.
        if (indicatorController != null) {
            if (followMessage == null) {
                ShortTermIcon shortTermIcon = this.indicatorItem;
                if (shortTermIcon != null) {
                    indicatorController.removeIcon(shortTermIcon);
                    this.indicatorItem = null;
                }
            } else if (this.indicatorItem == null) {
                this.indicatorItem = new ShortTermIcon(InteractElements.LuckyBoxType.OfficialInteractiveLuckyBox.typeId, this.contentView);
                this.indicatorManager.addIcon(this.indicatorItem);
            }
        }
        // With no box the widget is hidden; the subscriptions and pulse were already stopped
        // above.
        if (followMessage == null) {
            this.contentView.setVisibility(View.GONE);
            return;
        }
        this.contentView.setVisibility(View.VISIBLE);
        // A box whose id maps to true here is shown as the open prompt; a missing key or a stored
        // false falls through to the other checks.
        Map<Long, Boolean> map = LivePluginProperties.OFFICIAL_LUCKY_BOX_RUSHED.getValue();
        if (map.size() > 0 && map.get(followMessage.boxId) != null && map.get(followMessage.boxId).booleanValue()) {
            this.numberText.setVisibility(View.GONE);
            this.envelopeView.setVisibility(View.GONE);
            this.backgroundView.setVisibility(View.VISIBLE);
            this.backgroundView.setBackgroundResource(2130844973);
            this.amountText.setVisibility(View.VISIBLE);
            this.amountText.setText(2131572480);
        } else if (followMessage.status == 1 || followMessage.result != null) {
            this.numberText.setVisibility(View.GONE);
            this.envelopeView.setVisibility(View.GONE);
            this.backgroundView.setVisibility(View.VISIBLE);
            this.amountText.setVisibility(View.VISIBLE);
            this.backgroundView.setBackgroundResource(2130844973);
            this.amountText.setText(2131572480);
        } else {
            // boxType 1 marks isSpecialBox, which only showOpenPrompt or onUnload clears.
            if (followMessage.boxType == 1) {
                this.isSpecialBox = true;
            }
            // The entry animation plays once per message: animated is set on the message before
            // any animator starts, so a refresh during the animation falls through to the check
            // below instead of restarting it.
            if (!followMessage.animated) {
                // Entry animation: show the box enlarged, slide it in, shrink it back to its place, then reveal the amount text.
                if (!PatchProxy.proxy(new Object[]{followMessage}, this, changeQuickRedirect, false, 36116)
                        .isSupported) {
                    this.animating = true;
                    // Captures the resting geometry only if it is not already held, so a new
                    // message arriving mid-animation never records the enlarged position as the
                    // original.
                    if (this.originalX == 0.0f || this.originalY == 0.0f) {
                        this.originalX = this.containerView.getX();
                        this.originalY = this.containerView.getY();
                        // The cast assumes the container's parent uses MarginLayoutParams;
                        // otherwise it throws ClassCastException.
                        ViewGroup.MarginLayoutParams originalParams = (ViewGroup.MarginLayoutParams) this.containerView.getLayoutParams();
                        this.originalLeftMargin = originalParams.leftMargin;
                        this.originalTopMargin = originalParams.topMargin;
                    }
                    followMessage.animated = true;
                    // Ends any earlier run; cancelAnimator strips listeners first, so the old
                    // chain cannot go on to its next stage.
                    this.cancelAnimator(this.slideInAnimator);
                    this.cancelAnimator(this.slideOutSet);
                    this.cancelAnimator(this.scaleAnimator);
                    this.envelopeView.setVisibility(View.VISIBLE);
                    this.envelopeView.setBackgroundResource(2130844973);
                    this.backgroundView.setVisibility(View.GONE);
                    this.amountText.setVisibility(View.GONE);
                    this.numberText.setVisibility(View.VISIBLE);
                    // Without countInfo the number text keeps whatever it showed before.
                    if (followMessage.countInfo != null) {
                        this.numberText.setTextWithNumber(followMessage.countInfo.count);
                    }
                    // Moves the container to fixed 74 dp top and 30 dp left margins and enlarges
                    // it about 2.14 by 2.16 times, with translation cleared so the slide starts
                    // from a known 0.
                    ViewGroup.MarginLayoutParams enlargedParams = (ViewGroup.MarginLayoutParams) this.containerView.getLayoutParams();
                    enlargedParams.topMargin = ResourceUtils.dp2px(74.0f);
                    enlargedParams.leftMargin = ResourceUtils.dp2px(30.0f);
                    this.containerView.setLayoutParams(enlargedParams);
                    this.containerView.setScaleX(2.142857f);
                    this.containerView.setScaleY(2.162162f);
                    this.containerView.setTranslationY(0.0f);
                    this.containerView.setTranslationX(0.0f);
                    // Slides in horizontally from 137 px left of the new position to translation 0
                    // in 330 ms; getTranslationX() is 0 here because of the reset above.
                    ObjectAnimator slideIn = ObjectAnimator.ofFloat(this.containerView, "translationX", new float[]{-137.0f, this.containerView.getTranslationX()});
                    this.slideInAnimator = slideIn;
                    slideIn.setDuration(330);
                    this.slideInAnimator.addListener(new Animator.AnimatorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void onAnimationCancel(Animator animator) {
                        }

                        public final void onAnimationRepeat(Animator animator) {
                        }

                        public final void onAnimationStart(Animator animator) {
                        }

                        // Removes its own listeners so this handler runs once, then chains the
                        // next stage: it moves back by the offset between the captured and current
                        // position while scaling back to 1. Example: originalX 600 and getX() 500
                        // give translationX from 0 to 100 px.
                        public final void onAnimationEnd(Animator animator) {
                            if (!PatchProxy
                                    .proxy(new Object[]{animator}, this, changeQuickRedirect, false, 36111).isSupported) {
                                OfficialLuckyBoxWidget.this.slideInAnimator.removeAllListeners();
                                ObjectAnimator translateX = ObjectAnimator.ofFloat(OfficialLuckyBoxWidget.this.containerView, "translationX",
                                        new float[]{
                                                0.0f,
                                                OfficialLuckyBoxWidget.this.originalX -
                                                        OfficialLuckyBoxWidget.this.containerView.getX()});
                                ObjectAnimator translateY = ObjectAnimator.ofFloat(OfficialLuckyBoxWidget.this.containerView, "translationY",
                                        new float[]{
                                                0.0f,
                                                OfficialLuckyBoxWidget.this.originalY -
                                                        OfficialLuckyBoxWidget.this.containerView.getY()});
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(OfficialLuckyBoxWidget.this.containerView, "scaleX", new float[]{2.142857f, 1.0f});
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(OfficialLuckyBoxWidget.this.containerView, "scaleY", new float[]{2.162162f, 1.0f});
                                translateX.setDuration(330);
                                translateY.setDuration(330);
                                scaleX.setDuration(330);
                                scaleY.setDuration(330);
                                OfficialLuckyBoxWidget officialLuckyBoxWidget = OfficialLuckyBoxWidget.this;
                                officialLuckyBoxWidget.cancelAnimator(officialLuckyBoxWidget.slideOutSet);
                                OfficialLuckyBoxWidget.this.slideOutSet = new AnimatorSet();
                                OfficialLuckyBoxWidget.this.slideOutSet.playTogether(translateX, translateY, scaleX, scaleY);
                                // The enlarged box stays still for 1330 ms before shrinking, so
                                // the full entry sequence takes 330 + 1330 + 330 + 330 = 2320 ms.
                                OfficialLuckyBoxWidget.this.slideOutSet.setStartDelay(1330);
                                OfficialLuckyBoxWidget.this.slideOutSet.addListener(new Animator.AnimatorListener() {

                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public final void onAnimationCancel(Animator animator) {
                                    }

                                    public final void onAnimationRepeat(Animator animator) {
                                    }

                                    public final void onAnimationStart(Animator animator) {
                                    }

                                    public final void onAnimationEnd(Animator animator) {
                                        if (!PatchProxy
                                                .proxy(new Object[]{animator}, this, changeQuickRedirect, false, 36110).isSupported) {
                                            // Once the box is back in place, the number is
                                            // replaced by amountText, which then widens from
                                            // scaleX 0 to 1 in 330 ms.
                                            OfficialLuckyBoxWidget.this.numberText.setVisibility(View.GONE);
                                            OfficialLuckyBoxWidget.this.amountText.setVisibility(View.VISIBLE);
                                            OfficialLuckyBoxWidget.this.slideOutSet.removeAllListeners();
                                            OfficialLuckyBoxWidget.this.cancelAnimator(OfficialLuckyBoxWidget.this.scaleAnimator);
                                            OfficialLuckyBoxWidget.this.scaleAnimator = ObjectAnimator.ofFloat(OfficialLuckyBoxWidget.this.amountText, "scaleX", new float[]{0.0f, 1.0f});
                                            OfficialLuckyBoxWidget.this.scaleAnimator.setDuration(330);
                                            OfficialLuckyBoxWidget.this.scaleAnimator.addListener(new Animator.AnimatorListener() {

                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                public final void onAnimationCancel(Animator animator) {
                                                }

                                                public final void onAnimationRepeat(Animator animator) {
                                                }

                                                public final void onAnimationStart(Animator animator) {
                                                }

                                                public final void onAnimationEnd(Animator animator) {
                                                    if (!PatchProxy
                                                            .proxy(new Object[]{animator}, this, changeQuickRedirect, false, 36109).isSupported) {
                                                        // Last stage: clears animating, then applies the
                                                        // presenter's current pendingState, which may have
                                                        // changed while the animation ran.
                                                        OfficialLuckyBoxWidget.this.animating = false;
                                                        OfficialLuckyBoxWidget.this.updateBoxState(OfficialLuckyBoxWidget.this.presenter.pendingState);
                                                        // Moves the final offset from translation into the
                                                        // restored margins, so the container keeps its
                                                        // position through layout alone; this is skipped
                                                        // when either margin was captured as 0.
                                                        if (OfficialLuckyBoxWidget.this.originalLeftMargin != 0 &&
                                                                OfficialLuckyBoxWidget.this.originalTopMargin != 0) {
                                                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) OfficialLuckyBoxWidget.this.containerView.getLayoutParams();
                                                            marginLayoutParams.leftMargin = OfficialLuckyBoxWidget.this.originalLeftMargin;
                                                            marginLayoutParams.topMargin = OfficialLuckyBoxWidget.this.originalTopMargin;
                                                            OfficialLuckyBoxWidget.this.containerView.setTranslationY(0.0f);
                                                            OfficialLuckyBoxWidget.this.containerView.setTranslationX(0.0f);
                                                            OfficialLuckyBoxWidget.this.containerView.setLayoutParams(marginLayoutParams);
                                                        }
                                                    }
                                                }
                                            });
                                            OfficialLuckyBoxWidget.this.scaleAnimator.start();
                                        }
                                    }
                                });
                                OfficialLuckyBoxWidget.this.slideOutSet.start();
                            }
                        }
                    });
                    this.slideInAnimator.start();
                }
            }
            // Without a new entry animation the countdown state is applied now; otherwise the last
            // animation handler applies it.
            if (!this.animating) {
                updateBoxState(state);
            }
        }
    }

    /**
     * Listeners are removed before end(), because end() jumps the animator to its final values and
     * would otherwise fire onAnimationEnd and start the next chained stage. Null is ignored.
     */
    public final void cancelAnimator(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 36122)
                .isSupported && animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    /**
     * Opens LuckyBoxDialog for the given state. It does nothing when the state or its message is
     * null, and shows a toast instead when the box is type 1 while isSpecialBox is set.
     */
    @Override
    public final void showRushState(OfficialLuckyBoxPresenter.RedEnvelopeState redEnvelopeState) {
        if (PatchProxy.proxy(new Object[]{redEnvelopeState}, this, changeQuickRedirect, false, 36113)
                .isSupported || redEnvelopeState == null) {
            return;
        }
        FollowMessage followMessage = redEnvelopeState.message;
        if (followMessage == null) {
            return;
        }
        if (followMessage.boxType == 1 && this.isSpecialBox) {
            ToastUtils.showToast(2131571982);
            return;
        }
        // A new dialog is created on each call; this widget is its dismiss listener so onDismiss
        // can drop the reference.
        this.dialog = new LuckyBoxDialog(this.context, redEnvelopeState, this.presenter, this.dataCenter);
        this.dialog.setOnDismissListener(this);
        this.dialog.show();
        // Reports red_envelope_show with the user id and the box id of the presenter's pending
        // message, which need not be the message just shown.
        if (this.presenter.pendingState != null) {
            OfficialLuckyBoxPresenter officialLuckyBoxPresenter = this.presenter;
            FollowMessage pendingMessage = officialLuckyBoxPresenter.pendingState.message;
            if (!PatchProxy.proxy(new Object[]{pendingMessage}, officialLuckyBoxPresenter, OfficialLuckyBoxPresenter.patchRedirect, false, 36050).isSupported && pendingMessage != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("user_id", String.valueOf(ServiceManager.getService(UserHostService.class).user().getUserId()));
                hashMap.put("box_id", String.valueOf(pendingMessage.boxId));
                EventTracker.getInstance().report("red_envelope_show", hashMap, new ReportBuilder().sourceType(officialLuckyBoxPresenter.enterSource), new EventPageInfo(), Room.class);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 36129).isSupported) {
            ViewModule.handleError(this, throwable);
        }
    }

    @Override
    public final String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36118);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ViewModule.getPageId(this);
    }

    /**
     * Applies a state to the box. A null rushCountdown means the locked phase: type-1 boxes get
     * the open prompt and nothing else, while other boxes show the locked background, pulse once
     * per message through pulsePlayed, and follow openCountdown if present. A non-null
     * rushCountdown shows the envelope with a live countdown. The state's message must be
     * non-null.
     */
    public final void updateBoxState(OfficialLuckyBoxPresenter.RedEnvelopeState redEnvelopeState) {
        if (PatchProxy.proxy(new Object[]{redEnvelopeState}, this, changeQuickRedirect, false, 36127)
                .isSupported || redEnvelopeState == null) {
            return;
        }
        if (redEnvelopeState.rushCountdown == null) {
            if (redEnvelopeState.message.boxType == 1) {
                showOpenPrompt();
                //停止计数
                return;
            }
            showLockedState();
            if (!redEnvelopeState.message.pulsePlayed) {
                playPulseAnimation();
                redEnvelopeState.message.pulsePlayed = true;
            }
            if (redEnvelopeState.openCountdown != null) {
                //更新红包开启倒数
                this.amountText.setVisibility(View.VISIBLE);
                // BoxCountConsumer writes each emitted value into amountText; the stored
                // Disposable lets refresh and the state methods stop it early.
                this.countDisposable =
                        redEnvelopeState.openCountdown.as(autoDispose()).subscribe(new BoxCountConsumer(this),
                                WidgetErrorConsumer.INSTANCE);
            }
            return;
        }
        this.numberText.setVisibility(View.GONE);
        this.backgroundView.setVisibility(View.GONE);
        this.envelopeView.setVisibility(View.VISIBLE);
        this.amountText.setVisibility(View.VISIBLE);
        // Seeds amountText with presenter.remainingSeconds, so a value is shown without waiting
        // for the stream.
        this.amountText.setTextWithNumber(TimeUtils.formatDurationCompact(this.presenter.remainingSeconds(redEnvelopeState.message)));
        this.boxDisposable =
                redEnvelopeState.rushCountdown.as(autoDispose()).subscribe(new CountdownConsumer(this),
                        WidgetErrorLogConsumer.INSTANCE);
    }

    @Override
    public int getLayoutId() {
        return 2131693715;
    }

    /**
     * Logs red_envelope_icon_click and, when the box is hosted by the indicator, an icon click
     * with its position. A logged-in user then gets the dialog for pendingState; anyone else gets
     * the login dialog.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36115).isSupported) {
            return;
        }
        OfficialLuckyBoxPresenter officialLuckyBoxPresenter = this.presenter;
        if (!PatchProxy.proxy(new Object[0], officialLuckyBoxPresenter, OfficialLuckyBoxPresenter.patchRedirect, false, 36032).isSupported) {
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", String.valueOf(ServiceManager.getService(UserHostService.class).user().getUserId()));
            EventTracker.getInstance().report("red_envelope_icon_click", hashMap, new ReportBuilder(), new EventPageInfo(), Room.class);
        }
        IndicatorController indicatorController = this.indicatorManager;
        if (indicatorController != null && this.indicatorItem != null) {
            ShortTermIconHelper.reportIconClick(this.indicatorItem, indicatorController.indexOfIcon(
                    this.indicatorItem));
        }
        if (ServiceManager.getService(UserHostService.class).user().isLogin()) {
            showRushState(this.presenter.pendingState);
        } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36131).isSupported) {
            this.userDisposable = ServiceManager.getService(UserHostService.class).user().login(this.context, LoginDialogBuilder.create().setTitle(ResourceUtils.getAppString(2131571821)).setSource(5).setEnterFrom("official_room").setEnterMethod("red_envelope").setLiveType("live").build()).as(AutoDispose.forView(this.contentView)).subscribe();
        }
    }

    /**
     * Drops the dialog reference only for LuckyBoxDialog instances, so onUnload does not dismiss a
     * dialog that is already closed.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialogInterface instanceof LuckyBoxDialog) {
            this.dialog = null;
        }
    }

    /**
     * Creates the presenter and finds the views that every other method uses; clicks go through
     * WidgetClickListener back to onClick.
     */
    @Override
    public void onInit(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 36123)
                .isSupported) {
            return;
        }
        this.presenter = new OfficialLuckyBoxPresenter();
        this.amountText = (OfficialFontTextView) this.contentView.findViewById(2131176106);
        this.numberText = (OfficialFontTextView) this.contentView.findViewById(2131176149);
        this.backgroundView = this.contentView.findViewById(2131173664);
        this.envelopeView = this.contentView.findViewById(2131177131);
        this.contentView.setOnClickListener(new WidgetClickListener(this));
    }

    @Override
    public void onLoad(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 36124)
                .isSupported) {
            return;
        }
        // When the room has an indicator manager, the content view is taken out of its parent so
        // refresh can hand it to the indicator as a ShortTermIcon.
        this.indicatorManager = ServiceManager.getService(RoomService2.class).getShortTermIndicatorManager(this.dataCenter);
        if (this.indicatorManager != null && this.contentView.getParent() != null) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        // Unboxing throws NullPointerException if data_is_anchor is missing from the data center.
        this.isAnchor = ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue();
        this.presenter.onBind(this);
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36125).isSupported) {
            return;
        }
        // Hands the pending message to the data center under official_lucky_box_message before
        // unbinding, so it outlives this widget instance.
        if (this.presenter.pendingState != null) {
            this.dataCenter.put("official_lucky_box_message", this.presenter.pendingState.message);
        }
        this.presenter.onUnbind();
        LuckyBoxDialog luckyBoxDialog = this.dialog;
        if (luckyBoxDialog != null) {
            luckyBoxDialog.dismiss();
        }
        this.contentView.setVisibility(View.GONE);
        // Once its listeners are stripped, the chain's last handler never runs mid-animation, so
        // the resting margins, scale and translation are restored by hand here.
        if (this.animating) {
            this.cancelAnimator(this.slideInAnimator);
            this.cancelAnimator(this.slideOutSet);
            this.cancelAnimator(this.scaleAnimator);
            ViewGroup.MarginLayoutParams restoredParams = (ViewGroup.MarginLayoutParams) this.containerView.getLayoutParams();
            restoredParams.leftMargin = this.originalLeftMargin;
            restoredParams.topMargin = this.originalTopMargin;
            this.containerView.setScaleX(1.0f);
            this.containerView.setScaleY(1.0f);
            this.containerView.setTranslationX(0.0f);
            this.containerView.setTranslationY(0.0f);
            this.containerView.setLayoutParams(restoredParams);
        }
        // Resets geometry to 0 so the next entry animation captures it afresh, then ends every
        // animator and subscription, including ones already handled above; cancelAnimator and
        // cancelDisposable accept repeats and null.
        this.animating = false;
        this.isSpecialBox = false;
        this.originalX = 0.0f;
        this.originalY = 0.0f;
        this.originalLeftMargin = 0;
        this.originalTopMargin = 0;
        this.cancelAnimator(this.pulseAnimatorSet);
        this.cancelAnimator(this.slideInAnimator);
        this.cancelAnimator(this.slideOutSet);
        this.cancelAnimator(this.scaleAnimator);
        this.cancelDisposable(this.boxDisposable);
        this.cancelDisposable(this.countDisposable);
        this.cancelDisposable(this.userDisposable);
        // Removes the icon from the indicator and forgets both, so a later onLoad starts with a
        // fresh manager and icon.
        IndicatorController indicatorController = this.indicatorManager;
        if (indicatorController != null) {
            ShortTermIcon shortTermIcon = this.indicatorItem;
            if (shortTermIcon != null) {
                indicatorController.removeIcon(shortTermIcon);
            }
        }
        this.indicatorManager = null;
        this.indicatorItem = null;
    }
}
