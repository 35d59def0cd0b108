/*
 * Process-wide counter of pending work that mirrors its state into pendingLiveData and answers
 * whether anything is in progress. increment posts true every time, and decrement posts false when
 * the count returns to zero. isActive also reports true while DialogManager.isBlocking holds. It
 * uses the same counting rules as DialogManager but keeps a separate count.
 */
package com.bytedance.android.livesdk;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RequestCounter {
    public static ChangeQuickRedirect patchRedirect;
    private static volatile RequestCounter instance;
    /**
     * Static and shared by every caller; it is distinct from DialogManager's activeCount.
     */
    static volatile int activeCount;
    public MutableLiveData<Boolean> pendingLiveData = new MutableLiveData();

    public static RequestCounter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 16950);
        if (result.isSupported) {
            return (RequestCounter) result.result;
        }
        // Double-checked locking over the volatile field creates the singleton once.
        if (instance == null) {
            synchronized (RequestCounter.class) {
                if (instance == null) {
                    instance = new RequestCounter();
                }
            }
        }
        return instance;
    }

    public final void increment() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16949).isSupported) {
            activeCount++;
            this.pendingLiveData.postValue(Boolean.valueOf(true));
        }
    }

    public final void decrement() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16953).isSupported) {
            activeCount--;
            // A decrement without a matching increment is clamped at zero and posts false again.
            if (activeCount < 0) {
                activeCount = 0;
            }
            if (activeCount == 0) {
                this.pendingLiveData.postValue(Boolean.valueOf(false));
            }
        }
    }

    public final boolean isActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16951);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // For example, a count of 0 here with DialogManager's count at 2 still returns true; both
        // at 0 returns false.
        if (activeCount > 0 || DialogManager.getInstance().isBlocking()) {
            return true;
        }
        return false;
    }
}
