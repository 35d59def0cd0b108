package com.bytedance.android.livesdk.chatroom.official;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog;
import com.bytedance.android.livesdk.cnyc.TreasureCallback;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.popup.Popup;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.bytedance.android.livesdk.chatroom.ui.RandomImageDialog;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The interaction layer of an official room (a channel that hands over between anchors). Its
 * portrait and landscape kinds give the layout and the widgets. Its callbacks name some of the
 * layer's members otherwise; those names lead to the same members.
 */
public abstract class OfficialInteractionFragment extends AbsInteractionFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeRedirect;

    /** The layer's height once laid out. */
    public int containerHeight;
    public boolean treasureActive;
    /** The widget that holds the room's picture, whose size the layer follows. */
    public Widget containerInfo;

    /** Told when a CNY dialog of this layer closes: the same callback as the room's. */
    public TreasureCallback cnyHelper = cnycCallback;

    public boolean isReady() {
        return isFragmentReady();
    }

    public void showRedPacket(String url) {
        openRedPacket(url);
    }

    @Override
    protected DialogInterface.OnDismissListener redPacketDismissListener() {
        return new FragmentDismissListener(this);
    }

    @Override
    protected Consumer cnyTreasureConsumer(CNYRedPacketLoadingDialog dialog, WebViewEvent event, FragmentActivity activity) {
        return new CnyTreasureConsumer(this, dialog, event, activity);
    }

    @Override
    protected Consumer cnyTreeConsumer(CNYRedPacketLoadingDialog dialog, WebViewEvent event, FragmentActivity activity) {
        return new CnyTreeConsumer(this, dialog, event, activity);
    }

    public void setBottomPadding(int offset) {
        adjustBottomPanel(offset);
    }

    public void setTopPadding(int offset) {
        adjustTopPanel(offset);
    }

    public void setIllegalDialogVisible(boolean confirmed) {
        updateIllegalState(confirmed);
    }

    public boolean isInteractionAvailable() {
        return isFragmentReady();
    }

    public void logState(String stage, String info) {
        logLayoutInfo(stage, info);
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        if (mCountDownView != null) {
            mCountDownView.setOnCountDownEndListener(new CountDownEndListener(this));
        }
    }

    public void handleCountDownEnd() {
        handleCountDownFinished();
    }

    public void setContentVisibility(int visibility) {
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }

    public void onViewClicked(View view) {
        onViewClick(view);
    }

    public void updateInteraction() {
        onInteractionUpdate();
    }

    public void onFragmentEvent() {
        onInteractionUpdate();
    }

    /** A change of the room's UI from the bus ({@link FragmentDataConsumer}): the widgets get the room again. */
    public void setDataCenter(Object event) {
        onEvent((com.bytedance.android.livesdk.chatroom.event.RoomUiEvent) event);
    }

    @Override
    protected Consumer roomUiEventConsumer() {
        return new FragmentDataConsumer(this);
    }

    /**
     * The layer's one-time tip: once (while the tip flag is set) it shows a small popup over a
     * control a little after the room opens, for three seconds; a click on it works the control.
     */
    public static class PopupPresenter {
        public static ChangeQuickRedirect changeRedirect;
        public final OfficialInteractionFragment fragment;
        public Popup popup;

        public PopupPresenter(OfficialInteractionFragment fragment) {
            this.fragment = fragment;
        }

        /** Shows the tip over {@code anchor} after {@code delaySeconds}, unless it was shown before. */
        public void showTip(View anchor, long delaySeconds) {
            if (anchor == null || !Boolean.TRUE.equals(LivePluginProperties.TipShownFlag.getValue())) {
                return;
            }
            fragment.disposables.add(Observable.timer(delaySeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PopupShowConsumer(this, anchor), new PopupErrorConsumer(this)));
        }

        /** The tip was clicked: the control it points at acts. */
        public void onClick(View anchor) {
            if (anchor != null) {
                anchor.performClick();
            }
        }
    }

    /** The timer that takes the layer's popup away ({@link PopupDismissConsumer} clears it). */
    public io.reactivex.disposables.Disposable popupTimer;

    /*
     * The names that the official layer's suppliers and runnables give its members, by their place
     * among the layer's callbacks beside the room layer's (ui: PopupAnchorSupplier,
     * ToolbarViewSupplier, LazyValueSupplier, InteractionPostRunnable, EventForwarder).
     */
    public View provideInteractionData() {
        return getPopupAnchor();
    }

    public View provideInteractionState() {
        return getToolbarView();
    }

    public com.bytedance.android.livesdk.chatroom.ui.SimpleInputDialogFragment provideFragmentValue() {
        return createLazyValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected kotlin.jvm.functions.Function0<com.bytedance.android.livesdk.chatroom.ui.SimpleInputDialogFragment> commentInputSupplier() {
        return new InteractionFragmentSupplier(this);
    }

    public void runInteractionStep() {
        runDelayedTask();
    }

    public void pollInteraction() {
        runDelayedTask();
    }

    public void forwardEvent(com.bytedance.ies.sdk.widgets.DataCenter center, String event, String category, String label, org.json.JSONObject extra) {
        onInteractionEvent(center, event, category, label, extra);
    }

    @Override
    protected void bindExitPopup(RandomImageDialog dialog, Runnable leave) {
        dialog.setCloseClickListener(new OfficialInteractionFragment$33(this, dialog, leave));
        dialog.setConfirmClickListener(new OfficialInteractionFragment$34(this, dialog));
    }

    @Override
    protected com.bytedance.android.livesdk.commerce2.RoomCommerceHelper commerceHelper(boolean visible, boolean enabled,
            com.bytedance.android.livesdkapi.commerce.model.CommerceCallback callback, com.bytedance.android.livesdkapi.commerce.model.CartConfig config) {
        return new OfficialInteractionFragment$17(this, visible, enabled, dataCenter, room, callback, config);
    }
}
