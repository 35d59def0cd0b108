package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The gift panel's bottom bar: the user's diamond balance and the recharge button. A gift refused
 * for want of diamonds (status 5) opens the recharge dialog as the button does.
 */
public class LiveGiftBottomWidget extends LiveRecyclableWidget {
    /** The recharge dialog's tag in the activity. */
    public static final String RECHARGE_TAG = "gift_panel_recharge";

    private final GiftViewModelManager viewModelManager;
    TextView balanceView;
    private Disposable balanceDisposable;

    public LiveGiftBottomWidget(GiftViewModelManager viewModelManager) {
        this.viewModelManager = viewModelManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_gift_bottom_widget;
    }

    @Override
    public void onInit(Object... args) {
        balanceView = findViewById(R.id.ttlive_gift_balance);
        findViewById(R.id.ttlive_gift_recharge).setOnClickListener(v -> openRecharge());
    }

    @Override
    public void onLoad(Object... args) {
        IWalletService wallet = ServiceManager.getService(IWalletService.class);
        showBalance(wallet.walletCenter().getCoins());
        balanceDisposable = wallet.walletCenter().balanceStream().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showBalance);
        viewModelManager.observeState(this, this::onState);
        // the balance is fetched again each time the panel opens (event 9)
        viewModelManager.sendEvent(new ViewModelEvent(9, null));
    }

    private void onState(GiftDialogState state) {
        if (state != null && state.status == 5) {
            openRecharge();
        }
    }

    void showBalance(long coins) {
        balanceView.setText(String.valueOf(coins));
    }

    void openRecharge() {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.getSupportFragmentManager().findFragmentByTag(RECHARGE_TAG) == null) {
            RechargeDialog.newInstance(dataCenter).show(activity.getSupportFragmentManager(), RECHARGE_TAG);
        }
    }

    @Override
    public void onUnload() {
        viewModelManager.removeStateObservers(this);
        if (balanceDisposable != null) {
            balanceDisposable.dispose();
        }
    }
}
