/*
 * Shows the lucky box entrance for a room and turns taps on it into either a login prompt or a
 * shark request followed by opening the box's link. On load the presenter is started and reports
 * back through onLuckyBoxReady, which reads presenter.luckyBoxState. When the room has a short
 * term indicator manager, the view is hosted as an icon in it; otherwise it stays in its own
 * container, possibly after a reward animation flies to it. applyState switches between the idle
 * and countdown views, and the busy flag it sets blocks taps until resetToIdle clears it. onUnload
 * undoes the icon, subscriptions and animations that the other paths set up.
 */
package com.bytedance.android.livesdk.welfare;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIcon;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIconHelper;
import com.bytedance.android.livesdk.chatroom.ui.DebouncedClickListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.welfare.response.RedPacketInfo;
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * This widget shows the lucky box entrance, as a short term indicator when one is available,
 * and handles clicks on it.
 */
public class WelfareLuckyBoxWidget extends LiveRecyclableWidget implements
        OnDismissListener ,
        WelfareLuckyBoxPresenter.IView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * True while the opened state is shown, and taps do nothing while it is set. Only applyState
     * sets it; resetToIdle and onUnload clear it.
     */
    boolean busy;
    public WelfareLuckyBoxPresenter presenter;
    /**
     * Login request started by a tap while logged out, kept so onUnload can dispose it.
     */
    Disposable userDisposable;
    /**
     * Icon registered with indicatorManager, or null when none is added. onLuckyBoxReady checks it
     * so the icon is added at most once.
     */
    ShortTermIcon indicatorItem;
    /**
     * Fetched in onLoad. When it is non-null the entrance lives as an icon in it instead of in
     * containerView, which decides the branch taken in onLuckyBoxReady.
     */
    IndicatorController indicatorManager;
    TextView textView;
    /**
     * Subscription to the opened state's countdown stream. It is disposed before each new state,
     * on reset and on unload.
     */
    private Disposable stateDisposable;
    private View idleView;
    private View openedView;
    private View loadingView;
    /**
     * Runs the reward fly-in. It is replaced by setAnimParent and is null after unload, in which
     * case states are applied at once without animation.
     */
    private WelfareRewardAnimator animationHelper;
    /** How far below the animations' parent's top this widget's container sits. */
    private int animOffset;
    /**
     * Accepts null, so callers need not check whether a subscription was ever made.
     */
    private void disposeSafely(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 39283).isSupported) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void onLuckyBoxReady() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39293).isSupported) {
            return;
        }
        // Drops the previous countdown subscription so an old state's stream stops writing into
        // the text once a new state arrives.
        disposeSafely(stateDisposable);
        final WelfareLuckyBoxPresenter.LuckyBoxState luckyBoxState = presenter.luckyBoxState;
        // A null state, an unavailable box or a claimed box all count as nothing to show, and both
        // branches below hide the view in that case.
        RedPacketInfo redPacketInfo = luckyBoxState == null ? null : luckyBoxState.state;;
        if (indicatorManager != null) {
            if(redPacketInfo != null && !redPacketInfo.isUnavailable() && !redPacketInfo.isClaimed()){
                // The 2dp top padding applies only in indicator mode; the container branch resets
                // it to zero.
                contentView.setPadding(0, ResourceUtils.dp2px(2), 0, 0);
                // The icon is created and added only once. Later calls while it exists leave it
                // and its shown state untouched and only apply the new state.
                if (indicatorItem == null) {
                    // When the state is not enabled and an animator exists, the icon is built with
                    // the constructor's extra argument and the bar reward animation plays first.
                    // Visibility, applyState and markShown all wait for it to complete.
                    if (!luckyBoxState.isEnabled() && animationHelper!=null) {
                        indicatorItem = new ShortTermIcon(InteractElements.LuckyBoxType.OfficialInteractiveLuckyBox.typeId, contentView, 1990L);
                        animationHelper.showBarRewardAnimator(indicatorItem, indicatorManager, new WelfareRewardAnimator.AnimationDoneCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39280).isSupported) {
                                    return ;
                                }
                                contentView.setVisibility(View.VISIBLE);
                                applyState(luckyBoxState);
                                WelfareLuckyBoxPresenter.LuckyBoxState.markShown();
                            }
                        });
                    } else {
                        // Without animation the view is shown and the state applied straight away,
                        // and markShown is not called on this path.
                        contentView.setVisibility(View.VISIBLE);
                        indicatorItem = new ShortTermIcon(InteractElements.LuckyBoxType.OfficialInteractiveLuckyBox.typeId, contentView);
                        applyState(luckyBoxState);
                    }
                    // The icon is added right after it is created on both paths, before any
                    // animation completes.
                    indicatorManager.addIcon(indicatorItem);
                } else {
                    applyState(luckyBoxState);
                }
                // In indicator mode the container keeps no padding, which also undoes any left
                // inset set by the container branch.
                containerView.setPadding(0, 0, 0, 0);
            }else {
                // Clearing indicatorItem after removal lets a later available state add a fresh
                // icon.
                contentView.setVisibility(View.GONE);
                if (indicatorItem != null) {
                    indicatorManager.removeIcon(indicatorItem);
                    indicatorItem = null;
                }
            }
            return;
        }
        // From here the view stays in containerView.
        contentView.setPadding(0, 0, 0, 0);
        if((redPacketInfo == null || redPacketInfo.isUnavailable() || redPacketInfo.isClaimed())){
            contentView.setVisibility(View.GONE);
            return;
        }
        // The container's screen position serves both as the base for the left inset and as the
        // animation target.
        int[] loc = new int[2];
        boolean hasDecoration = DecorationImageRepository.hasDecoration(dataCenter);
        containerView.getLocationOnScreen(loc);
        Rect rect = new Rect();
        int left = 0;
        // With a decoration image and the container closer than 6dp to the screen's left edge,
        // left padding moves the box to 9dp. Example: loc[0] = 2dp gives left = 7dp.
        if(hasDecoration && loc[0]<ResourceUtils.dp2px(6)){
            left = ResourceUtils.dp2px(9)-loc[0];
            containerView.setPadding(left, containerView.getPaddingTop(), containerView.getPaddingRight(), containerView.getPaddingBottom());
        }
        if(luckyBoxState.isEnabled() || animationHelper == null) {
            contentView.setVisibility(View.VISIBLE);
            applyState(luckyBoxState);
        }else {
            // The target is a 36dp square at the padded position, raised by half its side when
            // there is a decoration, then shifted up by animOffset. Example: loc[1] = 300, 36dp =
            // 108px, animOffset = 50 gives top 246 - 50 = 196 and bottom 354 - 50 = 304.
            rect.left = loc[0] + left;
            rect.top = loc[1]-(hasDecoration?(ResourceUtils.dp2px(36)/2):0);
            rect.right = rect.left + ResourceUtils.dp2px(36);
            rect.bottom = rect.top + ResourceUtils.dp2px(36);
            rect.offset(0, -animOffset);
            animationHelper.showDecorationReward(rect, new WelfareRewardAnimator.AnimationDoneCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39281).isSupported) {
                        return ;
                    }
                    contentView.setVisibility(View.VISIBLE);
                    applyState(luckyBoxState);
                    WelfareLuckyBoxPresenter.LuckyBoxState.markShown();
                }
            });
        }
    }
    /**
     * Tracks a show event for every state that has a RedPacketInfo, then switches the views. Idle
     * resets the views, and opened shows the countdown and subscribes to the state's stream
     * through CountdownTextConsumer. Any other state changes no view.
     */
    public final void applyState(WelfareLuckyBoxPresenter.LuckyBoxState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 39295).isSupported) {
            return;
        }
        if (state == null || state.state == null) {
            return;
        }
        presenter.trackPacketShow();
        RedPacketInfo luckyBoxInfo = state.state;
        if(luckyBoxInfo.isIdle()) {
            resetToIdle();
        } else if(luckyBoxInfo.isOpened()) {
            loadingView.setVisibility(View.GONE);
            idleView.setVisibility(View.GONE);
            openedView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            // Blocks taps while the countdown runs.
            busy = true;
            Observable<Integer> dataObservable = state.dataObservable;
            if (dataObservable != null) {
                // The subscription is stored so the next state, resetToIdle or onUnload can
                // dispose it, and autoDispose also binds it to the widget.
                stateDisposable = dataObservable.as(this.<Integer>autoDispose())
                        .subscribe(new CountdownTextConsumer(this), EmptyConsumer.INSTANCE);
            }
        }
    }
    @Override
    public final void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 39292).isSupported) {
            return;
        }
        ViewModule.handleError(this, throwable);
    }
    @Override
    public final String getLogTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39284);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ViewModule.getLogTag(this);
    }
    /**
     * Shows the idle view, re-enables taps and stops any countdown subscription.
     */
    void resetToIdle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39286).isSupported) {
            return;
        }
        busy = false;
        idleView.setVisibility(View.VISIBLE);
        openedView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        disposeSafely(stateDisposable);
    }
    @Override
    public int getLayoutId() {
        return R.layout.ttlive_room_lucky_box_indicator_entrance_v3_1_0;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {}
    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 39289).isSupported) {
            return;
        }
        // A fresh presenter is made on each init but is only started in onLoad, so onLoad must
        // follow onInit.
        this.presenter = new WelfareLuckyBoxPresenter();
        this.textView =      (TextView)contentView.findViewById(R.id.ttlive_lucky_box_time_value);
        this.idleView =      contentView.findViewById(R.id.ttlive_lucky_box_idle);
        // The countdown view is looked up in containerView, while the other views come from
        // contentView.
        this.openedView =    containerView.findViewById(R.id.ttlive_lucky_box_countdown);
        this.loadingView =   contentView.findViewById(R.id.ttlive_lucky_box_loading);
        // A tap is ignored while busy. Otherwise it is tracked and reported for the icon with its
        // position. The user is then either sent to login or, once the presenter's pending task
        // finishes, the shark request is sent and the box's link is opened.
        contentView.setOnClickListener(new DebouncedClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onDebouncedClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 39279).isSupported) {
                    return ;
                }
                if (PatchProxy.proxy(new Object[]{v}, WelfareLuckyBoxWidget.this, WelfareLuckyBoxWidget.patchRedirect, false, 39297).isSupported) {
                    return;
                }
                if (busy || presenter == null) {
                    return;
                }
                presenter.trackPacketClick();
                if(indicatorManager!=null && indicatorItem!=null){
                    int index = indicatorManager.indexOfIcon(indicatorItem);
                    ShortTermIconHelper.reportIconClick(indicatorItem, index);
                }
                if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
                    if (!PatchProxy.proxy(new Object[0], WelfareLuckyBoxWidget.this, WelfareLuckyBoxWidget.patchRedirect, false, 39294).isSupported) {
                        // The login request is kept in userDisposable for onUnload and bound to
                        // contentView; the tap ends here without opening the box.
                        userDisposable = ServiceManager.getService(UserHostService.class).user()
                                .login(context, LoginDialogBuilder.newBuilder().setMessage(ResourceUtils.getAppString(R.string.ttlive_login_dragpacket_toast))
                                        .setRequestType(5).setEnterFrom("event_welfare").setActionType("red_envelope").setSource("live").build())
                                .as(AutoDisposeUtils.bind(contentView)).subscribe();
                    }
                    return;
                }
                // State and busy are read again when the action runs, because the presenter may
                // run it later, after the state has changed. The entrance is hidden afterwards
                // whether or not a link was handled.
                Runnable action = new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void run() {

                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39282).isSupported) {
                            return ;
                        }
                        WelfareLuckyBoxPresenter.LuckyBoxState state = presenter.luckyBoxState;
                        if (!PatchProxy.proxy(new Object[]{state}, WelfareLuckyBoxWidget.this, WelfareLuckyBoxWidget.patchRedirect, false, 39285).isSupported) {
                            if (state != null) {
                                RedPacketInfo luckyBoxInfo = state.state;
                                if (luckyBoxInfo != null && !busy) {
                                    if (presenter != null) {
                                        presenter.sendShark();}
                                    // Only a non-empty link is handed to the room's action
                                    // handler.
                                    if (!TextUtils.isEmpty(luckyBoxInfo.link)) {
                                        ServiceManager.getService(RoomService2.class).actionHandler().handle(context, luckyBoxInfo.link);
                                    }
                                }
                            }
                        }

                        contentView.setVisibility(View.GONE);
                    }
                };
                presenter.runAfterTaskDone(action);
            }
        });
        // The default animation layer is found from the root view; setAnimParent can replace it.
        this.animationHelper = new WelfareRewardAnimator((AnimationLayer) containerView.getRootView().findViewById(R.id.ttlive_gift_root_layer));
    }
    /**
     * The room's top container hands the parent its animations run in: the reward then flies in
     * that parent's animation layer.
     */
    public void setAnimParent(ViewGroup parent) {
        // A null parent, or one without an AnimationLayer under that id, leaves the current
        // animator in place.
        View layer = parent == null ? null : parent.findViewById(R.id.ttlive_gift_root_layer);
        if (layer instanceof AnimationLayer) {
            if (animationHelper != null) {
                // The old animator's running animations are cancelled before it is replaced, so
                // they stop drawing in the old layer.
                animationHelper.cancelAnimations();
            }
            animationHelper = new WelfareRewardAnimator((AnimationLayer) layer);
        }
    }

    /** The container's place below the animations' parent's top, which the reward's target is moved by. */
    public void setAnimOffset(int offset) {
        this.animOffset = offset;
    }

    @Override
    public void onLoad(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 39290).isSupported) {
            return;
        }
        // When the room provides an indicator manager, contentView is detached from its layout
        // parent so it can be hosted as an icon instead.
        this.indicatorManager = ServiceManager.getService(RoomService2.class).getShortTermIndicatorManager(dataCenter);
        if (this.indicatorManager != null && contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        // indicatorManager is set before the presenter starts, since onLuckyBoxReady picks its
        // branch from it.
        presenter.onLoad(this);
    }
    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39291).isSupported) {
            return;
        }
        // Teardown removes the icon, clears the manager and icon references, disposes both
        // subscriptions and cancels animations.
        presenter.onUnload();
        contentView.setVisibility(View.GONE);
        this.busy = false;
        disposeSafely(userDisposable);
        if (indicatorManager != null && indicatorItem != null) {
            indicatorManager.removeIcon(indicatorItem);
        }
        indicatorItem = null;
        indicatorManager = null;
        disposeSafely(stateDisposable);
        if(this.animationHelper!=null){
            this.animationHelper.cancelAnimations();
            // animationHelper stays null until the next onInit or setAnimParent.
            this.animationHelper = null;
        }
    }
}
