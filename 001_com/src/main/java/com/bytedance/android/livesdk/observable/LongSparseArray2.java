/*
 * Stores long keys paired with long values in two parallel arrays, of which only the first size
 * slots are live. remove finds a key by binary search over those slots and closes the gap through
 * removeAt, clone copies both arrays, and toString prints the live pairs. Each method first offers
 * the call to the PatchProxy redirect and returns the redirect's result when isSupported is set.
 */
package com.bytedance.android.livesdk.observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LongSparseArray2 implements Cloneable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Count of live entries; slots at or past this index in keys and values may hold stale data
     * and are never read.
     */
    public int size;
    /**
     * remove binary-searches the first size keys, so those keys must stay in ascending order.
     */
    private long[] keys;
    private long[] values;

    public LongSparseArray2() {
        this(10);
    }

    private LongSparseArray2(int i) {
        // room for 10 long entries, rounded up to an ideal allocation size
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{10}, null, ArraySizes.patchRedirect, true, 17571);
        // 10 longs take 80 bytes; idealArraySize(80) is 116, and integer division by 8 gives 14
        // slots for each array. The static redirect can supply the length instead.
        int idealArraySize = proxy.isSupported ? ((Integer) proxy.result).intValue() : ArraySizes.idealArraySize(80) / 8;
        this.keys = new long[idealArraySize];
        this.values = new long[idealArraySize];
        this.size = 0;
    }

    /**
     * super.clone copies size but shares the arrays, so both arrays are cloned here; otherwise a
     * remove on the copy would shift the original's entries. The CloneNotSupportedException branch
     * yields null.
     */
    private LongSparseArray2 cloneImpl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17589);
        if (proxy.isSupported) {
            return (LongSparseArray2) proxy.result;
        }
        try {
            LongSparseArray2 longSparseArray2 = (LongSparseArray2) super.clone();
            longSparseArray2.keys = this.keys.clone();
            longSparseArray2.values = this.values.clone();
            return longSparseArray2;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Shifts the entries after index one slot left and requires 0 <= index < size. With size 5 and index 1,
     * entries 2..4 move to 1..3. The old last slot keeps stale data, but it lies outside size.
     */
    private void removeAt(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, 17591).isSupported) {
            return;
        }
        int next = index + 1;
        System.arraycopy(this.keys, next, this.keys, index, this.size - next);
        System.arraycopy(this.values, next, this.values, index, this.size - next);
        this.size--;
    }

    public final void remove(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, patchRedirect, false, 17582).isSupported) {
            return;
        }
        // A non-negative result is taken as the index of the key. A negative result means the key
        // is absent, and the arrays are left unchanged.
        int binarySearch = LongSearch.binarySearch(this.keys, this.size, j);
        if (binarySearch >= 0) {
            removeAt(binarySearch);
        }
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        return cloneImpl();
    }

    @Override // java.lang.Object
    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17588);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.size <= 0) {
            return "{}";
        }
        // size * 28 is only the builder's starting capacity and grows as needed. Keys 3 and 7 with
        // values 10 and 20 give "{3=10, 7=20}".
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i]);
            sb.append('=');
            sb.append(this.values[i]);
        }
        sb.append('}');
        return sb.toString();
    }
}
