package com.bytedance.android.live.wallet.entrance;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.WalletDialogListener;
import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The wallet page's diamond card: the balance, the charge button (the recharge dialog opens over
 * the page, or the charge page when the dialog is off), the charge protocol, a help message and the
 * viewer's change. A tooltip over the charge button invites the first charge; it closes by itself
 * after TOOLTIP_SHOWN_MS or when tapped.
 */
public class TooltipHolder extends WalletViewHolder<WalletInfo> {
    public static ChangeQuickRedirect patchRedirect;
    static final long TOOLTIP_SHOWN_MS = 5000;
    public static final String RECHARGE_TAG = "wallet_recharge";

    RelativeLayout anchorLayout;
    View contentView;
    View tooltipView;
    TextView balanceView;
    View chargeView;
    FirstChargeInfo firstCharge;
    WalletDialogListener dialogListener;
    final Handler handler = new Handler(Looper.getMainLooper());

    public TooltipHolder(View view) {
        super(view);
    }

    @Override
    public void initViews() {
        contentView = rootView;
        anchorLayout = (RelativeLayout) rootView;
        balanceView = rootView.findViewById(R.id.wallet_diamond_balance);
        chargeView = rootView.findViewById(R.id.wallet_charge);
        tooltipView = rootView.findViewById(R.id.wallet_charge_tooltip);
        rootView.findViewById(R.id.wallet_charge_protocol).setOnClickListener(new ProtocolClickListener(this));
        rootView.findViewById(R.id.wallet_help).setOnClickListener(new MessageClickListener(this));
        rootView.findViewById(R.id.wallet_my_change).setOnClickListener(new SwitchClickListener(this));
        tooltipView.setOnClickListener(new ViewClickListener(this));
        balanceView.setOnClickListener(new PositionClickListener(this));
    }

    /** Told when the recharge dialog opened from this card closes. */
    public void setDialogListener(WalletDialogListener listener) {
        this.dialogListener = listener;
    }

    public void bind(WalletInfo info) {
        data = info;
        balanceView.setText(String.valueOf(info != null ? info.diamondCnt : 0));
        chargeView.setOnClickListener(new WalletClickListener(this, info, anchorLayout));
        if (firstShow) {
            firstShow = false;
            showTooltip();
            // the server says whether the viewer has charged yet: one who has gets no tooltip
            IWalletService wallet = ServiceManager.getService(IWalletService.class);
            if (wallet != null) {
                wallet.isFirstCharge().compose(RxUtils.createSubject()).doOnNext(new TooltipDataConsumer(this))
                        .subscribe(response -> {
                            if (firstCharge != null && !firstCharge.firstCharge) {
                                dismissTooltip();
                            }
                        }, RxUtils.getErrorConsumer());
            }
        }
    }

    /** The first charge's invitation over the charge button, placed once the card is laid out. */
    void showTooltip() {
        if (firstCharge != null && !firstCharge.firstCharge) {
            return;
        }
        tooltipView.setVisibility(View.VISIBLE);
        anchorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TooltipLayoutListener(this));
        handler.post(new StartRunnable(this));
    }

    void startCountdown() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new CloseRunnable(this), TOOLTIP_SHOWN_MS);
    }

    public void dismissTooltip() {
        handler.removeCallbacksAndMessages(null);
        tooltipView.setVisibility(View.GONE);
    }

    public boolean isTooltipShown() {
        return tooltipView.getVisibility() == View.VISIBLE;
    }

    int getLocationX(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int[] parent = new int[2];
        anchorLayout.getLocationInWindow(parent);
        return location[0] - parent[0];
    }

    int getLocationY(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int[] parent = new int[2];
        anchorLayout.getLocationInWindow(parent);
        return location[1] - parent[1];
    }

    /** The charge button: the recharge dialog over the page, else the charge page's scheme. */
    void handleWalletClick(WalletInfo info, RelativeLayout layout, View view) {
        dismissTooltip();
        if (isChargeDialogEnabled()) {
            openCharge(layout.getContext());
        } else if (info != null && !TextUtils.isEmpty(info.caijingRechargeMoneyLink)) {
            openScheme(info.caijingRechargeMoneyLink);
        } else {
            openCharge(layout.getContext());
        }
    }

    void openCharge(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        RechargeDialog dialog = RechargeDialog.newInstance(null);
        dialog.setWalletDialogListener(dialogListener);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), RECHARGE_TAG);
    }

    void openProtocol(String url) {
        openScheme(url);
    }

    void showMessage(Context context, int messageRes) {
        if (context != null) {
            new AlertDialog.Builder(context).setMessage(messageRes).setPositiveButton(R.string.ttlive_wallet_ok, null).show();
        }
    }

    /** A tap on the balance shows what diamonds are for. */
    void onPositionClick(View view) {
        showMessage(view.getContext(), R.string.ttlive_wallet_diamond_help);
    }

    /** A tap on the tooltip closes it and opens the charge. */
    void onViewClick(View view) {
        dismissTooltip();
        openCharge(view.getContext());
    }
}
