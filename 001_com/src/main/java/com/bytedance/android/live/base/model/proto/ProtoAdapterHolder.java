/*
 * Declares a static class-to-ProtoAdapter map and a public patch redirect field, and defines no
 * methods.
 */
package com.bytedance.android.live.base.model.proto;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public final class ProtoAdapterHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Map<Class, ProtoAdapter> adapters = new HashMap();
}
