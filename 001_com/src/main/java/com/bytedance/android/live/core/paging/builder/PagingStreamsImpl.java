/*
 * Exposes the paging streams of its own PageCache through the PagingBuilder interface without
 * building a list itself. Each getter forwards to the getter of the same name on cache, so
 * observers of this object and data sources bound to cache share the same LiveData and subject
 * instances. Every getter except getSelectedPosition first asks PatchProxy and returns its result
 * when the call is supported.
 */
package com.bytedance.android.live.core.paging.builder;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class PagingStreamsImpl<V> implements PagingBuilder<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the default config and no caches, key or fetcher; setCaches, setCacheKey and
     * the other setters have to be called on this field directly, because this class forwards only
     * the getters.
     */
    public PageCache<String, V> cache = new PageCache<>();

    public PagingStreamsImpl() {
    }

    @Override
    public final MutableLiveData<TaskResult> getAfterState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6981);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        // Data sources bound to cache post both initial-load and follow-up-load states to this
        // object, so its value reflects any load still running.
        return cache.getAfterState();
    }

    @Override
    public final MutableLiveData<TaskResult> getInitialState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6996);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        return cache.getInitialState();
    }

    @Override
    public final MutableLiveData<Boolean> getHasCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6983);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        return cache.getHasCache();
    }

    @Override
    public final MutableLiveData<Boolean> getEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6988);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        return cache.getEmpty();
    }

    @Override
    public final PublishSubject<Object> getLoadSubject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6985);
        if (result.isSupported) {
            return (PublishSubject) result.result;
        }
        // A value emitted here reaches every data source subscribed to the cache's load subject;
        // RxCacheDataSource observes it on the main thread.
        return cache.getLoadSubject();
    }

    @Override
    public final PublishSubject<Object> getRetrySubject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6991);
        if (result.isSupported) {
            return (PublishSubject) result.result;
        }
        return cache.getRetrySubject();
    }

    @Override
    public final PublishSubject<Object> getInvalidateSubject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6986);
        if (result.isSupported) {
            return (PublishSubject) result.result;
        }
        return cache.getInvalidateSubject();
    }

    @Override
    public final MutableLiveData<Integer> getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7004);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        return cache.getCount();
    }

    @Override
    public final MutableLiveData<Integer> getSelectedPosition() {
        // Unlike the other getters, this one has no PatchProxy check and always returns the
        // cache's position LiveData.
        return cache.getSelectedPosition();
    }
}
