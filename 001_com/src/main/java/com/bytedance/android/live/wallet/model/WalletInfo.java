/*
 * Gson model of the wallet page data. It holds the diamond balance and tips, income cells with
 * their withdraw limits, extra link cells for the diamond and income sections, and the caijing
 * account state with its links and prompts. Gson leaves any key missing from the reply at the
 * field's default: false, zero or null.
 */
package com.bytedance.android.live.wallet.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WalletInfo {
    @SerializedName("announcement")
    public String announcement;
    /**
     * A missing key reads as false, the same as an account that is not opened.
     */
    @SerializedName("caijing_account_opened")
    public boolean caijingAccountOpened;
    /**
     * Stored as a whole number, like every other amount here, so no fractional value is kept.
     */
    @SerializedName("caijing_money")
    public long caijingMoney;
    @SerializedName("caijing_money_link")
    public String caijingMoneyLink;
    @SerializedName("caijing_money_order_list_link")
    public String caijingMoneyOrderListLink;
    @SerializedName("caijing_open_account_popup")
    public String caijingOpenAccountPopup;
    @SerializedName("caijing_open_account_tip")
    public String caijingOpenAccountTip;
    @SerializedName("caijing_open_account_url")
    public String caijingOpenAccountUrl;
    @SerializedName("caijing_recharge_money_link")
    public String caijingRechargeMoneyLink;
    @SerializedName("diamond_cnt")
    public long diamondCnt;
    @SerializedName("diamond_exchange_available")
    public boolean diamondExchangeAvailable;
    /**
     * Null rather than empty when the key is absent, so check it before iterating, as with the
     * other lists.
     */
    @SerializedName("diamond_other_cells")
    public List<OtherCell> diamondOtherCells;
    @SerializedName("diamond_tips")
    public String diamondTips;
    /**
     * A separate key from diamond_tips; the two are filled independently, and either may be null.
     */
    @SerializedName("diamond_tips_v2")
    public String diamondTipsV2;
    @SerializedName("income_cells")
    public List<IncomeCell> incomeCells;
    @SerializedName("income_other_cells")
    public List<OtherCell> incomeOtherCells;
    /**
     * A missing key reads as false, meaning not a first recharge.
     */
    @SerializedName("is_first_recharge")
    public boolean firstRecharge;
    @SerializedName("total_money")
    public long totalMoney;
    /** The most diamonds one recharge or exchange may move (WalletManager's min and max amount). */
    @SerializedName("amount_limit")
    public long amountLimit;
    /** How the user recharges (1: through the wallet page). */
    @SerializedName("recharge_type")
    public int rechargeType;

    /**
     * One income row: the amount earned, a link and a bill link, its text fields, and the cap on
     * withdrawing that income.
     */
    public static final class IncomeCell {
        @SerializedName("bill_link")
        public String billLink;
        @SerializedName("description")
        public String description;
        @SerializedName("income")
        public long income;
        @SerializedName("link")
        public String link;
        @SerializedName("name")
        public String name;
        @SerializedName("prompts")
        public String prompts;
        @SerializedName("tag")
        public String tag;
        @SerializedName("tips")
        public String tips;
        /**
         * A long like income, so the two can be compared directly; it defaults to zero when
         * absent.
         */
        @SerializedName("withdraw_limit")
        public long withdrawLimit;
    }

    /**
     * Row with an icon, name, description, tag and link, shared by both diamondOtherCells and
     * incomeOtherCells.
     */
    public static final class OtherCell {
        @SerializedName("description")
        public String description;
        @SerializedName("icon")
        public ImageModel icon;
        @SerializedName("link")
        public String link;
        @SerializedName("name")
        public String name;
        @SerializedName("tag")
        public String tag;
    }
}
