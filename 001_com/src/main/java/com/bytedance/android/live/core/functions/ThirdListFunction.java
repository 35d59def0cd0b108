/*
 * An RxJava Function4 over a bean, a current list, an Integer index and an incoming list; its
 * result is the incoming list as is, so the other three arguments never change it.
 */
package com.bytedance.android.live.core.functions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function4;

import java.util.List;

public final class ThirdListFunction implements Function4 {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Function4 instance = new ThirdListFunction();

    private ThirdListFunction() {
    }

    @Override
    public final Object apply(Object bean, Object list, Object index, Object comingList) {
        // A supported Robust patch supplies the result before any cast.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean, list, index, comingList}, this, changeQuickRedirect, false, 6622);
        if (result.isSupported) {
            return result.result;
        }
        List<Object> currentList = (List<Object>) list;
        Integer position = (Integer) index;
        return (List<Object>) comingList;
    }
}
