/*
 * Holds a uri and its list of URLs, read from JSON through Gson's SerializedName keys and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor must stay in step:
 * uri first, then the string list. equals and hashCode both use exactly these two fields.
 */
package com.ss.android.ugc.aweme.tools;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class ToolsUrlModel implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; createFromParcel can be replaced by a
     * patch, while newArray cannot.
     */
    public static final Parcelable.Creator<ToolsUrlModel> CREATOR = new Parcelable.Creator<ToolsUrlModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final ToolsUrlModel createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 191997);
            if (result.isSupported) {
                return (ToolsUrlModel) result.result;
            }
            return new ToolsUrlModel(parcel);
        }

        public final ToolsUrlModel[] newArray(int i) {
            return new ToolsUrlModel[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The JSON keys "uri" and "url_list" must match the server payload; renaming the Java fields
     * does not change them.
     */
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;

    /**
     * Returns 0 because no file descriptors are written.
     */
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 191999);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == obj) {
            return true;
        } else {
            // The getClass comparison rejects null and any object of another class.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToolsUrlModel toolsUrlModel = (ToolsUrlModel) obj;
            // Null uri or urlList values are equal only to null. List equality is element by
            // element and order-sensitive.
            if (this.uri == null ? toolsUrlModel.uri != null : !this.uri.equals(toolsUrlModel.uri)) {
                return false;
            }
            if (this.urlList == null ? toolsUrlModel.urlList != null : !this.urlList.equals(toolsUrlModel.urlList)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191998);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: uri "a" (hashCode 97) with a null urlList gives 97 * 31 + 0 = 3007; two null
        // fields give 0, matching the null rules in equals.
        return ((this.uri != null ? this.uri.hashCode() : 0) * 31) + (this.urlList != null ? this.urlList.hashCode() : 0);
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 192000);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the uri is quoted; the list prints through its own toString, or as null.
        return "ToolsUrlModel{uri='" + this.uri + '\'' + ", urlList=" + this.urlList + '}';
    }

    public final void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 192001).isSupported) {
            return;
        }
        parcel.writeString(this.uri);
        // A null list is written as a null marker, so createStringArrayList reads it back as null
        // rather than as an empty list.
        parcel.writeStringList(this.urlList);
    }

    /**
     * Leaves both fields null.
     */
    public ToolsUrlModel() {
    }

    public ToolsUrlModel(Parcel parcel) {
        this.uri = parcel.readString();
        // Reads in the same order writeToParcel writes, uri before the list.
        this.urlList = parcel.createStringArrayList();
    }
}
