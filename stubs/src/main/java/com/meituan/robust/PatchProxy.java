// Stands in for the Robust hot-patch library's PatchProxy (com.meituan.robust), which no registry
// serves. With no patch installed (the redirect field is null) no call is supported, so each
// method runs its own body.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    /** Whether the patch in {@code redirect}, if any, takes this method's call. */
    public static boolean isSupport(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        return redirect != null && redirect.isSupport(args, target, isStatic, methodNumber);
    }

    /** Runs the call in the patch; only after {@link #isSupport} said yes. */
    public static Object accessDispatch(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        return redirect == null ? null : redirect.accessDispatch(args, target, isStatic, methodNumber);
    }

    /** Asks the patch, if any, and runs the call in it when it takes it. */
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, target, redirect, isStatic, methodNumber)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(args, target, isStatic, methodNumber);
        }
        return result;
    }
}
