package com.bytedance.android.livesdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Fixed-capacity binary heap. compare(a, b) returning true means a belongs nearer the root than b.
 */
public final class BinaryHeap<E> {
    public static ChangeQuickRedirect redirect;
    // 1-based array; index 0 is unused
    public Object[] heap;
    public int capacity;
    public int size;
    public HeapOrdering comparator;

    public interface HeapOrdering<E> {
        boolean compare(E e, E e2);
    }

    public BinaryHeap(int i, HeapOrdering<E> heapOrdering) {
        this.capacity = i;
        // One extra slot because slot 0 is unused; a capacity of 4 gives a 5-element array.
        this.heap = new Object[(this.capacity + 1)];
        this.comparator = heapOrdering;
    }

    public final void siftDown() {
        int i;
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38795).isSupported) {
            return;
        }
        int i2 = 1;
        // Walks down from the root; the children of index k are 2k and 2k+1.
        for (int i3 = 2; i3 <= this.size; i3 = i * 2) {
            // With no right child, or a right child that doesn't beat the left, the left child is
            // chosen.
            if (i3 + 1 > this.size || !this.comparator.compare(this.heap[i3 + 1], this.heap[i3])) {
                i = i3;
            } else {
                i = i3 + 1;
            }
            // Stops as soon as the chosen child no longer beats its parent.
            if (!this.comparator.compare(this.heap[i], this.heap[i2])) {
                return;
            }
            swap(i2, i);
            i2 = i;
        }
    }

    public final void swap(int i, int i2) {
        Object obj = this.heap[i];
        this.heap[i] = this.heap[i2];
        this.heap[i2] = obj;
    }

    // Restores heap order around index k, moving the element there up or down as needed.
    private void siftAt(int k) {
        if (k > this.size) {
            return;
        }
        while (k > 1 && this.comparator.compare(this.heap[k], this.heap[k / 2])) {
            swap(k, k / 2);
            k /= 2;
        }
        for (int c = k * 2; c <= this.size; c = k * 2) {
            if (c + 1 <= this.size && this.comparator.compare(this.heap[c + 1], this.heap[c])) {
                c++;
            }
            if (!this.comparator.compare(this.heap[c], this.heap[k])) {
                return;
            }
            swap(k, c);
            k = c;
        }
    }

    public final boolean remove(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38797);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Linear search by equals over slots 1..size; the last element fills the gap and size
        // shrinks. Returns false when obj isn't present.
        for (int i = 0; i < this.size; i++) {
            if (this.heap[i + 1].equals(obj)) {
                Object[] objArr = this.heap;
                int i2 = i + 1;
                Object[] objArr2 = this.heap;
                int i3 = this.size;
                this.size = i3 - 1;
                objArr[i2] = objArr2[i3];
                siftAt(i2);
                return true;
            }
        }
        return false;
    }
}
