/*
 * Process-wide registry of dialogs by string key, plus a shared counter whose nonzero value is
 * reported by isBlocking. Dialogs are held through weak references, so a stored dialog can vanish
 * once nothing else keeps it, and getDialog then returns null. increment posts true to
 * stateLiveData every time, while decrement posts false only when the count reaches zero.
 * RequestCounter.isActive reads isBlocking as part of its answer. Each instance method first
 * offers the call to an installed Robust patch and skips its own body when the patch handles it.
 */
package com.bytedance.android.livesdk;

import android.app.Dialog;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DialogManager {
    public static ChangeQuickRedirect patchRedirect;
    private static volatile DialogManager instance;
    /**
     * Static, so the count is shared no matter how the instance is reached, and isBlocking reads
     * it without the singleton.
     */
    static volatile int activeCount;
    /**
     * Keys are caller-chosen names; putting the same key again replaces the earlier reference.
     */
    public Map<String, WeakReference<Dialog>> dialogs = new HashMap();
    public MutableLiveData<Boolean> stateLiveData = new MutableLiveData();

    public static DialogManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 16956);
        if (result.isSupported) {
            return (DialogManager) result.result;
        }
        // Double-checked locking: the volatile field lets the second check, under the class lock,
        // see a fully built instance, so only one is created.
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public final void removeDialog(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 16958).isSupported) {
            this.dialogs.remove(str);
        }
    }

    public final void putDialog(String str, Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{str, dialog}, this, patchRedirect, false, 16955).isSupported) {
            this.dialogs.put(str, new WeakReference(dialog));
        }
    }

    public final Dialog getDialog(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 16957);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        WeakReference weakReference = this.dialogs.get(str);
        // Null results come both from an unknown key and from a dialog that has already been
        // collected.
        if (weakReference != null) {
            return (Dialog) weakReference.get();
        }
        return null;
    }

    public static boolean isBlocking() {
        if (activeCount > 0) {
            return true;
        }
        return false;
    }

    public final void increment() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16954).isSupported) {
            activeCount++;
            // postValue delivers on the main thread later, so observers may see only the latest of
            // several quick posts.
            this.stateLiveData.postValue(Boolean.valueOf(true));
        }
    }

    public final void decrement() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16959).isSupported) {
            activeCount--;
            // Clamping keeps unmatched decrements from driving the count negative. For example,
            // count 0 then decrement gives -1, which is reset to 0, and false is posted again.
            if (activeCount < 0) {
                activeCount = 0;
            }
            if (activeCount == 0) {
                this.stateLiveData.postValue(Boolean.valueOf(false));
            }
        }
    }
}
