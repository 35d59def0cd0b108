/*
 * An RxJava Function4 taking a String key, a current list, an Integer position and an incoming
 * list, whose result is always the incoming list itself, returned through the single shared
 * instance.
 */
package com.bytedance.android.live.core.functions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function4;

import java.util.List;

public final class KeyedThirdListFunction implements Function4 {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final Function4 instance = new KeyedThirdListFunction();

    private KeyedThirdListFunction() {

    }

    @Override
    public final Object apply(Object key, Object list, Object pos, Object newList) {
        // A supported Robust patch supplies the result instead; otherwise each argument is cast,
        // so a wrong type throws ClassCastException.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, list, pos, newList}, this, changeQuickRedirect, false, 6640);
        if (result.isSupported) {
            return result.result;
        }
        String keyStr = (String) key;
        List<Object> listReal = (List<Object>) list;
        Integer insertPos = (Integer) pos;
        List<Object> appendList = (List<Object>) newList;
        return appendList;
    }

}
