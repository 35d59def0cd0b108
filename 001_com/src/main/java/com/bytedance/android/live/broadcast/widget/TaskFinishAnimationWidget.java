/*
 * Plays a celebration animation whenever a TaskFinishEvent arrives on the EventBus. onLoad
 * subscribes to the event and attaches an animator listener to the Lottie view. Each event picks a
 * lottery or task animation id from settings, sets the message text in task mode, and asks the
 * gift assets manager to load the asset. The load callback's task returns to handleMsg as message
 * 100, which starts the Lottie animation. The listener then either fades the message in and out or
 * flies rewardView toward targetView, and onUnload undoes the subscription, the listener and any
 * pending fades.
 */
package com.bytedance.android.live.broadcast.widget;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.broadcast.api.model.TaskFinishEvent;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.CubicInterpolator;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ILottiePlayService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.rxbus.EventBus;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class TaskFinishAnimationWidget extends LiveRecyclableWidget implements WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    public LottieAnimationView lottieView;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    public TextView messageView;
    /**
     * Created on each task-mode animation start and posted on messageView. onUnload removes it
     * from that view's queue.
     */
    public Runnable fadeOutTask;
    public View targetView;
    /**
     * These defaults are used for the flight only when targetView is null. When a target exists,
     * they are overwritten with the measured distance on every lottery start.
     */
    float targetOffsetX = 245.0f;
    float targetOffsetY = -546.0f;
    /**
     * The screen position of rewardView, measured on the first lottery start only. Later starts
     * reuse it rather than measuring again.
     */
    int[] viewLocation = null;
    View rewardView;
    /**
     * Bound to the main looper with this widget as its IHandler. The asset task's result is
     * therefore delivered to handleMsg on the UI thread.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Set from each TaskFinishEvent and read by the animator callbacks. Because it is a single
     * field, an event arriving mid-animation changes which branch that animation's end callback
     * takes.
     */
    public boolean isLotteryMode = false;
    /**
     * Holds the EventBus subscription until onUnload clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept so that onUnload can remove exactly this listener from lottieView.
     */
    private Animator.AnimatorListener animatorListener;

    @Override
    public int getLayoutId() {
        return 2131692780;
    }

    /**
     * Starts the full Lottie animation when the loaded resource arrives. A message that is null,
     * has a code other than 100 or carries no ResourceInfo is ignored. The same happens when no
     * Lottie play service is available.
     */
    public void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 5292).isSupported) {
            return;
        }
        if (message != null && message.what == 100 && (message.obj instanceof ResourceInfo)) {
            // Only the play service returned here is null-checked; the ILiveSDKService lookup
            // itself is used directly.
            ILottiePlayService lottiePlayService = ServiceManager.getService(ILiveSDKService.class)
                    .getLottiePlayService();
            if (lottiePlayService != null) {
                lottiePlayService.startLotteryFullAnimation((ResourceInfo) message.obj, this.lottieView, true);
            }
        }
    }

    /**
     * Finds the reward container, the message text and the Lottie view by id. onLoad and the
     * animation callbacks dereference all three.
     */
    @Override
    public void onInit(Object[] args) {
        if (PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 5287).isSupported) {
            return;
        }
        this.rewardView = findViewById(2131174967);
        this.messageView = (TextView) findViewById(2131175723);
        this.lottieView = (LottieAnimationView) findViewById(2131175722);
    }

    /**
     * Wires up the event subscription and the Lottie listener. It must run after onInit, because
     * it uses lottieView and messageView.
     */
    @Override
    public void onLoad(Object[] args) {
        if (PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 5288).isSupported) {
            return;
        }
        this.disposables.add(
                EventBus.getInstance().register(TaskFinishEvent.class).subscribe(new Consumer<TaskFinishEvent>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void accept(TaskFinishEvent event) throws Exception {
                        if (!PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 5280).isSupported) {
                            TaskFinishAnimationWidget taskFinishAnimationWidget = TaskFinishAnimationWidget.this;
                            // A null event is skipped, so isLotteryMode keeps the value from the
                            // previous event.
                            if (!PatchProxy.proxy(new Object[]{event}, taskFinishAnimationWidget, TaskFinishAnimationWidget.patchRedirect, false, 5291).isSupported && event != null) {
                                taskFinishAnimationWidget.isLotteryMode = event.isLottery;
                                // animId stays 0 when the ASSET_ANIM_ID_MAP setting has no value,
                                // and that 0 is then passed to loadAssets.
                                long animId = 0;
                                if (taskFinishAnimationWidget.isLotteryMode) {
                                    if (LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue() != null) {
                                        animId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().lotteryAnimId;
                                    }
                                } else {
                                    if (LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue() != null) {
                                        animId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().taskAnimId;
                                    }
                                    // The text is the title, a newline, then the content. For
                                    // example, title Done and content +10 give Done on one line
                                    // and +10 on the next. A null title or content is appended as
                                    // the word null.
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(event.title);
                                    sb.append("\n");
                                    sb.append(event.content);
                                    SpannableString spannableString = new SpannableString(sb.toString());
                                    // The first line is drawn at 11dp
                                    if (!TextUtils.isEmpty(event.title)) {
                                        // The span covers indices 0 up to the title length, e.g. 0
                                        // to 4 for Done. The newline and the content keep the
                                        // view's own text size.
                                        int length = event.title.length();
                                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ResourceUtils.dp2px(11.0f));
                                        if (!PatchProxy.proxy(new Object[]{spannableString, absoluteSizeSpan, Integer.valueOf(0),
                                                Integer.valueOf(length), Integer.valueOf(18)}, null, TaskFinishAnimationWidget$5.patchRedirect, true, 5285).isSupported) {
                                            spannableString.setSpan(absoluteSizeSpan, 0, length, 18);
                                        }
                                    }
                                    taskFinishAnimationWidget.messageView.setText(spannableString);
                                }
                                // A new callback is made for each event. Two events in a row
                                // therefore start two loads, and if both succeed, handleMsg
                                // receives two messages with code 100.
                                TaskFinishAnimationWidget$3 assetsCallback = new TaskFinishAnimationWidget$3(taskFinishAnimationWidget);
                                ServiceManager.getService(IGiftService.class).getAssetsManager().loadAssets(animId, assetsCallback, 4);
                            }
                        }
                    }
                }));
        // When args is given, its first element is the view the reward flies to in lottery mode.
        // Without it, targetView stays null and the default offsets apply.
        if (args != null) {
            this.targetView = (View) args[0];
        }
        // Added on every onLoad and removed in onUnload, so each load and unload pair adds and
        // removes exactly one listener.
        this.lottieView.addAnimatorListener(this.animatorListener = new Animator.AnimatorListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void onAnimationCancel(Animator animator) {
            }

            public final void onAnimationRepeat(Animator animator) {
            }

            // On end, messageView is hidden in both modes. In lottery mode the Lottie view is also
            // hidden and targetView is shown. rewardView's translation, scale and alpha are also
            // reset to their starting values, so the next flight begins from its original place.
            public final void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 5282).isSupported) {
                    UIUtils.setViewVisibility(TaskFinishAnimationWidget.this.messageView, View.GONE);
                    if (TaskFinishAnimationWidget.this.isLotteryMode) {
                        UIUtils.setViewVisibility(TaskFinishAnimationWidget.this.messageView, View.GONE);
                        UIUtils.setViewVisibility(TaskFinishAnimationWidget.this.lottieView, View.GONE);
                        UIUtils.setViewVisibility(TaskFinishAnimationWidget.this.targetView, View.VISIBLE);
                        TaskFinishAnimationWidget taskFinishAnimationWidget = TaskFinishAnimationWidget.this;
                        if (!PatchProxy.proxy(new Object[0], taskFinishAnimationWidget, TaskFinishAnimationWidget.patchRedirect, false, 5290).isSupported) {
                            taskFinishAnimationWidget.rewardView.setTranslationX(0.0f);
                            taskFinishAnimationWidget.rewardView.setTranslationY(0.0f);
                            taskFinishAnimationWidget.rewardView.setScaleX(1.0f);
                            taskFinishAnimationWidget.rewardView.setScaleY(1.0f);
                            taskFinishAnimationWidget.rewardView.setAlpha(1.0f);
                        }
                    }
                }
            }

            // On start, lottery mode schedules the reward flight. Task mode instead shows the
            // message, fades it in and posts the fade-out.
            public final void onAnimationStart(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 5281).isSupported) {
                    if (TaskFinishAnimationWidget.this.isLotteryMode) {
                        TaskFinishAnimationWidget taskFinishAnimationWidget = TaskFinishAnimationWidget.this;
                        if (!PatchProxy.proxy(new Object[0], taskFinishAnimationWidget, TaskFinishAnimationWidget.patchRedirect, false, 5293).isSupported) {
                            // Move the reward view's center onto the target view, shrinking and fading it out on the way
                            if (taskFinishAnimationWidget.targetView != null) {
                                int[] targetLocation = new int[2];
                                taskFinishAnimationWidget.targetView.getLocationOnScreen(targetLocation);
                                if (taskFinishAnimationWidget.viewLocation == null) {
                                    taskFinishAnimationWidget.viewLocation = new int[2];
                                    taskFinishAnimationWidget.rewardView.getLocationOnScreen(taskFinishAnimationWidget.viewLocation);
                                }
                                // The horizontal offset aims rewardView's center at three quarters
                                // of the target's width. For example, a target at x=800 with width
                                // 100 and a reward at x=200 with width 200 give
                                // 800+75-(200+100)=575.
                                taskFinishAnimationWidget.targetOffsetX = (((float) targetLocation[0]) + (((float) taskFinishAnimationWidget.targetView.getWidth()) * 0.75f)) - (((float) taskFinishAnimationWidget.viewLocation[0]) + ((((float) taskFinishAnimationWidget.rewardView.getWidth()) * 1.0f) / 2.0f));
                                // The vertical offset aims at the target's center, and uses
                                // lottieView's height to find the starting center. For example, a
                                // target at y=100 with height 40, a reward at y=600 and a Lottie
                                // height of 300 give 100+20-(600+150)=-630.
                                taskFinishAnimationWidget.targetOffsetY = (((float) targetLocation[1]) + ((((float) taskFinishAnimationWidget.targetView.getHeight()) * 1.0f) / 2.0f)) - (((float) taskFinishAnimationWidget.viewLocation[1]) + ((((float) taskFinishAnimationWidget.lottieView.getHeight()) * 1.0f) / 2.0f));
                            }
                            PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat("translationX", new float[]{0.0f, taskFinishAnimationWidget.targetOffsetX});
                            PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat("translationY", new float[]{0.0f, taskFinishAnimationWidget.targetOffsetY});
                            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 0.0f});
                            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 0.0f});
                            // Alpha holds at 1 until 68.75% of the run and then eases to 0. With
                            // the 640 ms duration, the fade fills the last 200 ms.
                            Keyframe startFrame = Keyframe.ofFloat(0.0f, 1.0f);
                            Keyframe holdFrame = Keyframe.ofFloat(0.6875f, 1.0f);
                            Keyframe endFrame = Keyframe.ofFloat(1.0f, 0.0f);
                            endFrame.setInterpolator(new CubicInterpolator());
                            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[]{startFrame, holdFrame, endFrame});
                            ObjectAnimator flyAnimator = ObjectAnimator
                                    .ofPropertyValuesHolder(taskFinishAnimationWidget.rewardView, new PropertyValuesHolder[]{scaleXHolder, scaleYHolder, translationXHolder, translationYHolder, alphaHolder});
                            // The animator's CubicInterpolator shapes the translation and scale.
                            // The end keyframe has its own interpolator for the alpha drop.
                            flyAnimator.setInterpolator(new CubicInterpolator());
                            flyAnimator.setDuration(640);
                            // The 4300 ms delay holds the flight, so the reward moves from 4300 ms
                            // to 4940 ms after the Lottie animation starts.
                            flyAnimator.setStartDelay(4300);
                            flyAnimator.start();
                        }
                    } else {
                        UIUtils.setViewVisibility(TaskFinishAnimationWidget.this.messageView, View.VISIBLE);
                        TaskFinishAnimationWidget taskFinishAnimationWidget2 = TaskFinishAnimationWidget.this;
                        if (!PatchProxy.proxy(new Object[0], taskFinishAnimationWidget2, TaskFinishAnimationWidget.patchRedirect, false, 5286).isSupported) {
                            // New fade animations and a new fade-out Runnable are made on each
                            // start. They are stored in fields so that the $4 runnable and
                            // onUnload can reach them.
                            taskFinishAnimationWidget2.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                            taskFinishAnimationWidget2.fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                            taskFinishAnimationWidget2.fadeInAnimation.setDuration(200);
                            taskFinishAnimationWidget2.fadeOutAnimation.setDuration(200);
                            taskFinishAnimationWidget2.fadeOutTask = new TaskFinishAnimationWidget$4(taskFinishAnimationWidget2);
                        }
                        TaskFinishAnimationWidget.this.messageView.startAnimation(TaskFinishAnimationWidget.this.fadeInAnimation);
                        // The fade-in runs from 0 to 200 ms, and the fade-out from 1700 to 1900 ms
                        // after start.
                        TaskFinishAnimationWidget.this.messageView.postDelayed(TaskFinishAnimationWidget.this.fadeOutTask, 1700L);
                    }
                }
            }
        });
    }

    /**
     * Clears the subscription, detaches the Lottie listener, cancels both fades and removes a
     * pending fade-out. Each of these is then set to null so that the next onLoad builds fresh
     * ones.
     */
    @Override
    public void onUnload() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5289).isSupported) {
            if (this.disposables != null) {
                // clear, unlike dispose, leaves the CompositeDisposable usable, so the next onLoad
                // can add to it again.
                this.disposables.clear();
            }
            if (this.lottieView != null) {
                this.lottieView.removeAnimatorListener(this.animatorListener);
            }
            if (this.fadeInAnimation != null) {
                this.fadeInAnimation.cancel();
                this.fadeInAnimation = null;
            }
            if (this.fadeOutAnimation != null) {
                this.fadeOutAnimation.cancel();
                this.fadeOutAnimation = null;
            }
            if (this.fadeOutTask != null) {
                this.messageView.removeCallbacks(this.fadeOutTask);
                this.fadeOutTask = null;
            }
        }
    }
}
