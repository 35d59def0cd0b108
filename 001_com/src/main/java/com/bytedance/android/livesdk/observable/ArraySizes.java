/*
 * Rounds a requested capacity up to the first size of the form 2^n − 12, with n from 4 to 31.
 */
package com.bytedance.android.livesdk.observable;

import com.meituan.robust.ChangeQuickRedirect;

public final class ArraySizes {
    public static ChangeQuickRedirect patchRedirect;
    private static Object[] EMPTY_OBJECTS = new Object[0];
    private static Object[] OBJECT_POOL = new Object[73];

    /**
     * For need 80 the candidates run 4, 20, 52, 116, so 116 is returned; a need above every
     * candidate comes back unchanged.
     */
    public static int idealArraySize(int need) {
        for (int shift = 4; shift < 32; shift++) {
            int size = (1 << shift) - 12;
            if (need <= size) {
                return size;
            }
        }
        return need;
    }
}
