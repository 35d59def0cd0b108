/*
 * One step of an interceptor chain: it holds a position in a shared handler list and the callback
 * common to the whole run. proceed hands the current handler a new link one position further on,
 * so a handler continues the chain only by calling proceed on the link it receives. Once the
 * position passes the last handler, proceed does nothing.
 */
package com.bytedance.android.live.broadcast.preview.chain;

import com.bytedance.android.livesdkapi.Interceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class ChainLink implements Interceptor.Chain {

    public static ChangeQuickRedirect redirect;
    private Interceptor.Callback callback;
    private ArrayList<Interceptor> handlers;
    private int index;

    public ChainLink(int index, ArrayList<Interceptor> handlers, Interceptor.Callback callback) {
        this.index = index;
        this.handlers = handlers;
        this.callback = callback;
    }

    @Override
    public final void proceed() {
        ChangeQuickRedirect patchRedirect = redirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3761).isSupported) {
            return;
        }
        // Hand over to the interceptor at the current index, if any is left.
        if (this.index < this.handlers.size()) {
            // Example: with three handlers, the link at 0 calls handler 0 with a link at 1, and
            // the link at 3 does nothing.
            ChainLink chainLink = new ChainLink(this.index + 1, this.handlers, this.callback);
            this.handlers.get(this.index).check(chainLink);
        }
    }

    @Override
    public final Interceptor.Callback getCallback() {
        return this.callback;
    }
}
