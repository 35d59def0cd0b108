/*
 * Describes one purchasable diamond package, filled by Gson from the panel JSON and passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel handle the same ten
 * fields in the same order, and nested CurrencyPrice entries go through as a typed list using
 * their own CREATOR. A field added to one side must be added at the same position on the other, or
 * every later read shifts. getTotalCount derives the amount shown for the package.
 */
package com.bytedance.android.livesdkapi.depend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DiamondProduct implements Parcelable {
    /**
     * Parcel calls this to rebuild products; a supported PatchProxy result replaces the normal
     * construction through the Parcel constructor.
     */
    public static final Parcelable.Creator<DiamondProduct> CREATOR = new Parcelable.Creator<DiamondProduct>() {
        public static ChangeQuickRedirect patchRedirect;

        public final DiamondProduct createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40410);
            if (proxy.isSupported) {
                return (DiamondProduct) proxy.result;
            }
            return new DiamondProduct(parcel);
        }

        public final DiamondProduct[] newArray(int i) {
            return new DiamondProduct[i];
        }
    };
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Has no SerializedName annotation; when non-zero it overrides the computed total in
     * getTotalCount, and it is carried through the Parcel.
     */
    public int cachedTotal;
    @SerializedName("currency_price")
    public List<CurrencyPrice> currencyPrices;
    @SerializedName("describe")
    public String describe = "";
    @SerializedName("diamond_count")
    public int diamondCount;
    public boolean enabled;
    @SerializedName("exchange_price")
    public int exchangePrice;
    @SerializedName("giving_count")
    public int givingCount;
    @SerializedName("id")
    public long id;
    @SerializedName("iap_id")
    public String iapId;
    @SerializedName("price")
    public int price;

    // A non-zero cached total takes precedence over diamond plus giving count.
    public final int getTotalCount() {
        // With diamondCount 60 and givingCount 6, a cachedTotal of 0 yields 66, while a
        // cachedTotal of 100 yields 100 and ignores both counts.
        int i = this.cachedTotal;
        if (i != 0) {
            return i;
        }
        return this.diamondCount + this.givingCount;
    }

    public int describeContents() {
        return 0;
    }

    public DiamondProduct() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null currencyPrices list
     * comes back null, because typed lists encode null as a negative length, and describe may
     * become null despite its empty-string default.
     */
    public DiamondProduct(Parcel parcel) {
        this.id = parcel.readLong();
        this.exchangePrice = parcel.readInt();
        this.price = parcel.readInt();
        this.describe = parcel.readString();
        this.diamondCount = parcel.readInt();
        this.givingCount = parcel.readInt();
        this.iapId = parcel.readString();
        this.currencyPrices = parcel.createTypedArrayList(CurrencyPrice.CREATOR);
        this.cachedTotal = parcel.readInt();
        // The boolean travels as a single byte; any non-zero byte reads as true.
        this.enabled = parcel.readByte() != 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A supported PatchProxy result skips all the normal writes.
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40415).isSupported) {
            return;
        }
        parcel.writeLong(this.id);
        parcel.writeInt(this.exchangePrice);
        parcel.writeInt(this.price);
        parcel.writeString(this.describe);
        parcel.writeInt(this.diamondCount);
        parcel.writeInt(this.givingCount);
        parcel.writeString(this.iapId);
        parcel.writeTypedList(this.currencyPrices);
        parcel.writeInt(this.cachedTotal);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
    }

    public static final class CurrencyPrice implements Parcelable {
        public static final Parcelable.Creator<CurrencyPrice> CREATOR = new Parcelable.Creator<CurrencyPrice>() {
            public static ChangeQuickRedirect patchRedirect;

            public final CurrencyPrice createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40411);
                if (proxy.isSupported) {
                    return (CurrencyPrice) proxy.result;
                }
                return new CurrencyPrice(parcel);
            }

            public final CurrencyPrice[] newArray(int i) {
                return new CurrencyPrice[i];
            }
        };
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("currency")
        public String currency;
        @SerializedName("price")
        public String priceText;
        @SerializedName("price_show_form")
        public String priceShowForm;

        public final int describeContents() {
            return 0;
        }

        /**
         * Only a Parcel constructor exists; the three strings are read in the order writeToParcel
         * emits them.
         */
        public CurrencyPrice(Parcel parcel) {
            this.currency = parcel.readString();
            this.priceText = parcel.readString();
            this.priceShowForm = parcel.readString();
        }

        public final void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40412).isSupported) {
                return;
            }
            parcel.writeString(this.currency);
            parcel.writeString(this.priceText);
            parcel.writeString(this.priceShowForm);
        }
    }
}
