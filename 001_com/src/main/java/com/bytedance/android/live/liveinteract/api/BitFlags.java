/*
 * Static int bit-mask helpers: bitOr combines masks, hasAllFlags (also reached as hasFlag) tests
 * that every bit of the mask is set, and clearFlagBits clears a mask only when that same test
 * passes.
 */
package com.bytedance.android.live.liveinteract.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * BitFlags contains bit tool methods
 */
public final class BitFlags {
    public static ChangeQuickRedirect sPatchRedirect;

    public static int bitOr(int bits, int mask) {
        return bits | mask;
    }

    public static boolean hasAllFlags(int bits, int mask) {
        return (bits & mask) == mask;
    }

    /** The name some callers give {@link #hasAllFlags}. */
    public static boolean hasFlag(int bits, int mask) {
        return hasAllFlags(bits, mask);
    }

    public static int clearFlagBits(int bits, int mask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bits, mask}, null, sPatchRedirect, true, 10236);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // XOR clears the mask only when all its bits are set: 0b1011 with mask 0b0011 gives
        // 0b1000, but with mask 0b0110 it stays 0b1011.
        return hasAllFlags(bits, mask) ? bits ^ mask : bits;
    }
}
