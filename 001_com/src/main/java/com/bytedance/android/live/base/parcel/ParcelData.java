/*
 * Parcelable value holding a start and end time, an enabled flag, a count and a list of ids.
 * writeToParcel and the Parcel constructor must use the same field order: startTime, endTime,
 * enabled as one byte, count, then ids. Changing one side alone misreads every field after the
 * change.
 */
package com.bytedance.android.live.base.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class ParcelData implements Parcelable {
    /**
     * Static CREATOR that Android uses to rebuild ParcelData from a Parcel or to size arrays.
     */
    public static final Creator<ParcelData> CREATOR = new Creator<ParcelData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final ParcelData[] newArray(int size) {
            return new ParcelData[size];
        }

        public final ParcelData createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16);
            if (result.isSupported) {
                return (ParcelData) result.result;
            }
            return new ParcelData(parcel);
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public long endTime;
    public boolean enabled;
    public List<Long> ids;
    public long startTime;

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    public ParcelData() {
    }

    public ParcelData(Parcel parcel) {
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        // Any nonzero byte reads as true; writeToParcel emits only 1 or 0.
        this.enabled = parcel.readByte() != 0;
        this.count = parcel.readInt();
        this.ids = new ArrayList<>();
        // readList fills the freshly created list, so ids is non-null after unparceling even when
        // the list is empty.
        parcel.readList(this.ids, List.class.getClassLoader());
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // If a Robust patch handles the call, this method writes nothing itself.
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 17).isSupported) {
            return;
        }
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
        parcel.writeInt(this.count);
        parcel.writeList(this.ids);
    }
}
