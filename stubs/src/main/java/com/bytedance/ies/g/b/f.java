// Stands in for the JS bridge's BridgeContext under its short name g.b.f (com.bytedance.ies), which
// no registry serves: a view of jsbridge.core.BridgeContext.
package com.bytedance.ies.g.b;

import com.bytedance.ies.jsbridge.core.BridgeContext;

public class f extends BridgeContext {
    public f(BridgeContext same) {
        super(same);
    }

    public static f of(BridgeContext context) {
        return context instanceof f ? (f) context : new f(context);
    }
}
