/*
 * Shows the lucky-box entry in a live room and turns the presenter's TaskState into an idle,
 * countdown or busy view. onInit creates the presenter, finds the views and wires a debounced
 * click. onLoad attaches the presenter and listens for keyboard status, which hides or shows the
 * container. refresh, the IView callback, works in one of two layouts: with a short-term indicator
 * manager the content view is hosted as an indicator icon; otherwise it stays in place and the
 * entry animation aims at its screen position. Both layouts skip the animation when
 * TaskState.isExpired reports that it was already shown today, and onUnload detaches the presenter
 * and releases the icon, subscriptions and animators.
 */
package com.bytedance.android.livesdk.activityk;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.activityk.task.LuckyBoxInfo;
import com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIcon;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIconHelper;
import com.bytedance.android.livesdk.chatroom.ui.DebouncedClickListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ActivityKTaskWidget extends LiveRecyclableWidget implements DialogInterface.OnDismissListener, ActivityKTaskPresenter.IView, Observer<KVData> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in onInit and attached in onLoad; the click handler and refresh read its taskState.
     */
    public ActivityKTaskPresenter presenter;
    private RewardAnimator animator;
    /**
     * Holds the login subscription started by a click from a logged-out user; disposed in
     * onUnload.
     */
    Disposable requestDisposable;
    /**
     * Subscription to TaskState.countdown; refresh, resetView and onUnload dispose it, so at most
     * one countdown subscription is held at a time.
     */
    private Disposable countdownDisposable;
    /**
     * True while the countdown view is shown; while it is set, clicks are ignored and the schema
     * is not opened.
     */
    boolean isCountingDown;
    /**
     * Null means there is no short-term indicator bar, and refresh then keeps the content view in
     * its own layout.
     */
    public IndicatorController indicatorManager;
    /**
     * The icon this widget added to indicatorManager, or null when none is shown; each removal
     * site sets it back to null after removeIcon.
     */
    public ShortTermIcon indicatorItem;
    private View idleView;
    private View countdownView;
    private View busyView;
    TextView titleView;

    @Override
    public int getLayoutId() {
        return 2131693601;
    }

    @Override
    public void onInit(Object... objArr) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 17451).isSupported) {
            return;
        }
        // The presenter is created here but attached only in onLoad.
        this.presenter = new ActivityKTaskPresenter();
        this.titleView = (TextView) this.contentView.findViewById(2131175942);
        this.idleView = this.contentView.findViewById(2131170289);
        this.countdownView = this.containerView.findViewById(2131170288);
        this.busyView = this.contentView.findViewById(2131165990);
        // Clicks are debounced, and the body then passes a second redirect hook on the widget
        // before it acts.
        this.contentView.setOnClickListener(new DebouncedClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onDebouncedClick(View view) {
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17441).isSupported) {
                    return;
                }
                final ActivityKTaskWidget widget = ActivityKTaskWidget.this;
                ChangeQuickRedirect widgetRedirect = ActivityKTaskWidget.patchRedirect;
                if (!PatchProxy.proxy(new Object[]{view}, widget, widgetRedirect, false, 17462).isSupported && widget.presenter != null) {
                    // A running countdown swallows the click before the icon click is even
                    // reported.
                    if (widget.isCountingDown) {
                        return;
                    }
                    // The icon's current index in the indicator bar is reported together with the
                    // click.
                    if (widget.indicatorManager != null && widget.indicatorItem != null) {
                        int index = widget.indicatorManager.indexOfIcon(widget.indicatorItem);
                        ShortTermIconHelper.reportIconClick(widget.indicatorItem, index);
                    }
                    if (ServiceManager.getService(UserHostService.class) != null) {
                        CurrentUser user = ServiceManager.getService(UserHostService.class).user();
                        if (user != null && !user.isLogin()) {
                            // Not logged in yet: show the login dialog instead
                            ChangeQuickRedirect loginRedirect = ActivityKTaskWidget.patchRedirect;
                            if (!PatchProxy.proxy(new Object[0], widget, loginRedirect, false, 17459).isSupported) {
                                // The login subscription is tied to contentView through
                                // AutoDispose and also kept in requestDisposable, so onUnload can
                                // dispose it.
                                widget.requestDisposable = ((AutoDisposeObservable) ServiceManager.getService(UserHostService.class).user().login(widget.context, LoginDialogBuilder.builder().setPrompt(ResourceUtils.getAppString(2131571821)).setFromType(5).setEnterFrom("live_merge_activity").setActionType("red_envelope").setSource("live").build()).as(AutoDispose.bind(widget.contentView))).subscribe();
                            }
                            return;
                        }
                    }
                    // A logged-in user, or one the service cannot report, goes on to completeTask;
                    // the presenter runs this runnable directly when the box was already completed
                    // today.
                    widget.presenter.completeTask(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void run() {
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17444).isSupported) {
                                return;
                            }
                            // With no network, a toast is shown and the entry stays visible.
                            if (!NetworkUtils.isNetworkAvailable(widget.getContext())) {
                                ToastUtils.showToast(2131570227);
                                return;
                            }
                            ActivityKTaskPresenter.TaskState taskState = widget.presenter.taskState;
                            ChangeQuickRedirect changeQuickRedirect2 = ActivityKTaskWidget.patchRedirect;
                            if (!PatchProxy.proxy(new Object[]{taskState}, widget, changeQuickRedirect2, false, 17457).isSupported && taskState != null) {
                                LuckyBoxInfo luckyBox = taskState.luckyBox;
                                // The box's schema is opened through the room action handler only
                                // when it is non-empty and no countdown is running.
                                if (luckyBox != null && !widget.isCountingDown && !TextUtils.isEmpty(luckyBox.schema)) {
                                    ServiceManager.getService(RoomService2.class).actionHandler().handle(widget.context, luckyBox.schema);
                                }
                            }
                            // After the action, the entry is hidden and its indicator icon is
                            // removed and forgotten, so a later refresh in icon mode would create
                            // a new icon.
                            widget.contentView.setVisibility(View.GONE);
                            if (widget.indicatorItem != null && widget.indicatorManager != null) {
                                widget.indicatorManager.removeIcon(widget.indicatorItem);
                                widget.indicatorItem = null;
                            }
                        }
                    });
                }
            }
        });
        // The animator plays on the animation layer found from the root view; refresh shows the
        // entry directly, without animation, once this field is null.
        this.animator = new RewardAnimator((AnimationLayer) this.containerView.getRootView().findViewById(2131165607));
    }

    @Override
    public void onLoad(Object... objArr) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 17452).isSupported) {
            return;
        }
        // When an indicator manager exists, the content view is detached from its parent so the
        // indicator icon can host it.
        this.indicatorManager = ServiceManager.getService(RoomService2.class).getShortTermIndicatorManager(this.dataCenter);
        if (!(this.indicatorManager == null || this.contentView.getParent() == null)) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        // Attached after indicatorManager is set, because refresh chooses its layout from that
        // field.
        this.presenter.attachView(this);
        // Keyboard status changes arrive in onChanged.
        this.dataCenter.observeForever("data_keyboard_status_douyin", this);
    }

    @Override
    public void onUnload() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17453).isSupported) {
            return;
        }
        // Detaching first clears the presenter's taskState, so no later call finds an old box.
        this.presenter.detachView();
        this.contentView.setVisibility(View.GONE);
        // Clearing the flag, disposing the login and countdown subscriptions and removing the icon
        // all tolerate null fields.
        this.isCountingDown = false;
        disposeQuietly(this.requestDisposable);
        if (!(this.indicatorManager == null || this.indicatorItem == null)) {
            this.indicatorManager.removeIcon(this.indicatorItem);
        }
        this.indicatorManager = null;
        this.indicatorItem = null;
        disposeQuietly(this.countdownDisposable);
        RewardAnimator rewardAnimator = this.animator;
        if (rewardAnimator != null) {
            // Stops both the translate animator and the animator set, then drops the animator, so
            // any later refresh shows the entry without animating.
            ChangeQuickRedirect changeQuickRedirect2 = RewardAnimator.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[0], rewardAnimator, changeQuickRedirect2, false, 17393).isSupported) {
                rewardAnimator.cancelAnimator(rewardAnimator.translateAnimator);
                rewardAnimator.cancelAnimator(rewardAnimator.animatorSet);
            }
            this.animator = null;
        }
    }

    @Override
    public void onChanged(KVData kVData) {
        KVData kVData2 = kVData;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Acts only for a valid view and a non-null update whose key is non-empty and whose data
        // is non-null.
        if (!PatchProxy.proxy(new Object[]{kVData2}, this, changeQuickRedirect, false, 17454).isSupported && isViewValid() && kVData2 != null && !TextUtils.isEmpty(kVData.getKey())) {
            if (kVData.getData() != null) {
                String key = kVData.getKey();
                int i = -1;
                // The hash test plus equals picks out the keyboard-status key; any other key
                // leaves i at -1 and is ignored.
                if (key.hashCode() == 294674590) {
                    if (key.equals("data_keyboard_status_douyin")) {
                        i = 0;
                    }
                }
                if (i == 0) {
                    // Hide while the keyboard is shown
                    UIUtils.setViewVisibility(this.containerView, ((Boolean) kVData.getData()) ? 8 : 0);
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public final String getLogTag() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17447);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ViewModule.getLogTag(this);
    }

    @Override
    public final void onError(Throwable th) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 17455).isSupported) {
            return;
        }
        ViewModule.handleError(this, th);
    }

    /**
     * Returns to the idle view: it clears the countdown flag so clicks work again, shows only
     * idleView and stops the countdown subscription.
     */
    void resetView() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17448).isSupported) {
            return;
        }
        this.isCountingDown = false;
        this.idleView.setVisibility(View.VISIBLE);
        this.countdownView.setVisibility(View.GONE);
        this.busyView.setVisibility(View.GONE);
        disposeQuietly(this.countdownDisposable);
    }

    /**
     * Null-tolerant dispose, used for both the login and the countdown subscription.
     */
    private void disposeQuietly(Disposable disposable) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 17446).isSupported) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void refresh() {
        LuckyBoxInfo luckyBox;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17458).isSupported) {
            return;
        }
        // Any running countdown is stopped first; handleTaskState subscribes again if the box is
        // still counting down.
        disposeQuietly(this.countdownDisposable);
        final ActivityKTaskPresenter.TaskState state = this.presenter.taskState;
        if (state == null) {
            luckyBox = null;
        } else {
            luckyBox = state.luckyBox;
        }
        // Icon layout: the entry lives as a short-term icon in the manager's bar.
        if (this.indicatorManager != null) {
            // A missing, finished or closed box hides the entry and removes the icon if one was
            // added.
            if (luckyBox == null || luckyBox.isFinished() || luckyBox.isClosed()) {
                this.contentView.setVisibility(View.GONE);
                if (this.indicatorItem != null) {
                    this.indicatorManager.removeIcon(this.indicatorItem);
                    this.indicatorItem = null;
                    return;
                }
                return;
            }
            this.contentView.setPadding(0, ResourceUtils.dp2px(2.0f), 0, 0);
            // An icon is created only once; while one is in place, a refresh just applies the task
            // state again.
            if (this.indicatorItem == null) {
                // If already animated today, or if no animator is left, the entry is shown at once
                // and its state applied.
                if (state.isExpired() || this.animator == null) {
                    this.contentView.setVisibility(View.VISIBLE);
                    this.indicatorItem = new ShortTermIcon(InteractElements.LuckyBoxType.OfficialInteractiveLuckyBox.typeId, this.contentView);
                    handleTaskState(state);
                } else {
                    // Otherwise the icon is built with an extra long argument and the animator
                    // plays toward it; when the animation ends, the entry is shown, its state
                    // applied and markShown records today.
                    this.indicatorItem = new ShortTermIcon(InteractElements.LuckyBoxType.OfficialInteractiveLuckyBox.typeId, this.contentView, 1990L);
                    this.animator.play(this.indicatorItem, this.indicatorManager, new RewardAnimator.EndCallback() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onFinished() {
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17442).isSupported) {
                                return;
                            }
                            ActivityKTaskWidget.this.contentView.setVisibility(View.VISIBLE);
                            ActivityKTaskWidget.this.handleTaskState(state);
                            state.markShown();
                        }
                    });
                }
                // Added right after creation in both branches, so during the animation the icon is
                // already in the bar before its state is applied.
                this.indicatorManager.addIcon(this.indicatorItem);
            } else {
                handleTaskState(state);
            }
            // Container padding is cleared in icon mode, which undoes any left offset set by the
            // in-place layout.
            this.containerView.setPadding(0, 0, 0, 0);
            return;
        }
        // In-place layout: the same hide rule as above, but there is no icon to remove.
        this.contentView.setPadding(0, 0, 0, 0);
        if (luckyBox == null || luckyBox.isFinished() || luckyBox.isClosed()) {
            this.contentView.setVisibility(View.GONE);
            return;
        }
        int[] location = new int[2];
        // With a room decoration, an entry closer than 6dp to the left screen edge is pushed right
        // to 9dp from it. Example: if 6dp is 18px and 9dp is 27px, an x of 10px gives offsetX 17
        // and a left padding of 17.
        boolean needsOffset = DecorationImageRepository.hasDecoration(this.dataCenter);
        this.containerView.getLocationOnScreen(location);
        Rect rect = new Rect();
        int offsetX;
        if (needsOffset && location[0] < ResourceUtils.dp2px(6.0f)) {
            offsetX = ResourceUtils.dp2px(9.0f) - location[0];
            this.containerView.setPadding(offsetX, this.containerView.getPaddingTop(), this.containerView.getPaddingRight(), this.containerView.getPaddingBottom());
        } else {
            offsetX = 0;
        }
        // The padding set above also applies on this direct-show path.
        if (state.isExpired() || this.animator == null) {
            this.contentView.setVisibility(View.VISIBLE);
            handleTaskState(state);
            return;
        }
        // The animation target is a 36dp square at the entry's screen position plus offsetX,
        // raised by half its size when decorated. Example: with 36dp at 108px, decoration on and
        // the entry at x 10, y 500, the rect spans left 27, top 446, right 135, bottom 554.
        rect.left = location[0] + offsetX;
        rect.top = location[1] - (needsOffset ? ResourceUtils.dp2px(36.0f) / 2 : 0);
        rect.right = rect.left + ResourceUtils.dp2px(36.0f);
        rect.bottom = rect.top + ResourceUtils.dp2px(36.0f);
        // As in icon mode, the entry becomes visible and markShown runs only when the animation
        // ends.
        this.animator.play(rect, new RewardAnimator.EndCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onFinished() {
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17443).isSupported) {
                    return;
                }
                ActivityKTaskWidget.this.contentView.setVisibility(View.VISIBLE);
                ActivityKTaskWidget.this.handleTaskState(state);
                state.markShown();
            }
        });
    }

    /**
     * Logs the countdown-show event for any box, even an idle one. An idle box resets to the idle
     * view. A counting-down box hides the other views, sets isCountingDown and subscribes to the
     * countdown stream if there is one. Any other box state leaves the views unchanged.
     */
    public final void handleTaskState(ActivityKTaskPresenter.TaskState taskState) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{taskState}, this, changeQuickRedirect, false, 17461).isSupported) {
            if (!(taskState == null || taskState.luckyBox == null)) {
                this.presenter.reportCountdownShow();
                LuckyBoxInfo luckyBox = taskState.luckyBox;
                if (luckyBox.isIdle()) {
                    resetView();
                } else if (luckyBox.isCountingDown()) {
                    this.busyView.setVisibility(View.GONE);
                    this.idleView.setVisibility(View.GONE);
                    this.countdownView.setVisibility(View.VISIBLE);
                    this.titleView.setVisibility(View.VISIBLE);
                    this.isCountingDown = true;
                    Observable observable = taskState.countdown;
                    if (observable != null) {
                        // The subscription is tied to the widget through autoDispose and also
                        // stored, so refresh, resetView and onUnload can stop it.
                        this.countdownDisposable = ((AutoDisposeObservable) observable.as(autoDispose())).subscribe(new ReceivedMoneyConsumer(this), LuckyBoxErrorConsumer.INSTANCE);
                    }
                }
            }
        }
    }
}
