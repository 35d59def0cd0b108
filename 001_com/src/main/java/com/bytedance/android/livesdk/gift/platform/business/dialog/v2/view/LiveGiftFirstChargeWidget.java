/*
 * On load the banner starts hidden and asks the wallet service once whether the viewer is charging
 * for the first time. The answer, observed on the main thread, sets the banner's visibility, and
 * any answer with data is stored in the data center under the room key. An error keeps the banner
 * hidden. A tap opens the recharge dialog under the same tag the bottom bar uses, so neither opens
 * a second dialog while one shows. onUnload disposes the pending request.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The gift panel's first charge banner: shown while the viewer has not charged yet (the wallet's
 * first charge answer, kept in the room as "data_first_charge_in_room" as the toolbar keeps it); a tap opens the
 * recharge dialog.
 */
public class LiveGiftFirstChargeWidget extends LiveRecyclableWidget {
    final GiftViewModelManager viewModelManager;
    private Disposable disposable;

    public LiveGiftFirstChargeWidget(GiftViewModelManager viewModelManager) {
        this.viewModelManager = viewModelManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_gift_first_charge;
    }

    @Override
    public void onLoad(Object... args) {
        // Hidden until the answer arrives, so the banner appears only after a positive answer.
        contentView.setVisibility(View.GONE);
        contentView.setOnClickListener(v -> openRecharge());
        disposable = ServiceManager.getService(IWalletService.class).isFirstCharge()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An answer without data counts as not a first charge.
                    boolean firstCharge = response.data != null && response.data.firstCharge;
                    contentView.setVisibility(firstCharge ? View.VISIBLE : View.GONE);
                    if (response.data != null) {
                        dataCenter.put("data_first_charge_in_room", response.data);
                    }
                }, error -> contentView.setVisibility(View.GONE));
    }

    void openRecharge() {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // Reuses the bottom bar's tag; unlike the bar, this path attaches no wallet listener
            // to the dialog.
            if (activity.getSupportFragmentManager().findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG) == null) {
                RechargeDialog.newInstance(dataCenter).show(activity.getSupportFragmentManager(), LiveGiftBottomWidget.RECHARGE_TAG);
            }
        }
    }

    @Override
    public void onUnload() {
        // Disposing drops an answer still pending, so it will not change the view after unload.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
