/*
 * Static hook that loads recorder libraries through a listener installed with setListener.
 * loadLibrary returns the listener's answer, or false when none is set.
 */
package com.ss.ttm.mm.recorderapi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class TTRecorderLibLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static TTRecorderLibLoaderListener mListener;

    public interface TTRecorderLibLoaderListener {
        boolean onLoadLibrary(List<String> list);
    }

    public static boolean loadLibrary(List<String> list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports the call as supported, its result replaces the rest of the
        // method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect2, true, 207863);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The field is copied to a local, so a concurrent setListener(null) cannot clear it
        // between the check and the call.
        TTRecorderLibLoaderListener listener = mListener;
        if (listener != null) {
            return listener.onLoadLibrary(list);
        }
        return false;
    }

    public static void setListener(TTRecorderLibLoaderListener tTRecorderLibLoaderListener) {
        mListener = tTRecorderLibLoaderListener;
    }
}
