/*
 * Fills the withdraw section from a WalletInfo: a formatted total, plus one row per income cell
 * with its amount, name, optional description and tips, a row click and a withdraw button. Rows go
 * into mItemContainer, with a thin divider before each row after the first. The withdraw button's
 * WithdrawClickListener shows loadingDialog, and the certification consumers close it through
 * dismissLoading. Rows whose cell has prompts are collected in tipViews, which showTipsDelayed
 * later hands to a TipTask posted on the root view.
 */
package com.bytedance.android.live.wallet.entrance;

import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.live.wallet.model.WalletInfo.IncomeCell;
import com.bytedance.android.live.wallet.view.WholeTipView;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WithdrawEntryHolder extends WalletViewHolder<WalletInfo> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private so WithdrawClickListener can create it from the fragment's activity. It
     * stays null until the first withdraw click and is reused for every later one.
     */
    Dialog loadingDialog;
    /**
     * Assigned after super(view), so it is still null while initViews runs. The click listeners
     * and consumers read it for the activity, context and lifecycle.
     */
    public Fragment mFragment;
    private LinearLayout mItemContainer;
    /**
     * Created when the first row with prompts is bound, and cleared at the start of each bind that
     * has rows.
     */
    private List<WholeTipView.TipItem> tipViews;

    @Override
    public final void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16757).isSupported) {
            this.mItemContainer = (LinearLayout) this.rootView.findViewById(2131171017);
        }
    }

    public WithdrawEntryHolder(View view, Fragment fragment) {
        super(view);
        this.mFragment = fragment;
    }

    public final void dismissLoading() {
        // A dialog that was never created or is already hidden is left alone, so this may be
        // called whether or not the dialog was shown.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16759).isSupported && this.loadingDialog != null && this.loadingDialog.isShowing()) {
            Dialog dialog = this.loadingDialog;
            // The dismiss itself goes through a static PatchProxy check on RedirectHolder.
            if (!PatchProxy.proxy(new Object[]{dialog}, null, RedirectHolder.patchRedirect, true, 16756).isSupported) {
                dialog.dismiss();
            }
        }
    }

    public final void bindWithdraw(WalletInfo walletInfo) {
        WalletInfo walletInfo2 = walletInfo;
        if (!PatchProxy.proxy(new Object[]{walletInfo2}, this, patchRedirect, false, 16762).isSupported) {
            // data is stored even when the views are missing, so isWithdrawEnabled can read
            // firstRecharge later.
            this.data = walletInfo2;
            if (this.mItemContainer != null && walletInfo2 != null) {
                // An empty or null list returns before the container is cleared, so rows from an
                // earlier bind stay as they were.
                if (ListUtils.isEmpty(walletInfo2.incomeCells)) {
                    return;
                }
                ViewGroup viewGroup = this.mItemContainer;
                viewGroup.removeAllViews();
                if (this.tipViews != null) {
                    this.tipViews.clear();
                }
                TextView textView = (TextView) this.rootView.findViewById(2131175367);
                long j = walletInfo2.totalMoney;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(j)}, this, patchRedirect, false, 16765);
                String str;
                if (result.isSupported) {
                    str = (String) result.result;
                } else {
                    // The total is divided by 100 and grouped with two decimals before going into
                    // the string resource: 123456 becomes "1,234.56".
                    str = ResourceUtils.getAppStringWithArgs(2131572474, new Object[]{new DecimalFormat("###,##0.00").format(BigDecimal.valueOf(((double) j) / 100.0d))});
                }
                UIUtils.setText(textView, str);
                UIUtils.setClickListener(true, this.rootView.findViewById(2131175368), new ErrorDialogClickListener(this));
                List<IncomeCell> list = walletInfo2.incomeCells;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        IncomeCell incomeCell = list.get(i);
                        // Inflated without attaching. The row is added near the end of the loop,
                        // after any divider.
                        View inflate = LayoutInflater.from(this.rootView.getContext()).inflate(2131693591, this.mItemContainer, false);
                        if (!PatchProxy.proxy(new Object[]{inflate, incomeCell}, this, patchRedirect, false, 16769).isSupported) {
                            TextView textView3 = (TextView) inflate.findViewById(2131166498);
                            TextView textView4 = (TextView) inflate.findViewById(2131176342);
                            TextView textView5 = (TextView) inflate.findViewById(2131166501);
                            TextView textView6 = (TextView) inflate.findViewById(2131176341);
                            TextView textView7 = (TextView) inflate.findViewById(2131166500);
                            long income = incomeCell.income;
                            PatchProxyResult result2 = PatchProxy.proxy(new Object[]{new Long(income)}, this, patchRedirect, false, 16767);
                            CharSequence incomeText;
                            if (result2.isSupported) {
                                incomeText = (CharSequence) result2.result;
                            } else {
                                String format = new DecimalFormat("###,##0.00").format(BigDecimal.valueOf(((double) income) / 100.0d));
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u00a5 " + format);
                                // For "¥ 1,234.56", the last three characters ".56" get a 16 dp
                                // size, and so do the first two, the currency sign and its space.
                                // The digits in between keep the layout's size.
                                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), spannableStringBuilder.length() - 3, spannableStringBuilder.length(), 33);
                                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, 2, 33);
                                incomeText = spannableStringBuilder;
                            }
                            textView4.setText(incomeText);
                            textView5.setText(incomeCell.name);
                            if (!TextUtils.isEmpty(incomeCell.description)) {
                                textView3.setText(incomeCell.description);
                                textView3.setVisibility(View.VISIBLE);
                            } else {
                                textView3.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(incomeCell.tips)) {
                                textView7.setText(incomeCell.tips);
                                textView7.setVisibility(View.VISIBLE);
                            } else {
                                textView7.setVisibility(View.GONE);
                            }
                            inflate.setOnClickListener(new WithdrawItemClickListener(this, incomeCell));
                            // This is the same comparison WithdrawClickListener uses to block a
                            // withdraw. A limit above the income picks the first background and
                            // color; an equal or lower limit picks the second.
                            if (incomeCell.withdrawLimit > incomeCell.income) {
                                textView6.setBackgroundResource(2130843868);
                                textView6.setTextColor(ResourceUtils.getAppColor(2131626320));
                            } else {
                                textView6.setBackgroundResource(2130843867);
                                textView6.setTextColor(ResourceUtils.getAppColor(2131626322));
                            }
                            textView6.setOnClickListener(new WithdrawClickListener(this, incomeCell));
                        }
                        ViewGroup viewGroup2 = this.mItemContainer;
                        // Divider between consecutive items
                        if (!PatchProxy.proxy(new Object[]{viewGroup2}, this, patchRedirect, false, 16766).isSupported && viewGroup2 != null && viewGroup2.getContext() != null && viewGroup2.getChildCount() > 0) {
                            View view = new View(viewGroup2.getContext());
                            view.setBackgroundColor(Color.parseColor("#1effffff"));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 0.5f));
                            int dip2Px = (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0f);
                            layoutParams.rightMargin = dip2Px;
                            layoutParams.leftMargin = dip2Px;
                            viewGroup2.addView(view, layoutParams);
                        }
                        viewGroup.addView(inflate);
                        // firstShow is cleared on the first row, so only the first row of the
                        // first bind after construction logs the show event.
                        if (this.firstShow) {
                            this.firstShow = false;
                            HashMap hashMap = new HashMap();
                            hashMap.put("request_page", "wallet");
                            hashMap.put("entrance_position", "wallet_" + incomeCell.tag);
                            new HashMap();
                            EventTracker.getInstance().logEventWithParams("livesdk_withdraw_entrance_show", hashMap, new Object[0]);
                        }
                        // Tip rows are appended and cleared together with the rows on each bind.
                        if (!TextUtils.isEmpty(incomeCell.prompts)) {
                            if (this.tipViews == null) {
                                this.tipViews = new ArrayList();
                            }
                            // Each TipItem keeps the row view together with its cell, for TipTask
                            // to use later.
                            this.tipViews.add(new WholeTipView.TipItem(inflate, incomeCell));
                        }
                    }
                }
                isWithdrawEnabled();
            }
        }
    }

    /**
     * True when the charge dialog setting is enabled or the stored data marks a first recharge.
     * With no data, only the setting counts.
     */
    private boolean isWithdrawEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16758);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (isChargeDialogEnabled() || (this.data != null && this.data.firstRecharge)) {
            return true;
        }
        return false;
    }

    public final void showTipsDelayed() {
        // Tips are posted only when isWithdrawEnabled is false, bindWithdraw has collected at
        // least one tip row, and a root view exists. post defers TipTask to a later pass of the
        // main thread's queue.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16768).isSupported && !isWithdrawEnabled() && !ListUtils.isEmpty(this.tipViews) && this.rootView != null) {
            this.rootView.post(new TipTask(this));
        }
    }
}
