/*
 * Keeps elements in a binary heap stored from slot 1 up to size, where the caller's ordering
 * decides which element rises toward the root. siftDown moves the element at the root down past
 * any child that ranks above it. remove finds an element by equals, fills its slot with the last
 * element and lets siftAt move that element up or down. Each public method first asks PatchProxy
 * whether a patch replaces it, and returns the patch result when one does.
 */
package com.bytedance.android.livesdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BinaryHeap<E> {
    public static ChangeQuickRedirect redirect;
    // 1-based array; index 0 is unused
    public Object[] heap;
    public int capacity;
    public int size;
    /**
     * compare(a, b) returns true when a belongs above b, so a "less than" test gives a min-heap.
     */
    public HeapOrdering comparator;

    public interface HeapOrdering<E> {
        boolean compare(E a, E b);
    }

    public BinaryHeap(int i, HeapOrdering<E> heapOrdering) {
        this.capacity = i;
        // Capacity 4 allocates a length-5 array, so slots 1 to 4 are usable.
        this.heap = new Object[(this.capacity + 1)];
        this.comparator = heapOrdering;
    }

    public final void siftDown() {
        int child;
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38795).isSupported) {
            return;
        }
        int parent = 1;
        // The children of slot p are 2p and 2p+1. The loop ends once the left child passes size,
        // so a heap of size 0 or 1 is left unchanged.
        for (int leftChild = 2; leftChild <= this.size; leftChild = child * 2) {
            // The right child is picked only when it exists and ranks strictly above the left one,
            // so ties go to the left child.
            if (leftChild + 1 > this.size || !this.comparator.compare(this.heap[leftChild + 1], this.heap[leftChild])) {
                child = leftChild;
            } else {
                child = leftChild + 1;
            }
            if (!this.comparator.compare(this.heap[child], this.heap[parent])) {
                return;
            }
            swap(parent, child);
            parent = child;
        }
    }

    public final void swap(int first, int second) {
        Object obj = this.heap[first];
        this.heap[first] = this.heap[second];
        this.heap[second] = obj;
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
        // A linear scan over slots 1 to size that removes only the first equal element. Removing
        // the last slot copies that element onto itself, and siftAt then returns because the slot
        // now exceeds size.
        for (int i = 0; i < this.size; i++) {
            if (this.heap[i + 1].equals(obj)) {
                Object[] objArr = this.heap;
                int slot = i + 1;
                Object[] objArr2 = this.heap;
                int lastSlot = this.size;
                this.size = lastSlot - 1;
                objArr[slot] = objArr2[lastSlot];
                siftAt(slot);
                return true;
            }
        }
        return false;
    }
}
