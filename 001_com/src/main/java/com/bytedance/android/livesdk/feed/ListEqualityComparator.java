/*
 * Compares two lists element by element in order. At both the list and the element level, two
 * nulls or the same instance count as equal, and null against non-null counts as unequal. Other
 * elements are compared with equals.
 */
package com.bytedance.android.livesdk.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class ListEqualityComparator<T> implements ListComparator<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean areListsEqual(List<T> left, List<T> right) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 27568);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (left == null && right == null) {
            return true;
        }

        if (left == right) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        if (left.size() != right.size()) {
            return false;
        }

        // Example: [a, null] against [a, null] is equal, while [a, null] against [a, b] fails at
        // index 1.
        for (int i = 0; i < left.size(); i++) {
            if (!areItemsEqual(left.get(i), right.get(i))) {
                return false;
            }
        }

        return true;
    }

    private boolean areItemsEqual(T left, T right) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 27569);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        // left's equals decides, so an asymmetric equals makes the result depend on argument
        // order.
        return left.equals(right);
    }
}
