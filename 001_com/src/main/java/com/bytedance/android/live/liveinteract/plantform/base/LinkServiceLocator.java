/*
 * Gives static access to the current LinkPanel through a named data context, and callers must
 * handle a null result.
 */
package com.bytedance.android.live.liveinteract.plantform.base;

import com.bytedance.live.datacontext.DataContext;
import com.bytedance.live.datacontext.DataContexts;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Looks up the internal link service from the data context registered as "ILinkInternalService".
 */
public abstract class LinkServiceLocator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LinkPanel getLinkService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch redirect supports this call, its result is returned and the lookup below
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 13326);
        if (proxy.isSupported) {
            return (LinkPanel) proxy.result;
        }
        DataContext context = DataContexts.findContext("ILinkInternalService");
        // instanceof is false for null too, so both a missing context and one of another type
        // yield null rather than a ClassCastException.
        if (!(context instanceof LinkInternalServiceContext)) {
            return null;
        }
        return ((LinkInternalServiceContext) context).getLinkService().getValue();
    }
}
