// Stands in for a JS bridge type under its short name g.b.d (com.bytedance.ies), which no registry
// serves. The code names only its nested handler type d.b, as a map value; the bridge SDK's
// handler calls are not rebuilt, so d.b is WebJsMethod's kind: it fills in a result for a message.
package com.bytedance.ies.g.b;

import com.bytedance.ies.jsbridge.web.WebJsMethod;

public final class d {
    private d() {
    }

    public interface b extends WebJsMethod {
    }
}
