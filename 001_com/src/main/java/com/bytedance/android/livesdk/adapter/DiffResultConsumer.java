/*
 * Applies a computed DiffResult to a LiveMultiTypeAdapter, paired with the list the diff was built
 * from so that both reach applyDiffResult together.
 */
package com.bytedance.android.livesdk.adapter;

import androidx.recyclerview.widget.DiffUtil.DiffResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DiffResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveMultiTypeAdapter adapter;
    private final List list;

    DiffResultConsumer(LiveMultiTypeAdapter liveMultiTypeAdapter, List list) {
        this.adapter = liveMultiTypeAdapter;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect changeQuickRedirect = DiffResultConsumer.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17485).isSupported) {
                return;
            }
            // applyDiffResult declares Exception while accept here declares none, so any throwable
            // is rethrown unchanged through sneakyThrow instead of being wrapped.
            this.adapter.applyDiffResult(this.list, (DiffResult) obj);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast is unchecked and the original throwable leaves as
        // it is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
