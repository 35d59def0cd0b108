// Stands in for the Robust hot-patch library's PatchProxyResult (com.meituan.robust), which no
// registry serves.
package com.meituan.robust;

/** What PatchProxy.proxy answers: whether a patch took the call, and what it returned. */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
