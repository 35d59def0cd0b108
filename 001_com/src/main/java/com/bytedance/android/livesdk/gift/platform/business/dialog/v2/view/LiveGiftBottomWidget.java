/*
 * Builds the panel's bottom bar from the view model's states. onInit finds the views, and onLoad
 * shows the wallet's coins, follows the wallet's balance stream, subscribes to dialog states and
 * asks for a fresh balance. onUnload undoes both subscriptions. A state with status 4 rebuilds the
 * tabs from its pages. Status 1 or 4 moves the highlight to the state's current page type, and
 * status 5 opens recharge. Every tab reads the shared currentTab in its refresh to decide whether
 * it draws as selected.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's bottom bar: a tab per page of the gift list (a tap shows that page, event 5),
 * the user's diamond balance and the recharge button. A gift refused for want of diamonds
 * (status 5) opens the recharge dialog as the button does.
 */
public class LiveGiftBottomWidget extends LiveRecyclableWidget {
    /** The recharge dialog's tag in the activity. */
    public static final String RECHARGE_TAG = "gift_panel_recharge";

    /**
     * The manager whose states the bar follows and to which it sends events; it also supplies the
     * wallet listener handed to the recharge dialog.
     */
    final GiftViewModelManager viewModel;
    TextView balanceView;
    ViewGroup tabContainer;
    /** The page type of the tab shown. */
    int currentTab = -1;
    /**
     * One holder per displayed tab, rebuilt by showTabs and kept so each can be refreshed when
     * currentTab changes.
     */
    final List<LiveGiftTabViewHolder> tabs = new ArrayList<>();
    /**
     * The subscription to the wallet's balance stream; it is null until onLoad and disposed in
     * onUnload.
     */
    private Disposable balanceDisposable;

    public LiveGiftBottomWidget(GiftViewModelManager viewModelManager) {
        this.viewModel = viewModelManager;
    }

    /** A page of the gift list as its tab shows it. */
    static final class TabItem {
        final int tabId;
        final String name;

        TabItem(int tabId, String name) {
            this.tabId = tabId;
            this.name = name;
        }
    }

    /** A tab of the bar; a tap on another tab than the shown one shows its page. */
    static final class LiveGiftTabViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The owning bar, read for its currentTab.
         */
        final LiveGiftBottomWidget widget;
        final TextView view;
        TabItem item;

        LiveGiftTabViewHolder(LiveGiftBottomWidget widget, TextView view) {
            this.widget = widget;
            this.view = view;
        }

        void bind(TabItem item) {
            this.item = item;
            view.setText(item.name);
            view.setOnClickListener(new GiftTabClickListener(this, item));
            refresh();
        }

        void refresh() {
            // A tab draws as selected only when its page type equals currentTab. While currentTab
            // is still -1, before any state, no tab matches unless a page type is -1.
            boolean selected = item != null && item.tabId == widget.currentTab;
            view.setSelected(selected);
            // Unselected tabs are faded to half opacity.
            view.setAlpha(selected ? 1f : 0.5f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_gift_bottom_widget;
    }

    @Override
    public void onInit(Object... args) {
        balanceView = findViewById(R.id.ttlive_gift_balance);
        tabContainer = findViewById(R.id.ttlive_gift_tabs);
        findViewById(R.id.ttlive_gift_recharge).setOnClickListener(v -> openRecharge());
    }

    @Override
    public void onLoad(Object... args) {
        IWalletService wallet = ServiceManager.getService(IWalletService.class);
        // The current coin count shows at once, then each balance update follows; observeOn moves
        // updates to the main thread because they write to a TextView.
        showBalance(wallet.walletCenter().getCoins());
        balanceDisposable = wallet.walletCenter().balanceStream().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showBalance);
        viewModel.observeState(this, this::onState);
        // the balance is fetched again each time the panel opens (event 9)
        viewModel.sendEvent(new ViewModelEvent(9, null));
    }

    private void onState(GiftDialogState state) {
        if (state == null) {
            return;
        }
        // The tabs are rebuilt before the highlight step below, so new tabs pick up this state's
        // page type.
        if (state.status == 4) {
            showTabs(state.pages);
        }
        // Status 1 only moves the highlight on the existing tabs, without rebuilding them.
        if (state.status == 1 || state.status == 4) {
            currentTab = state.currentPageType;
            for (LiveGiftTabViewHolder tab : tabs) {
                tab.refresh();
            }
        }
        // openRecharge does nothing while a dialog with its tag exists, so repeated status 5
        // states do not stack dialogs.
        if (state.status == 5) {
            openRecharge();
        }
    }

    /** A tab for each page the panel shows. */
    void showTabs(List<GiftPage> pages) {
        // Old views and holders are dropped first, so calling again with the same pages does not
        // duplicate tabs.
        tabContainer.removeAllViews();
        tabs.clear();
        for (GiftPage page : pages) {
            // Null pages and pages not marked for display get no tab; three pages with one hidden
            // give two tabs.
            if (page == null || !page.display) {
                continue;
            }
            // The view is inflated with attachToRoot false and added below, so it takes its layout
            // params from the container.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.ttlive_gift_tab_item, tabContainer, false);
            LiveGiftTabViewHolder tab = new LiveGiftTabViewHolder(this, view);
            // bind refreshes against the old currentTab; onState refreshes every tab again after
            // updating it.
            tab.bind(new TabItem(page.pageType, page.pageName));
            tabs.add(tab);
            tabContainer.addView(view);
        }
    }

    void showBalance(long coins) {
        balanceView.setText(String.valueOf(coins));
    }

    void openRecharge() {
        // Showing the dialog needs a FragmentActivity's fragment manager; any other context does
        // nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.getSupportFragmentManager().findFragmentByTag(RECHARGE_TAG) == null) {
            RechargeDialog recharge = RechargeDialog.newInstance(dataCenter);
            // The view model's wallet listener is handed to the dialog before it shows.
            recharge.setWalletDialogListener(viewModel.getWalletDialogListener());
            recharge.show(activity.getSupportFragmentManager(), RECHARGE_TAG);
        }
    }

    @Override
    public void onUnload() {
        // Detaches the state observer and stops balance updates, so the bar's views are no longer
        // written after unload.
        viewModel.removeStateObservers(this);
        if (balanceDisposable != null) {
            balanceDisposable.dispose();
        }
    }
}
