package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.RefreshToolbarEvent;
import com.bytedance.android.livesdk.chatroom.event.TipShowEvent;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.event.MoreTipEvent;
import com.bytedance.android.livesdk.sharedpref.LiveSharedPrefs;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdkapi.state.event.StateChangeEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarMenu;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;

import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base of the toolbar "more" button behaviours. It holds the button's anchor view, the popups and
 * tips shown next to it, the more menu dialog and the timers (disposables) that hide them; the
 * consumers and listeners in this package reach these members when their timers fire or their
 * views are clicked.
 */
public abstract class AbsToolbarMoreBehavior implements ToolbarListener.ToolbarViewListener, Observer {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public DataCenter dataCenter;
    public Room room;
    public View anchorView;
    /** Timers bound to the behaviour; both are cleared when the view is unbound. */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean isAttached;
    public boolean isActive;
    public boolean tipShowing;
    public boolean needShowTip;

    public Popup tipPopup;
    public Popup guidePopup;
    public Popup bonusPopup;
    public Popup miniWindowPopup;
    public Popup morePopup;
    public Popup autoHidePopup;
    public Popup firstTip;
    public Popup secondTip;
    public Popup thirdTip;
    public Popup fourthTip;
    public Dialog moreDialog;
    /** The tip shown on a {@link MoreTipEvent} (text and the data handed to {@link #tipListener}). */
    public MoreTip moreTip;
    public TipListener tipListener;
    /** Set before the button is bound, it is counted down by one each second while bound ({@link AbsToolbarMoreBehavior$2}). */
    public Countdown countdownTarget;
    /** The challenge entry (setting live_challenge_config) the menu shows; empty: none. */
    public String challengeEntry = "";
    /** The buttons that the more menu lists: those of the registered {@link ToolbarMenu} for the room. */
    public final List<ToolbarButton> moreButtons = new ArrayList<>();

    protected AbsToolbarMoreBehavior(Context context, DataCenter dataCenter) {
        this.context = context;
        this.dataCenter = dataCenter;
        ToolbarMenu menu = AppDependenciesImpl.getInstance().getToolbarMenu();
        if (menu != null && dataCenter != null) {
            this.moreButtons.addAll(menu.getMoreToolbarButtons(dataCenter));
        }
    }

    public List<ToolbarButton> getButtons() {
        return this.moreButtons;
    }

    /** The data center's values that a subclass observes come here. */
    @Override
    public void onChanged(Object obj) {
        onKVDataChanged((KVData) obj);
    }

    public void onKVDataChanged(KVData kvData) {
    }

    /** Shows or hides the button's red dot (a View visibility). */
    public void setRedDotVisibility(int visibility) {
        View badge = this.anchorView == null ? null : this.anchorView.findViewById(R.id.toolbar_badge);
        if (badge != null) {
            badge.setVisibility(visibility);
        }
    }

    /** Sets the red dot from what the menu's buttons need; the subclass knows which do. */
    public void updateRedDotVisibility() {
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        onLoad(view, dataCenter);
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
        onUnload(view, dataCenter);
    }

    @Override
    public final void onToolbarEvent(ToolbarCommand command) {
        onCommand(command);
    }

    /** The button's view is bound: it becomes the anchor of the popups and tips. */
    public void onLoad(View view, DataCenter dataCenter) {
        this.anchorView = view;
        if (dataCenter != null) {
            this.dataCenter = dataCenter;
            this.room = dataCenter.get("data_room", (Room) null);
        }
        if (this.context == null && view != null) {
            this.context = view.getContext();
        }
        this.isAttached = true;
        this.isActive = true;
        // While bound it follows the room's tips (another tip holds back its own), refresh asks and state
        // changes.
        this.disposables.add(EventBus.getInstance().register(TipShowEvent.class).subscribe(new ToolbarFlagConsumer(this)));
        this.disposables.add(EventBus.getInstance().register(RefreshToolbarEvent.class).subscribe(new ToolbarRefreshConsumer2(this)));
        this.disposables.add(EventBus.getInstance().register(StateChangeEvent.class).subscribe(new ToolbarStateConsumer(this)));
        this.disposables.add(EventBus.getInstance().register(MoreTipEvent.class).subscribe(new AbsToolbarMoreBehavior$1(this)));
        if (this.countdownTarget != null) {
            this.disposables.add(Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsToolbarMoreBehavior$2(this)));
        }
        this.needShowTip = LivePluginProperties.SHOW_MORE_MENU_TIP.getValue().booleanValue();
        // The one-time tips beside the button, one after another (each keeps its own "shown" flag): the
        // challenge entry at once, the guide, the bonus popup (or else the tip popup), the more-menu tip,
        // the guide tip and the mini window bubble.
        after(0L, new ChallengeConfigConsumer(this));
        after(GUIDE_DELAY_SECONDS, new MoreToolbarBehaviorConsumer(this));
        after(GUIDE_DELAY_SECONDS + 6L, new BonusPopupConsumer(this));
        after(GUIDE_DELAY_SECONDS + 12L, new TipPopupConsumer(this));
        after(GUIDE_DELAY_SECONDS + 18L, new FirstChargeTipConsumer(this));
        if (!LivePluginProperties.GUIDE_TIP_SHOWN.getValue().booleanValue()) {
            after(GUIDE_DELAY_SECONDS + 24L, new ToolbarPopupTimerConsumer(this));
        }
        after(GUIDE_DELAY_SECONDS + 30L, new MiniWindowBubbleConsumer(this));
    }

    /** Seconds after the button shows that its first tip (the guide) comes. */
    public static final long GUIDE_DELAY_SECONDS = 3L;

    private void after(long seconds, io.reactivex.functions.Consumer<Object> consumer) {
        this.disposables.add(Observable.timer(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /** The guide's time came: while it is still to be shown it opens beside the button, once. */
    public void insertGuide(Long tick) {
        if (this.isAttached && LiveSharedPrefs.SHOW_GUIDE_POPUP.getValue().booleanValue()) {
            new ToolbarTipConsumer(this).accept(tick);
        }
    }

    /** The challenge entry changed: the menu shows it from now on; with showTip it is also told as a tip. */
    public void updateChallengeEntry(String entry, boolean showTip) {
        this.challengeEntry = entry == null ? "" : entry;
        if (showTip) {
            showTip(this.challengeEntry);
        }
    }

    /** A tip to show on the next {@link MoreTipEvent}. */
    public static class MoreTip {
        public String text;
        public Object data;

        public MoreTip(String text, Object data) {
            this.text = text;
            this.data = data;
        }
    }

    /** Told when the more tip is shown, with its data. */
    public interface TipListener {
        void onTipShow(Object data);
    }

    /** A count that the behaviour lowers by one each second while bound. */
    public static class Countdown {
        public int remainingCount;
    }

    /** The button's view is unbound: its popups, menu and timers end. */
    public void onUnload(View view, DataCenter dataCenter) {
        this.isAttached = false;
        this.isActive = false;
        hidePopups();
        dismissMoreMenu();
        this.compositeDisposable.clear();
        this.disposables.clear();
    }

    public void onCommand(ToolbarCommand command) {
    }

    /** A click on the more button closes the tips beside it and opens the more menu. */
    @Override
    public void onClick(View view) {
        handleAction();
    }

    public void handleAction() {
        hidePopups();
        showMoreMenu();
    }

    /** The other entry (a second button, a timer) toggles the menu instead of always opening it. */
    public void handleAlternateAction() {
        if (this.moreDialog != null && this.moreDialog.isShowing()) {
            hideMoreMenu();
        } else {
            handleAction();
        }
    }

    /** A timer-driven open happens only while the behaviour is bound and active. */
    public void handleTimedAction() {
        if (this.isAttached && this.isActive) {
            handleAction();
        }
    }

    private static void dismiss(Popup popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Closes every popup and tip shown beside the button. */
    public void hidePopups() {
        dismissPopups();
        dismiss(this.morePopup);
        dismiss(this.autoHidePopup);
        dismiss(this.bonusPopup);
        dismiss(this.miniWindowPopup);
    }

    /** Closes the tips and the guide, the popups that a new tip replaces. */
    public void dismissPopups() {
        dismiss(this.tipPopup);
        dismiss(this.guidePopup);
        dismiss(this.firstTip);
        dismiss(this.secondTip);
        dismiss(this.thirdTip);
        dismiss(this.fourthTip);
        this.tipShowing = false;
    }

    /** Shows a text tip over the button, replacing the one shown before. */
    public void showTip(String text) {
        if (this.context == null || this.anchorView == null || text == null || text.isEmpty()) {
            return;
        }
        dismissPopups();
        TextView view = new TextView(this.context);
        view.setText(text);
        view.setOnClickListener(new ToolbarMoreClickListener(this));
        this.tipPopup = Popup.create(this.context).setContentView(view).setOutsideTouchable(true).apply();
        this.tipPopup.showAtAnchorView(this.anchorView, 1, 0, 0, 0);
        this.tipShowing = true;
    }

    /** The button's icon shows the menu as closed (true) or open (false). */
    public void updateIconState(boolean closed) {
        if (this.anchorView != null) {
            this.anchorView.setSelected(!closed);
        }
    }

    public void refreshToolbar() {
        updateIconState(this.moreDialog == null || !this.moreDialog.isShowing());
    }

    public void onHideTimer(Long tick) {
        hidePopups();
    }

    public void onTimerEvent(Long tick) {
        dismissPopups();
    }

    public void onIntervalTick(Long tick) {
        refreshToolbar();
    }

    public void onStringEvent(String text) {
        showTip(text);
    }

    public void showMoreMenu() {
        if (this.moreDialog != null && !this.moreDialog.isShowing()) {
            this.moreDialog.show();
        }
        refreshToolbar();
    }

    public void hideMoreMenu() {
        dismissMoreMenu();
    }

    public void dismissMoreMenu() {
        if (this.moreDialog != null && this.moreDialog.isShowing()) {
            this.moreDialog.dismiss();
        }
        updateIconState(true);
    }

    /** Opens the menu with its current content. */
    public void updateMoreMenu() {
        showMoreMenu();
    }

    /** Rebuilds the shown menu: it is closed and opened again. */
    public void refreshMoreMenu() {
        if (this.moreDialog != null && this.moreDialog.isShowing()) {
            this.moreDialog.dismiss();
            this.moreDialog.show();
        }
        refreshToolbar();
    }
}
