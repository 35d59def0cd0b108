/*
 * Carries the first-recharge offer: whether the user is still in first-charge state, the diamond
 * products, a panel styling block and gift packages, all read by Gson and copied across Android
 * components as Parcelables. Every nested type pairs a Parcel constructor with writeToParcel, and
 * each pair must keep one field order, because Parcel data carries no names. FlexImage stores an
 * image as a uri, a url list and flex settings. ChargePanelInfo keeps several of these
 * package-private and exposes some as ImageModel through getters that return null when the image
 * is missing. Each createFromParcel and writeToParcel first asks PatchProxy whether a redirected
 * result replaces the body.
 */
package com.bytedance.android.livesdkapi.depend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class FirstChargeInfo implements Parcelable {
    /**
     * Rebuilds the top-level object through the Parcel constructor unless PatchProxy supplies a
     * result.
     */
    public static final Parcelable.Creator<FirstChargeInfo> CREATOR = new Parcelable.Creator<FirstChargeInfo>() {
        public static ChangeQuickRedirect patchRedirect;

        public final FirstChargeInfo createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40418);
            if (proxy.isSupported) {
                return (FirstChargeInfo) proxy.result;
            }
            return new FirstChargeInfo(parcel);
        }

        // Used by Parcel to allocate arrays of this type; unlike createFromParcel, it does not
        // consult PatchProxy.
        public final FirstChargeInfo[] newArray(int i) {
            return new FirstChargeInfo[i];
        }
    };
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Products offered in this view, using the same DiamondProduct type that DiamondPanelResponse
     * lists under "data".
     */
    @SerializedName("diamond")
    public List<DiamondProduct> diamonds;
    @SerializedName("extra")
    public ChargePanelInfo extra;
    @SerializedName("first_charge_package")
    public List<FirstChargePackage> firstChargePackages;
    /**
     * Read from is_first_charge; in the Parcel it is the first value, stored as one byte.
     */
    @SerializedName("is_first_charge")
    public boolean firstCharge;

    /**
     * Image form with flexible settings; the getters in this document convert it to ImageModel by
     * taking only uri and urlList.
     */
    public static class FlexImage implements Parcelable {
        public static final Parcelable.Creator<FlexImage> CREATOR = new Parcelable.Creator<FlexImage>() {
            public static ChangeQuickRedirect patchRedirect;

            public final FlexImage createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40432);
                if (proxy.isSupported) {
                    return (FlexImage) proxy.result;
                }
                return new FlexImage(parcel);
            }

            public final FlexImage[] newArray(int i) {
                return new FlexImage[i];
            }
        };
        public static ChangeQuickRedirect patchRedirect;
        /**
         * A list of boxed Long values, parcelled with writeList and read back with the Long class
         * loader.
         */
        @SerializedName("flex_setting")
        public List<Long> flexSetting;
        @SerializedName("uri")
        public String uri;
        @SerializedName("url_list")
        public List<String> urlList;

        /**
         * Zero means the object holds no file descriptors needing special Parcel handling; every
         * nested type here returns the same.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the url list, then the uri, then the settings, mirroring writeToParcel. The
         * settings list is always allocated here before readList fills it, so after unparcelling
         * flexSetting is non-null even if it was null when written.
         */
        public FlexImage(Parcel parcel) {
            this.urlList = parcel.createStringArrayList();
            this.uri = parcel.readString();
            this.flexSetting = new ArrayList();
            parcel.readList(this.flexSetting, Long.class.getClassLoader());
        }

        /**
         * Writes urlList, uri and flexSetting in that order, which the Parcel constructor reads
         * back in the same order.
         */
        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40433).isSupported) {
                return;
            }
            parcel.writeStringList(this.urlList);
            parcel.writeString(this.uri);
            parcel.writeList(this.flexSetting);
        }

        public FlexImage() {
        }
    }

    /**
     * One first-charge gift package: a title, an int diamondId and a list of PackageItem entries.
     */
    public static final class FirstChargePackage implements Parcelable {
        public static final Parcelable.Creator<FirstChargePackage> CREATOR = new Parcelable.Creator<FirstChargePackage>() {
            public static ChangeQuickRedirect patchRedirect;

            public final FirstChargePackage createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40428);
                if (proxy.isSupported) {
                    return (FirstChargePackage) proxy.result;
                }
                return new FirstChargePackage(parcel);
            }

            public final FirstChargePackage[] newArray(int i) {
                return new FirstChargePackage[i];
            }
        };
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("diamond_id")
        public int diamondId;
        @SerializedName("item")
        public List<PackageItem> items;
        @SerializedName("title")
        public String title;

        public final int describeContents() {
            return 0;
        }

        public FirstChargePackage() {
        }

        /**
         * The order is title, diamondId, items, matching writeToParcel; a null item list
         * round-trips as null.
         */
        public FirstChargePackage(Parcel parcel) {
            this.title = parcel.readString();
            this.diamondId = parcel.readInt();
            this.items = parcel.createTypedArrayList(PackageItem.CREATOR);
        }

        public final void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40429).isSupported) {
                return;
            }
            parcel.writeString(this.title);
            parcel.writeInt(this.diamondId);
            parcel.writeTypedList(this.items);
        }
    }

    /**
     * A single package entry: an image plus desc and elideDesc text.
     */
    public static final class PackageItem implements Parcelable {
        public static final Parcelable.Creator<PackageItem> CREATOR = new Parcelable.Creator<PackageItem>() {
            public static ChangeQuickRedirect patchRedirect;

            public final PackageItem createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40430);
                if (proxy.isSupported) {
                    return (PackageItem) proxy.result;
                }
                return new PackageItem(parcel);
            }

            public final PackageItem[] newArray(int i) {
                return new PackageItem[i];
            }
        };
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("desc")
        public String desc;
        @SerializedName("elide_desc")
        public String elideDesc;
        @SerializedName("img")
        public ImageModel img;

        public final int describeContents() {
            return 0;
        }

        public PackageItem() {
        }

        public PackageItem(Parcel parcel) {
            // ImageModel's class loader is passed so the nested Parcelable can be resolved; a null
            // image written by writeParcelable reads back as null.
            this.img = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
            this.desc = parcel.readString();
            this.elideDesc = parcel.readString();
        }

        public final void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40431).isSupported) {
                return;
            }
            // The flags argument is forwarded to the nested image so it follows the caller's write
            // mode.
            parcel.writeParcelable(this.img, i);
            parcel.writeString(this.desc);
            parcel.writeString(this.elideDesc);
        }
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Styling and copy for the first-charge panel: descriptive text, rule lines, top and bottom
     * text rows, and a set of images. Five image fields use the package-private FlexImage form.
     * getNewPanelBottomBgImage, getIntroBgImage and getRoomChargeBtnImage convert three of them to
     * ImageModel.
     */
    public static class ChargePanelInfo implements Parcelable {
        public static final Parcelable.Creator<ChargePanelInfo> CREATOR = new Parcelable.Creator<ChargePanelInfo>() {
            public static ChangeQuickRedirect patchRedirect;

            public final ChargePanelInfo createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40419);
                if (proxy.isSupported) {
                    return (ChargePanelInfo) proxy.result;
                }
                return new ChargePanelInfo(parcel);
            }

            public final ChargePanelInfo[] newArray(int i) {
                return new ChargePanelInfo[i];
            }
        };
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("gift_img")
        public ImageModel giftImg;

        /** The picture of the first-charge gift: the toolbar's first-recharge button shows it. */
        public ImageModel getIcon() {
            return giftImg;
        }
        @SerializedName("giving_desc")
        public String givingDesc;
        @SerializedName("intro_charge_btn_text")
        public String introChargeBtnText;
        @SerializedName("intro_bg_img")
        FlexImage introBgImg;
        @SerializedName("new_panel_bottom_bg_img")
        FlexImage newPanelBottomBgImg;
        @SerializedName("panel_bottom_bg_img")
        FlexImage panelBottomBgImg;
        /**
         * Bottom rows of styled text; panelTopDesc below holds the top rows in the same
         * PanelTextItem form.
         */
        @SerializedName("panel_bottom_desc")
        public List<PanelTextItem> panelBottomDesc;
        @SerializedName("panel_top_bg_img")
        FlexImage panelTopBgImg;
        @SerializedName("panel_top_desc")
        public List<PanelTextItem> panelTopDesc;
        @SerializedName("panel_top_img")
        public ImageModel panelTopImg;
        @SerializedName("room_charge_btn_img")
        FlexImage roomChargeBtnImg;
        /**
         * Rule lines as plain strings, parcelled with writeStringList.
         */
        @SerializedName("rule")
        public List<String> rules;

        public int describeContents() {
            return 0;
        }

        /**
         * One styled row of panel text: type, text, optional image, font size, font colour string
         * and weight.
         */
        public static final class PanelTextItem implements Parcelable {
            public static final Parcelable.Creator<PanelTextItem> CREATOR = new Parcelable.Creator<PanelTextItem>() {
                public static ChangeQuickRedirect patchRedirect;

                public final PanelTextItem createFromParcel(Parcel parcel) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, patchRedirect, false, 40420);
                    if (proxy.isSupported) {
                        return (PanelTextItem) proxy.result;
                    }
                    return new PanelTextItem(parcel);
                }

                public final PanelTextItem[] newArray(int i) {
                    return new PanelTextItem[i];
                }
            };
            public static ChangeQuickRedirect patchRedirect;
            @SerializedName("font_color")
            public String fontColor;
            @SerializedName("font_size")
            public long fontSize;
            @SerializedName("img")
            public ImageModel img;
            @SerializedName("text")
            public String text;
            @SerializedName("type")
            public String type;
            @SerializedName("weight")
            public int weight;

            public final int describeContents() {
                return 0;
            }

            /**
             * Writes type, text, img, fontSize, fontColor and weight, and the Parcel constructor
             * below must read in this same order. fontSize is a long, so it must be read with
             * readLong or every later value misaligns.
             */
            public final void writeToParcel(Parcel parcel, int i) {
                if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40421).isSupported) {
                    return;
                }
                parcel.writeString(this.type);
                parcel.writeString(this.text);
                parcel.writeParcelable(this.img, i);
                parcel.writeLong(this.fontSize);
                parcel.writeString(this.fontColor);
                parcel.writeInt(this.weight);
            }

            public PanelTextItem(Parcel parcel) {
                this.type = parcel.readString();
                this.text = parcel.readString();
                this.img = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
                this.fontSize = parcel.readLong();
                this.fontColor = parcel.readString();
                this.weight = parcel.readInt();
            }

            public PanelTextItem() {
            }
        }

        /**
         * Twelve fields are read in the exact order writeToParcel writes them: givingDesc,
         * giftImg, panelTopImg, rules, panelBottomDesc, panelBottomBgImg, panelTopBgImg,
         * panelTopDesc, newPanelBottomBgImg, roomChargeBtnImg, introBgImg, introChargeBtnText.
         * This order differs from the field declaration order, so a new field must be added at the
         * same spot in both methods.
         */
        public ChargePanelInfo(Parcel parcel) {
            this.givingDesc = parcel.readString();
            this.giftImg = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
            this.panelTopImg = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
            this.rules = parcel.createStringArrayList();
            this.panelBottomDesc = parcel.createTypedArrayList(PanelTextItem.CREATOR);
            // FlexImage fields use FlexImage's own class loader because they are nested
            // Parcelables; null entries come back null.
            this.panelBottomBgImg = (FlexImage) parcel.readParcelable(FlexImage.class.getClassLoader());
            this.panelTopBgImg = (FlexImage) parcel.readParcelable(FlexImage.class.getClassLoader());
            this.panelTopDesc = parcel.createTypedArrayList(PanelTextItem.CREATOR);
            this.newPanelBottomBgImg = (FlexImage) parcel.readParcelable(FlexImage.class.getClassLoader());
            this.roomChargeBtnImg = (FlexImage) parcel.readParcelable(FlexImage.class.getClassLoader());
            this.introBgImg = (FlexImage) parcel.readParcelable(FlexImage.class.getClassLoader());
            this.introChargeBtnText = parcel.readString();
        }

        /**
         * Skipped entirely when PatchProxy reports a supported result. Otherwise nested images
         * receive the same flags, and lists go through writeStringList and writeTypedList.
         */
        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40424).isSupported) {
                return;
            }
            parcel.writeString(this.givingDesc);
            parcel.writeParcelable(this.giftImg, i);
            parcel.writeParcelable(this.panelTopImg, i);
            parcel.writeStringList(this.rules);
            parcel.writeTypedList(this.panelBottomDesc);
            parcel.writeParcelable(this.panelBottomBgImg, i);
            parcel.writeParcelable(this.panelTopBgImg, i);
            parcel.writeTypedList(this.panelTopDesc);
            parcel.writeParcelable(this.newPanelBottomBgImg, i);
            parcel.writeParcelable(this.roomChargeBtnImg, i);
            parcel.writeParcelable(this.introBgImg, i);
            parcel.writeString(this.introChargeBtnText);
        }

        /**
         * Returns a fresh ImageModel from the uri and url list of newPanelBottomBgImg, or null
         * when that image is absent; flex settings are not carried over. A supported PatchProxy
         * result is returned first.
         */
        public final ImageModel getNewPanelBottomBgImage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 40425);
            if (proxy.isSupported) {
                return (ImageModel) proxy.result;
            }
            FlexImage flexImage = this.newPanelBottomBgImg;
            if (flexImage != null) {
                return new ImageModel(flexImage.uri, this.newPanelBottomBgImg.urlList);
            }
            return null;
        }

        /**
         * Same conversion as getNewPanelBottomBgImage, applied to introBgImg.
         */
        public final ImageModel getIntroBgImage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 40426);
            if (proxy.isSupported) {
                return (ImageModel) proxy.result;
            }
            FlexImage flexImage = this.introBgImg;
            if (flexImage != null) {
                return new ImageModel(flexImage.uri, this.introBgImg.urlList);
            }
            return null;
        }

        /**
         * Same conversion, applied to roomChargeBtnImg; a missing image yields null rather than an
         * empty model.
         */
        public final ImageModel getRoomChargeBtnImage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 40427);
            if (proxy.isSupported) {
                return (ImageModel) proxy.result;
            }
            FlexImage flexImage = this.roomChargeBtnImg;
            if (flexImage != null) {
                return new ImageModel(flexImage.uri, this.roomChargeBtnImg.urlList);
            }
            return null;
        }

        public ChargePanelInfo() {
        }
    }

    /**
     * The top-level order is the firstCharge byte, diamonds, extra, then firstChargePackages, and
     * the Parcel constructor reads these four in the same sequence. diamonds and
     * firstChargePackages are typed lists whose items use their own writeToParcel.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, patchRedirect, false, 40434).isSupported) {
            return;
        }
        parcel.writeByte(this.firstCharge ? (byte) 1 : 0);
        parcel.writeTypedList(this.diamonds);
        parcel.writeParcelable(this.extra, i);
        parcel.writeTypedList(this.firstChargePackages);
    }

    public FirstChargeInfo(Parcel parcel) {
        // Any non-zero byte becomes true, matching the 1 or 0 written for firstCharge.
        this.firstCharge = parcel.readByte() != 0;
        // DiamondProduct.CREATOR rebuilds each product, so this list depends on DiamondProduct
        // keeping its own read and write order in step.
        this.diamonds = parcel.createTypedArrayList(DiamondProduct.CREATOR);
        this.extra = (ChargePanelInfo) parcel.readParcelable(ChargePanelInfo.class.getClassLoader());
        this.firstChargePackages = parcel.createTypedArrayList(FirstChargePackage.CREATOR);
    }

    public FirstChargeInfo() {
    }
}
